/*
 * Drives two kinds of list from one class, fixed by the constructor used. Kind 0 shows home
 * categories, each row holding its own horizontal nested list. Kind 1 shows EPG entries as a title
 * and a start–end time. For kind 0 each category's type string picks the row's view type, and
 * binding a listings row builds a new kind-1 HomeAdapter over that category's channels, so the two
 * modes nest. kind, items and timeFormat are set once at construction, and timeFormat is handed on
 * to the nested adapters.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

import java.util.ArrayList;
import java.util.List;

import model.EpgItem;
import models.HomeCategory;
import app.core.utils.GeneralUtils;

public final class HomeAdapter extends RecyclerView.Adapter {

    /**
     * 0 from the home-category constructor, 1 from the EPG constructor; every override switches on
     * it.
     */
    public final int kind;
    public final List items;
    public final Boolean timeFormat;

    public HomeAdapter(androidx.nemosofts.BaseActivity unused, Boolean mTimeFormat, ArrayList channelItems) {
        this.kind = 0;
        this.items = channelItems;
        this.timeFormat = mTimeFormat;
    }

    /**
     * items must hold EpgItem objects, since onBindViewHolder casts each entry to EpgItem in this
     * mode.
     */
    public HomeAdapter(Boolean time, List epgList) {
        this.kind = 1;
        this.items = epgList;
        this.timeFormat = time;
    }

    @Override
    public int getItemCount() {
        switch (this.kind) {
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.kind) {
            case 1:
                return super.getItemId(position);
            default:
                return position;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.kind) {
            case 1:
                return super.getItemViewType(position);
            default:
                // A "listings" type gives 2 and "logo" gives 1. A null or any other type gives 0,
                // which onCreateViewHolder turns into a progress row. For example, a category
                // whose type is "logo" becomes view type 1 and gets a LogoRowHolder.
                if (((HomeCategory) items.get(position)).type != null) {
                    switch (((HomeCategory) items.get(position)).type) {
                        case "listings":
                            return 2;
                        case "logo":
                            return 1;
                    }
                }
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rh, final int pos) {
        switch (this.kind) {
            case 1:
                {
                    EpgHolder holder = (EpgHolder) rh;
                    EpgItem epgItems = (EpgItem) this.items.get(pos);

                    // Titles are held Base64-encoded and decoded for display; the time line joins
                    // the start and end, each formatted with timeFormat, as "start - end".
                    holder.title.setText(EncrypterUtils.decodeBase64(epgItems.title));
                    String timeStr = FormatUtils.getTimestamp(epgItems.start, timeFormat) + " - " + FormatUtils.getTimestamp(epgItems.end, timeFormat);
                    holder.time.setText(timeStr);
                    break;
                }
            default:
                {
                    if (rh instanceof LogoRowHolder)
                    {
                        LogoRowHolder holder = (LogoRowHolder) rh;
                        // Reads the category by getBindingAdapterPosition rather than pos, and
                        // every bind attaches a fresh logo adapter to the nested list.
                        holder.recyclerView.setAdapter(new e5.LogoAdapter(((HomeCategory) this.items.get(rh.getBindingAdapterPosition())).items));
                    } else if (rh instanceof ListingsRowHolder) {
                        ListingsRowHolder holder = (ListingsRowHolder) rh;
                        // The nested adapter is kind 1 over the category's channels, so a listings
                        // row shows EPG entries; progress rows fall through both checks and are
                        // left unbound.
                        holder.recyclerView.setAdapter(new HomeAdapter(timeFormat, ((HomeCategory) this.items.get(rh.getBindingAdapterPosition())).channels));
                    }
                    break;
                }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 1:
                {
                    View v = GeneralUtils.inflateView(parent, R.layout.row_epg_listings, parent, false);
                    EpgHolder holder = new EpgHolder(v);
                    // The EPG views are assigned here because EpgHolder's constructor leaves both
                    // fields unset.
                    holder.title = (TextView) v.findViewById(R.id.iv_epg_test);
                    holder.time = (TextView) v.findViewById(R.id.iv_epg_start_time);
                    return holder;
                }
            default:
                {
                    RecyclerView.ViewHolder holder;
                    if (viewType == 1) {
                        holder = createHomeCategoriesRow(parent);
                    } else if (viewType == 2) {
                        holder = createListingsRow(parent);
                    } else {
                        // View type 0, which comes from a null or unrecognised category type, gets
                        // a progress-bar row.
                        View v = GeneralUtils.inflateView(parent, R.layout.layout_progressbar, parent, false);
                        holder = new ProgressHolder(v);
                        ProgressBar progressBar = (ProgressBar)v.findViewById(R.id.progressBar);
                    }
                    return holder;
                }
        }
    }

    /**
     * Both row builders inflate the same layout and give its nested list a horizontal
     * LinearLayoutManager; only the holder class differs, and onBindViewHolder uses that class to
     * pick the nested adapter.
     */
    private LogoRowHolder createHomeCategoriesRow(ViewGroup p) {
        View v = GeneralUtils.inflateView(p, R.layout.layout_home_ui_categories, p, false);
        LogoRowHolder holder = new LogoRowHolder(v);
        holder.recyclerView = v.findViewById(R.id.rv_home_cat);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(p.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        return holder;
    }

    private ListingsRowHolder createListingsRow(ViewGroup p) {
        View v = GeneralUtils.inflateView(p, R.layout.layout_home_ui_categories, p, false);
        ListingsRowHolder holder = new ListingsRowHolder(v);
        holder.recyclerView = v.findViewById(R.id.rv_home_cat);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(p.getContext(), LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
        return holder;
    }
}
