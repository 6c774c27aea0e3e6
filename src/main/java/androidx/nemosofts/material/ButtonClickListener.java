package androidx.nemosofts.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.list.LoadMoreAdapter;

import oblenia.player.R;
import oblenia.player.activity.SelectPlayerActivity;
import oblenia.player.activity.WebActivity;

/**
 * The app's click listener for a screen's plain buttons, by kind: 14 opens the terms page
 * (SelectPlayerActivity), 17 adds a user through the sign-in choice (UsersListActivity), 19 is
 * the load-more row of LoadMoreAdapter, handed to the adapter's own listener. Every other kind
 * is a back arrow (AboutUs 1, CatchUp 2, CatchUpLive 4, Categories 5, Profile 13, Setting 15,
 * SettingClearData 16, Web 18) and finishes its activity, as the screen's back key does.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 14: {
                Activity activity = (Activity) target;
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("web_url", "https://appsite.example/terms");
                intent.putExtra("page_title", activity.getString(R.string.terms_and_conditions));
                activity.startActivity(intent);
                return;
            }
            case 17: {
                Activity activity = (Activity) target;
                activity.startActivity(new Intent(activity, SelectPlayerActivity.class));
                return;
            }
            case 19:
                ((LoadMoreAdapter) target).clickListener.onClick(v);
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
