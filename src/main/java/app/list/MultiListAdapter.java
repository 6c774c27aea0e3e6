/*
 * Serves three unrelated lists, chosen by constructor. Code 0 shows catch-up channels whose clicks
 * go to ItemClickListener3, code 1 shows saved user URL lists with click and long-click handlers,
 * and code 2 shows the rows of the player's settings popup. The untyped fields are reused per
 * code, so every method casts them according to viewType. For code 2, items holds the labels,
 * context the subtitles and extra the icons, all indexed in parallel.
 */
package app.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CatchUpItemClickListener;
import app.callbacks.MultiCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import navigation.NavigationFragment;
import playerui.ControlView;
import playerui.SettingRowHolder;
import app.core.utils.GeneralUtils;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public final class MultiListAdapter extends RecyclerView.Adapter {

    /**
     * Fixed per instance; code 2 is reached through the default branches.
     */
    public final int viewType;
    /**
     * A List for codes 0 and 1 and a String array for code 2; it is not final, so it can be
     * replaced.
     */
    public Object items;
    /**
     * The row list itself in code 0, where ItemClickListener3 searches it by stream id; the
     * Context in code 1; a subtitle array in code 2.
     */
    public final Object context;
    public final Object handler;
    /**
     * Holds the MultiCallback in code 1 and the icon array in code 2; it stays unset in code 0.
     */
    public Object extra;

    public MultiListAdapter(Context context, ArrayList arrayList, MultiCallback multiCallback) {
        this.viewType = 1;
        this.items = arrayList;
        this.extra = multiCallback;
        this.context = context;
        // Code 1 keeps a database helper as its handler and the callback in extra.
        this.handler = new DatabaseHelper(context);
    }

    public MultiListAdapter(ArrayList arrayList, CatchUpItemClickListener catchUpItemClickListener) {
        this.viewType = 0;
        this.items = arrayList;
        // Items and context start as the same list, so the stream-id lookup on click resolves to
        // the clicked row while both still point to it.
        this.context = arrayList;
        this.handler = catchUpItemClickListener;
    }

    public MultiListAdapter(ControlView controlView, String[] strArr, Drawable[] drawableArr) {
        this.viewType = 2;
        this.handler = controlView;
        this.items = strArr;
        // Subtitles start as all null, one per label, so every row hides its subtitle until
        // entries are filled in.
        this.context = new String[strArr.length];
        this.extra = drawableArr;
    }

    // Whether the settings row at this index is shown, based on the commands the player offers
    public boolean isOptionEnabled(int index) {
        ControlView controlView = (ControlView) this.handler;
        NavigationFragment navigationFragment = controlView.navigationFragment;
        if (navigationFragment == null) {
            return false;
        }
        // Row 0 needs command 13 and row 1 needs both 30 and 29. Every other row is shown whenever
        // the fragment exists, and no row is shown while it is null.
        if (index == 0) {
            return navigationFragment.isAvailable(13);
        }
        return index != 1 || (navigationFragment.isAvailable(30) && controlView.navigationFragment.isAvailable(29));
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((List) this.items).size();
            case 1:
                return ((List) this.items).size();
            default:
                return ((String[]) this.items).length;
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 2:
                return (long) position;
            default:
                // Codes 0 and 1 fall back to the base implementation, which gives no stable id.
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                CatchUpCategoryViewHolder catchUpCategoryViewHolder = (CatchUpCategoryViewHolder) holder;
                catchUpCategoryViewHolder.catText.setText(((model.ChannelItem) ((List) items).get(position)).name);
                try {
                    String streamIcon = ((model.ChannelItem) ((List) items).get(position)).iconUrl;
                    if (streamIcon != null && !streamIcon.isEmpty()) {
                        RequestCreator requestCreator = Picasso.get().load(streamIcon);
                        requestCreator.placeholder(R.drawable.bg_card_item_load);
                        requestCreator.error(R.drawable.bg_card_item_load);
                        requestCreator.into(catchUpCategoryViewHolder.catchUpIcon, null);
                    } else {
                        catchUpCategoryViewHolder.catchUpIcon.setImageResource(R.drawable.bg_card_item_load);
                    }
                } catch (Exception e) {
                    catchUpCategoryViewHolder.catchUpIcon.setImageResource(R.drawable.bg_card_item_load);
                }
                // Code 0 passes the row position with action 0, and ItemClickListener3 maps it
                // back through the stream id.
                catchUpCategoryViewHolder.catLayout.setOnClickListener(new ItemClickListener3(this, position, 0));
                break;
            case 1:
                SingleStreamHolder urlListViewHolder = (SingleStreamHolder) holder;
                app.models.StreamItem userListItem = (app.models.StreamItem) ((List) items).get(position);

                // The text is the localized label, a space, then the URL.
                String urlLabel = ((Context) context).getString(R.string.user_list_url) + " " + userListItem.url;
                urlListViewHolder.name.setText(userListItem.name);
                urlListViewHolder.url.setText(urlLabel);
                urlListViewHolder.container.setOnClickListener(new ActionClickListener(this, urlListViewHolder, position, 0));

                int[] colorResources = new int[]{
                        R.color.color_setting_1, R.color.color_setting_2, R.color.color_setting_3,
                        R.color.color_setting_4, R.color.color_setting_5, R.color.color_setting_6,
                        R.color.color_setting_7
                };

                // Colours cycle by position through the seven entries; for example, position 9
                // takes 9 % 7 = 2, the third colour.
                urlListViewHolder.image.setImageResource(colorResources[position % colorResources.length]);
                // Long-click uses action 2 on the same holder.
                urlListViewHolder.container.setOnLongClickListener(new ItemLongClickListener(this, urlListViewHolder, 2));
                break;
            default:
                SettingRowHolder rowHolder = (SettingRowHolder) holder;
                if (isOptionEnabled(position)) {
                    // Hidden rows stay in the list at zero size instead of being removed, so
                    // positions keep matching the label, subtitle and icon arrays. Here -1 and -2
                    // mean match-parent width and wrap-content height.
                    rowHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    rowHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                rowHolder.mainText.setText(((String[]) items)[position]);
                String subtitle = ((String[]) context)[position];
                TextView textView = rowHolder.subText;
                if (subtitle == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(subtitle);
                    textView.setVisibility(View.VISIBLE);
                }
                // The icon array must be at least as long as the labels, and a null entry hides
                // the icon.
                Drawable drawable = ((Drawable[]) extra)[position];
                ImageView imageView = rowHolder.icon;
                if (drawable == null) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageDrawable(drawable);
                    imageView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View inflate = GeneralUtils.inflateView(parent, R.layout.row_cat_catch_up, parent, false);
                return new CatchUpCategoryViewHolder(inflate);
            case 1:
                View inflate2 = GeneralUtils.inflateView(parent, R.layout.row_url_list, parent, false);
                return new SingleStreamHolder(inflate2);
            default:
                ControlView controlView = (ControlView) this.handler;
                // Settings rows are inflated from the control view's own context, and the holder
                // keeps a reference to the control view.
                return new SettingRowHolder(controlView, LayoutInflater.from(controlView.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
        }
    }
}
