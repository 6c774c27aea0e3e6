/*
 * Routes catch-up list events from two callback interfaces to CatchUpActivity. A category
 * selection is forwarded to the activity's catchUpHelper, and an item click opens
 * CatchUpLiveActivity for that category.
 */
package app.callbacks;

import android.content.Intent;

import interfaces.CatchUpCallback;
import app.list.CatchUpAdapterCallback;
import models.CatchUpCategory;
import oblenia.player.activity.CatchUpActivity;
import oblenia.player.activity.CatchUpLiveActivity;

public final class CatchUpListener implements CatchUpCallback, CatchUpAdapterCallback {
   public final CatchUpActivity activity;
   public CatchUpListener(CatchUpActivity activity) {
      this.activity = activity;
   }

   public final void onCategorySelected(int position) {
      this.activity.catchUpHelper.onItemClick(position);
   }

   public final void onItemClick(int position) {
      int zero = CatchUpActivity.DEFAULT_STATE;
      CatchUpActivity activity;
      Intent intent = new Intent(activity = this.activity, CatchUpLiveActivity.class);
      // position must index an entry of activity.items, because its id and name become the
      // "cat_id" and "cat_name" extras.
      intent.putExtra("cat_id", ((CatchUpCategory)activity.items.get(position)).id);
      intent.putExtra("cat_name", ((CatchUpCategory)activity.items.get(position)).name);
      activity.startActivity(intent);
   }
}
