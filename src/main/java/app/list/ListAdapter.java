/*
 * Binds one of eight list kinds to a RecyclerView, picked by which constructor is called; each
 * overload stores a fixed viewType from 0 to 7, and every other method switches on it. The untyped
 * fields items, context, listener and isTvBox carry a different meaning per kind, so each switch
 * branch casts them back to what its constructor stored. onCreateViewHolder builds the holder for
 * the kind, and onBindViewHolder fills it, loads images with Picasso, colours the row at
 * selectedPosition and attaches click listeners that receive this adapter and the holder. Callers
 * that change the public selectedPosition must refresh rows themselves to repaint the highlight.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;

import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.ClickDispatcher;
import app.callbacks.MultiCallback;
import app.callbacks.PlayerControlsListener;
import app.callbacks.RadioActivityHolder;
import app.callbacks.SeasonSelectListener;
import app.callbacks.EpgCallback;
import app.core.utils.GeneralUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import oblenia.player.R;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;
import oblenia.player.activity.SignInActivity;
import oblenia.player.utils.helper.DatabaseHelper;
import models.CatchUpCategory;
import model.ChannelItem;
import model.DnsItem;
import model.EpisodeItem;
import model.PlaylistEntry;
import model.SeasonItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ListAdapter extends RecyclerView.Adapter {

    // Row data for most kinds; in kind 5 it holds the MultiCallback instead, while the DNS list
    // sits in context.
    public final Object items;
    // A Context for most kinds; kinds 1 and 2 store the player activity, which their bind branches
    // cast back to, and kind 5 stores the DnsItem list.
    public final Object context;
    // Click callback for most kinds; in kind 5 it holds the Boolean result of DeviceUtils.isTvBox
    // for the sign-in screen.
    public final Object listener;
    // Fixed per constructor, 0 to 7; decides the row count, the holder type and the binding for
    // every row.
    public final int viewType;
    // Usually the Boolean from DeviceUtils.isTvBox, read through Boolean.TRUE.equals so any
    // non-Boolean value counts as false; kind 7 stores a DatabaseHelper here and kind 5 starts at
    // FALSE.
    public Object isTvBox;
    // Index of the highlighted row, where any negative value means none is highlighted; kind 7
    // instead keeps the side length of the gradient tile.
    public int selectedPosition;

    // Kind 6, tab strip: the highlight starts on the last tab, so three tabs select index 2; a
    // null or empty list leaves it at 1.
    public ListAdapter(Context mContext, ArrayList<SeasonItem> tabList, EpgCallback onItemClickListener) {
        this.viewType = 6;
        selectedPosition = 1;
        items = tabList;
        context = mContext;
        listener = onItemClickListener;

        isTvBox = DeviceUtils.isTvBox(mContext);
        if (tabList != null && !tabList.isEmpty()){
            selectedPosition = tabList.size() - 1;
        }
    }

    // Kind 5, server list: the fields are filled in a different order from the other kinds, so
    // getItemCount and the kind 5 bind read the list from context.
    public ListAdapter(SignInActivity signInActivity, ArrayList<DnsItem> dnsItems, MultiCallback multiCallback) {
        this.viewType = 5;
        selectedPosition = 0;
        isTvBox = Boolean.FALSE;
        items = multiCallback;
        context = dnsItems;
        // The device check goes into listener, which the kind 5 focus check reads together with
        // isTvBox.
        listener = DeviceUtils.isTvBox(signInActivity);
    }

    public ListAdapter(Context mContext, ArrayList<CatchUpCategory> items, RadioActivityHolder callbacks) {
        this.viewType = 3;
        selectedPosition = 0;
        context = mContext;
        this.items = items;
        listener = callbacks;
        isTvBox = DeviceUtils.isTvBox(mContext);
    }

    public ListAdapter(Context mContext, ArrayList<SeasonItem> episodeItems, SeasonSelectListener onItemClickListener) {
        this.viewType = 4;
        selectedPosition = 0;
        items = episodeItems;
        context = mContext;
        listener = onItemClickListener;

        isTvBox = DeviceUtils.isTvBox(mContext);
    }

    public ListAdapter(Context mContext, ArrayList<PlaylistEntry> items, MultiCallback shortLive) {
        this.viewType = 7;
        this.items = items;
        listener = shortLive;
        context = mContext;
        isTvBox = new DatabaseHelper(mContext);

        // The value from DeviceUtils.getColumnWidth(mContext, 6, 0) becomes both width and height
        // of the gradient tile in the default bind branch.
        selectedPosition = DeviceUtils.getColumnWidth(mContext, 6, 0);
    }

    public ListAdapter(Context mContext, ArrayList<ChannelItem> channelList, androidx.media3.decoder.mpegh.TargetCallback onItemClickListener) {
        this.viewType = 0;
        selectedPosition = 0;
        context = mContext;
        items = channelList;
        listener = onItemClickListener;

        isTvBox = DeviceUtils.isTvBox(mContext);
    }

    public ListAdapter(ExoPlayerActivity mContext, List<EpisodeItem> episodeItems, PlayerControlsListener onItemClickListener) {
        this.viewType = 2;
        selectedPosition = 0;
        items = episodeItems;
        context = mContext;
        listener = onItemClickListener;

        isTvBox = DeviceUtils.isTvBox(mContext);
    }

    public ListAdapter(ExoPlayerLiveActivity mContext, List<ChannelItem> channelList, callbacks.PlayerCallbacks onItemClickListener) {
        this.viewType = 1;
        selectedPosition = 0;
        items = channelList;
        context = mContext;
        listener = onItemClickListener;

        isTvBox = DeviceUtils.isTvBox(mContext);
    }

    @Override
    public int getItemCount() {
        // The default branch covers kinds 0 and 7; the cast is unchecked and only size is read, so
        // the PlaylistEntry list of kind 7 is counted the same way.
        return switch (viewType) {
            case 1 ->  ((List<ChannelItem>) items).size();
            case 2 -> ((List<EpisodeItem>) items).size();
            case 3 -> ((List<CatchUpCategory>) items).size();
            case 4 -> ((List<SeasonItem>) items).size();
            // Kind 5 counts the list stored in context, not items.
            case 5 -> ((ArrayList<DnsItem>) context).size();
            case 6 -> ((List<SeasonItem>) items).size();
            default -> ((List<ChannelItem>) items).size();
        };
    }

    // Kinds 3 to 6 use the position itself as the id; the other kinds fall back to RecyclerView's
    // default of no stable id.
    @Override
    public long getItemId(int position) {
        return switch (viewType) {
            case 3, 4, 5, 6 -> position;
            default -> super.getItemId(position);
        };
    }

    // Fills a holder made by onCreateViewHolder for the same kind; the cast at the top of each
    // branch holds because both methods switch on the same viewType.
    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {

            case 0:
                LiveChannelHolder viewHolder0 = (LiveChannelHolder) holder;
                Context context0 = (Context) context;
                ChannelItem episodeItem0 = ((List<ChannelItem>) items).get(position);
                // Image failures are swallowed so the name and click binding below still run; a
                // null or empty URL gets a static drawable instead of a Picasso request.
                try {
                    String channelIcon = episodeItem0.iconUrl;
                    if (channelIcon == null || channelIcon.isEmpty()) {
                        viewHolder0.logoImage.setImageResource(R.drawable.bg_card_item_load);
                    } else {
                        RequestCreator builder = Picasso.get().load(channelIcon);
                        builder.resize(300, 300);
                        builder.centerCrop();
                        builder.noFade();
                        builder.placeholder(R.color.bg_color_load);
                        builder.error(R.color.bg_color_load);
                        builder.into(viewHolder0.logoImage, null);
                    }
                } catch (Exception ignored) {
                }
                viewHolder0.nameText.setText(episodeItem0.name);
                // Clicks go through ClickDispatcher with code 11, this adapter and the holder; a
                // fresh listener is set on every bind, so a recycled holder never keeps an earlier
                // row's listener.
                viewHolder0.epgContainer.setOnClickListener(new ClickDispatcher(11, this, viewHolder0));
                // Holders are recycled, so every branch sets the colour and live marker
                // explicitly; otherwise a row scrolled into a former highlight's holder would
                // still look selected. A negative selectedPosition paints all rows white with the
                // marker hidden.
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        // Only on a TV box does the selected row take focus, so remote navigation
                        // starts there.
                        if ((Boolean.TRUE.equals(isTvBox))) {
                            viewHolder0.epgContainer.requestFocus();
                        }
                        viewHolder0.nameText.setTextColor(context0.getColor(R.color.color_select));
                        viewHolder0.liveView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder0.nameText.setTextColor(context0.getColor(R.color.white));
                        viewHolder0.liveView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder0.nameText.setTextColor(context0.getColor(R.color.white));
                    viewHolder0.liveView.setVisibility(View.GONE);
                }
                break;

            case 1:
                ChannelListHolder viewHolder1 = (ChannelListHolder) holder;
                ExoPlayerLiveActivity context1 = (ExoPlayerLiveActivity) context;
                ChannelItem episodeItem1 = ((List<ChannelItem>) items).get(position);
                try {
                    String channelIcon = episodeItem1.iconUrl;
                    if (channelIcon == null || channelIcon.isEmpty()) {
                        viewHolder1.logoImage.setImageResource(R.drawable.bg_card_item_load);
                    } else {
                        RequestCreator builder = Picasso.get().load(channelIcon);
                        builder.resize(300, 300);
                        builder.centerCrop();
                        builder.noFade();
                        builder.placeholder(R.color.bg_color_load);
                        builder.error(R.color.bg_color_load);
                        builder.into(viewHolder1.logoImage, null);
                    }
                } catch (Exception ignored) {
                }
                // Counts up from 1 once per preceding row, giving position + 1; for position 4 the
                // number shown is 5.
                int position0 = 1;
                for (int i = 1; i < (position + 1); i++) {
                    position0++;
                }
                viewHolder1.numberText.setText(String.valueOf(position0));
                viewHolder1.nameText.setText(episodeItem1.name);
                // Unlike kind 0, the dispatcher here also receives the ChannelItem itself, with
                // code 12.
                viewHolder1.channelsContainer.setOnClickListener(new ClickDispatcher(this, episodeItem1, viewHolder1, 12));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if ((Boolean.TRUE.equals(isTvBox))) {
                            viewHolder1.channelsContainer.requestFocus();
                        }
                        viewHolder1.numberText.setTextColor(context1.getColor(R.color.color_select));
                        viewHolder1.nameText.setTextColor(context1.getColor(R.color.color_select));
                    } else {
                        viewHolder1.numberText.setTextColor(context1.getColor(R.color.white));
                        viewHolder1.nameText.setTextColor(context1.getColor(R.color.white));
                    }
                } else {
                    viewHolder1.numberText.setTextColor(context1.getColor(R.color.white));
                    viewHolder1.nameText.setTextColor(context1.getColor(R.color.white));
                }
                break;

            case 2:
                RoundImageHolder viewHolder2 = (RoundImageHolder) holder;
                ExoPlayerActivity context2 = (ExoPlayerActivity) context;
                EpisodeItem episodeItem2 = ((List<EpisodeItem>) items).get(position);
                try {
                    String episodesIcon = episodeItem2.coverUrl;
                    if (episodesIcon == null || episodesIcon.isEmpty()) {
                        viewHolder2.image.setImageResource(R.drawable.placeholder_horizontal);
                    } else {
                        RequestCreator builder = Picasso.get().load(episodesIcon);
                        builder.resize(300, 300);
                        builder.centerCrop();
                        builder.placeholder(R.drawable.placeholder_horizontal);
                        builder.error(R.drawable.placeholder_horizontal);
                        builder.into(viewHolder2.image, null);
                    }
                } catch (Exception ignored) {
                }
                // Episode numbers are 1-based: position 0 shows 1.
                int position2 = position + 1;
                viewHolder2.title.setText(String.valueOf(position2));
                viewHolder2.subtitle.setText(episodeItem2.title);
                viewHolder2.container.setOnClickListener(new ClickDispatcher(this, episodeItem2, viewHolder2, 15));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if ((Boolean.TRUE.equals(isTvBox))) {
                            // On a TV box the focus goes to the subtitle text rather than to the
                            // row container.
                            viewHolder2.subtitle.requestFocus();
                        }
                        viewHolder2.title.setTextColor(context2.getColor(R.color.color_select));
                        viewHolder2.subtitle.setTextColor(context2.getColor(R.color.color_select));
                    } else {
                        viewHolder2.title.setTextColor(context2.getColor(R.color.white));
                        viewHolder2.subtitle.setTextColor(context2.getColor(R.color.white));
                    }
                } else {
                    viewHolder2.title.setTextColor(context2.getColor(R.color.white));
                    viewHolder2.subtitle.setTextColor(context2.getColor(R.color.white));
                }
                break;

            case 3:
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                Context context3 = (Context) context;
                CatchUpCategory categoryItem = ((List<CatchUpCategory>) items).get(position);
                categoryHolder.title.setText(categoryItem.name);
                // Kind 3 uses OptionClickListener instead of ClickDispatcher, passing the category
                // item and index 1.
                categoryHolder.container.setOnClickListener(new OptionClickListener(this, categoryItem, categoryHolder, 1));
                // There is no negative check here, but a negative selectedPosition matches no
                // position, giving the same all-white result.
                if (selectedPosition == position) {
                    if ((Boolean.TRUE.equals(isTvBox))) {
                        categoryHolder.container.requestFocus();
                    }
                    categoryHolder.title.setTextColor(context3.getColor(R.color.color_select));
                } else {
                    categoryHolder.title.setTextColor(context3.getColor(R.color.white));
                }
                break;

            case 4:
                SeasonHolder seasonHolder = (SeasonHolder) holder;
                Context context4 = (Context) context;
                SeasonItem seasonItem = ((List<SeasonItem>) items).get(position);
                seasonHolder.title.setText(seasonItem.name);
                seasonHolder.container.setOnClickListener(new ClickDispatcher(24, this, seasonHolder));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if ((Boolean.TRUE.equals(isTvBox))) {
                            seasonHolder.container.requestFocus();
                        }
                        seasonHolder.title.setTextColor(context4.getColor(R.color.color_select));
                    } else {
                        seasonHolder.title.setTextColor(context4.getColor(R.color.white));
                    }
                } else {
                    seasonHolder.title.setTextColor(context4.getColor(R.color.white));
                }
                break;

            case 5:
                DnsHolder dnsHolder = (DnsHolder) holder;
                DnsItem serverInformation = ((ArrayList<DnsItem>)context).get(position);
                dnsHolder.dnsText.setText(serverInformation.name);
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        // Focus is requested only when both stored Booleans are true: isTvBox,
                        // which the constructor sets to FALSE, and the device check kept in
                        // listener. The tick icon marks the selected server either way.
                        if (((Boolean) isTvBox) && ((Boolean) listener)) {
                            dnsHolder.dnsList.requestFocus();
                        }
                        dnsHolder.tickIcon.setVisibility(View.VISIBLE);
                    } else {
                        dnsHolder.tickIcon.setVisibility(View.GONE);
                    }
                } else {
                    dnsHolder.tickIcon.setVisibility(View.GONE);
                }
                dnsHolder.dnsList.setOnClickListener(new ClickDispatcher(27, this, dnsHolder));
                break;

            case 6:
                SeasonHolder2 tabHolder = (SeasonHolder2) holder;
                Context context6 = (Context) context;
                SeasonItem epgItem = ((List<SeasonItem>) items).get(position);
                // The tab name is shown upper-cased, so every SeasonItem name must be non-null
                // here.
                tabHolder.name.setText(epgItem.name.toUpperCase());
                tabHolder.container.setOnClickListener(new ClickDispatcher(28, this, tabHolder));
                if (selectedPosition > -1) {
                    if (selectedPosition == position) {
                        if ((Boolean.TRUE.equals(isTvBox))) {
                            tabHolder.container.requestFocus();
                        }
                        tabHolder.name.setTextColor(context6.getColor(R.color.color_select));
                    } else {
                        tabHolder.name.setTextColor(context6.getColor(R.color.white));
                    }
                } else {
                    tabHolder.name.setTextColor(context6.getColor(R.color.white));
                }
                break;

            default:
                UserViewHolder usersViewHolder = (UserViewHolder) holder;
                PlaylistEntry serverInfo = ((List<PlaylistEntry>)items).get(position);
                // Maps the stored type to a display label; any other value leaves the subtitle
                // empty, and a null type throws, as a switch on a null String does.
                String type = "";
                switch (serverInfo.type) {
                    case "xui":
                        type = "Xtream Codes / Xui";
                        break;
                    case "playlist":
                        type = "M3U Playlist";
                        break;
                    case "stream":
                        type = "1-stream";
                        break;
                }
                usersViewHolder.subText.setText(type);
                // Makes the gradient tile square, using the side length computed in the
                // constructor.
                usersViewHolder.colorBgImage.setLayoutParams(new RelativeLayout.LayoutParams(selectedPosition, selectedPosition));
                // Cycles through seven gradients by position: position 9 gives index 2, so
                // gradient_3.
                usersViewHolder.colorBgImage.setImageResource(
                        new int[]{
                                R.drawable.gradient_1, R.drawable.gradient_2,
                                R.drawable.gradient_3, R.drawable.gradient_4,
                                R.drawable.gradient_5, R.drawable.gradient_6,
                                R.drawable.gradient_7
                        }[position % 7]
                );
                // The avatar letter is the first character of the upper-cased name; an empty name
                // blanks it, and the name must be non-null.
                if (!serverInfo.name.isEmpty()) {
                    usersViewHolder.logoText.setText(String.valueOf(serverInfo.name.toUpperCase().charAt(0)));
                } else {
                    usersViewHolder.logoText.setText("");
                }
                usersViewHolder.nameText.setText(serverInfo.name);
                // The list body and the background each get a click and a long-click listener,
                // told apart by the last argument, 0 or 1.
                usersViewHolder.listLayout.setOnClickListener(new ItemClickListener2(this, usersViewHolder, 0));
                usersViewHolder.listLayout.setOnLongClickListener(new ItemLongClickListener2(this, usersViewHolder, 0));
                usersViewHolder.bgLayout.setOnClickListener(new ItemClickListener2(this, usersViewHolder, 1));
                usersViewHolder.bgLayout.setOnLongClickListener(new ItemLongClickListener2(this, usersViewHolder, 1));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on this.viewType and ignores the parameter; getItemViewType is not overridden,
        // so one adapter only ever creates one holder type.
        return switch (this.viewType) {
            case 0 -> {
                View epgLiveList = GeneralUtils.inflateView(parent, R.layout.row_epg_live_list, parent, false);
                yield new LiveChannelHolder(epgLiveList);
            }
            case 1 -> {
                View liveChannelList = GeneralUtils.inflateView(parent, R.layout.row_player_live, parent, false);
                // ChannelListHolder does not look up its own views, so they are assigned here
                // right after construction, before any bind reads them.
                ChannelListHolder liveChannelHolder = new ChannelListHolder(liveChannelList);
                liveChannelHolder.numberText = liveChannelList.findViewById(R.id.tv_num);
                liveChannelHolder.logoImage = liveChannelList.findViewById(R.id.iv_live_list_logo);
                liveChannelHolder.nameText = liveChannelList.findViewById(R.id.tv_live_list_name);
                liveChannelHolder.channelsContainer = liveChannelList.findViewById(R.id.ll_channels_list);
                yield liveChannelHolder;
            }
            case 2 -> {
                View listing = GeneralUtils.inflateView(parent, R.layout.row_player_epi, parent, false);
                // The episode holder's views are likewise assigned here straight after
                // construction.
                RoundImageHolder holderList = new RoundImageHolder(listing);
                holderList.image = listing.findViewById(R.id.iv_episodes_logo);
                holderList.title = listing.findViewById(R.id.episodes_num);
                holderList.subtitle = listing.findViewById(R.id.tv_episodes_name);
                holderList.container = listing.findViewById(R.id.ll_episodes_list);
                yield holderList;
            }
            case 3 -> {
                View listItem = GeneralUtils.inflateView(parent, R.layout.row_radio_category, parent, false);
                yield new CategoryHolder(listItem);
            }
            case 4 -> {
                View list_item = GeneralUtils.inflateView(parent, R.layout.row_seasons_list, parent, false);
                yield new SeasonHolder(list_item);
            }
            case 5 -> {
                View dns_list = GeneralUtils.inflateView(parent, R.layout.row_dns_list, parent, false);
                yield new DnsHolder(dns_list);
            }
            case 6 -> {
                View listItem = GeneralUtils.inflateView(parent, R.layout.row_tab_epg, parent, false);
                yield new SeasonHolder2(listItem);
            }
            default -> {
                View view = GeneralUtils.inflateView(parent, R.layout.row_users_profile, parent, false);
                yield new UserViewHolder(view);
            }
        };
    }
}
