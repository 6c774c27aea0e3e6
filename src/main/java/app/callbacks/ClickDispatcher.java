/*
 * Routes clicks from the app's lists, settings screens and dialogs through one listener. Each
 * instance carries an action code, a target (usually the adapter or activity that owns the view)
 * and a payload (usually the row's ViewHolder, otherwise a model, preference wrapper or widget).
 * onClick reads the three fields and drops the click when a ViewHolder payload has lost its
 * adapter position. It then casts target and payload to the types the action code expects, so the
 * objects given to the constructor must agree with the code. Most branches reach through the
 * adapter to an owning activity and then start another activity, update static positions in
 * AppConstants, or move an adapter's selectedPosition and call notifyDataSetChanged; the settings
 * branches write a preference and finish after a posted delay.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;

import androidx.recyclerview.widget.RecyclerView;
import dialogs.DialogHelper;
import app.dialog.WallpaperClickListener;
import app.feedback.FeedbackSender;
import app.list.CatchUpAdapter;
import app.list.CatchUpAdapterCallback;
import app.list.CatchUpHolder;
import app.list.ChannelListHolder;
import app.list.ClearHolder;
import app.list.DownloadAdapter;
import app.list.DownloadHolder;
import app.list.EpgAdapter;
import app.list.ItemClickListener;
import app.list.PositionedRef;
import app.list.ItemPair;
import app.list.ListAdapter;
import app.list.LiveChannelHolder;
import app.list.MovieCardAdapter;
import app.list.MovieCardHolder2;
import app.list.MovieCardHolder3;
import app.list.MovieCardViewHolder;
import app.list.MovieHolder;
import app.list.MultiTypeAdapter;
import app.list.NotificationHolder;
import app.list.OptionAdapter;
import app.list.OptionHolder;
import app.list.PosterHolder;
import app.list.RadioAdapter;
import app.list.RadioItemHolder;
import app.list.RadioHolder;
import app.list.SeasonHolder;
import app.list.SeasonHolder2;
import app.list.SelectionListener;
import app.list.MovieCardHolder;
import app.list.PositionCallback;
import app.list.SeriesCardCallback;
import app.list.SeriesHolder;
import app.list.DnsHolder;
import app.list.SettingsAdapter;
import app.list.SettingsHolder;
import app.list.SizedMovieCardHolder;
import app.list.RoundImageHolder;
import models.CatchUpCategory;
import model.ChannelItem;
import model.DownloadItem;
import model.EpgItem;
import model.DnsItem;
import models.MenuItem2;
import model.Movie;
import app.model.MovieEntry;
import models.PageItem;
import app.model.ReloadHourOption;
import model.SeasonItem;
import model.SeriesItem;
import models.SettingItem;
import models.VpnProfile;
import model.ImageItem;
import prefs.AppPreferences;
import app.licenses.AdCallback;
import app.licenses.ComponentHolder;
import app.iptv.dispatch.TaskDispatcher;
import callbacks.EpgLoadTask;
import storage.DateStateStore;
import constants.AppConstants;
import com.squareup.picasso.Picasso;

import oblenia.player.R;
import oblenia.player.activity.AddPlaylistActivity;
import oblenia.player.activity.AddSingleURLActivity;
import oblenia.player.activity.CatchUpEpgActivity;
import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.activity.DownloadActivity;
import oblenia.player.activity.EPGOneActivity;
import oblenia.player.activity.EPGTwoActivity;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;
import oblenia.player.activity.GalleryActivity;
import oblenia.player.activity.LocalStorageActivity;
import oblenia.player.activity.NotificationsActivity;
import oblenia.player.activity.NotificationsWebActivity;
import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.RadioActivity;
import oblenia.player.activity.SelectPlayerActivity;
import oblenia.player.activity.SettingClearDataActivity;
import oblenia.player.activity.SettingFormatActivity;
import oblenia.player.activity.SettingMultiScreenActivity;
import oblenia.player.activity.SettingPlayerActivity;
import oblenia.player.activity.SettingTimeFormatActivity;
import oblenia.player.activity.SignInActivity;
import oblenia.player.activity.SignInCodeActivity;
import oblenia.player.activity.SignInDeviceActivity;
import oblenia.player.activity.UsersListActivity;
import oblenia.player.activity.WebActivity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One View.OnClickListener type shared by many screens, where the behaviour depends only on
 * action. Because target and payload are typed as Object and each branch casts them, passing
 * objects of the wrong type for an action fails with a ClassCastException at click time, not at
 * construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 each have their own branch, and any other
     * value falls to the gallery wallpaper branch.
     */
    public final int action;
    /**
     * Usually the adapter or activity the click belongs to; each branch reaches the owning
     * activity through it.
     */
    public final Object target;
    /**
     * The clicked row's ViewHolder for list actions, or a model, preference wrapper, image view or
     * checkbox for the others. Only a ViewHolder here turns on the stale-position check in
     * onClick.
     */
    public final Object payload;

    /**
     * General form, used when target and payload are not an adapter and its holder, for example an
     * activity with its AppPreferences, or an adapter with a VpnProfile.
     */
    public ClickDispatcher(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Form used by list adapters: the adapter becomes target, the row holder becomes payload and n
     * becomes the action code.
     */
    public ClickDispatcher(RecyclerView.Adapter adapter, Serializable extra, RecyclerView.ViewHolder recyclerItemHolder, int n) {
        this.action = n;
        this.target = adapter;
        this.payload = recyclerItemHolder;
    }

    /**
     * Runs on the UI thread for each click. Exactly one branch runs and returns; action 0 is the
     * only branch without its own return, and it is last.
     */
    @Override
    public final void onClick(View view) {
        // result holds the target. In most branches it is the adapter whose listener or owner
        // leads on to the activity.
        int action = this.action;
        Object result = this.target;
        Object payload = this.payload;
        // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while a row is being
        // removed or its adapter has changed. Without this check the branches below would call
        // get(-1) and throw. Payloads that are not holders skip the check.
        if (payload instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) payload).getBindingAdapterPosition() < 0) {
            return;
        }
        switch (action) {
            default: {
                // Any action code outside 0 to 28 lands here. It expects an OptionAdapter whose
                // owner is a TargetCallback pointing at a GalleryActivity, with a PosterHolder
                // payload.
                OptionAdapter optionAdapter = (OptionAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (PosterHolder) payload;
                androidx.media3.decoder.mpegh.TargetCallback kindTarget = (androidx.media3.decoder.mpegh.TargetCallback) optionAdapter.owner;
                int n = recyclerItemHolder.getBindingAdapterPosition();
                // The poster path is read from the activity's items list at the clicked position,
                // so that list and the adapter must share order.
                GalleryActivity galleryActivity = (GalleryActivity) kindTarget.target;
                String string = ((ImageItem) galleryActivity.items.get(n)).posterPath;
                // Nothing opens if the activity is finishing, because a dialog attached to a
                // finishing activity's window can fail to show. Nothing opens either if the poster
                // path is empty, which would leave only the base URL to load.
                if (!galleryActivity.isFinishing() && !string.isEmpty()) {
                    // DialogHelper.dialog is static and shared, so a dialog still showing is
                    // dismissed first, keeping one wallpaper dialog on screen.
                    if (DialogHelper.dialog != null) {
                        DialogHelper.dismiss();
                        DialogHelper.dialog = null;
                    }
                    DialogHelper.dialog = new Dialog(galleryActivity);
                    // Feature 1 is Window.FEATURE_NO_TITLE, so the wallpaper layout fills the
                    // dialog without a title bar.
                    DialogHelper.dialog.requestWindowFeature(1);
                    DialogHelper.dialog.setContentView(R.layout.dialog_wallpaper);
                    ImageViewRound imageViewRound = DialogHelper.dialog.findViewById(R.id.iv_wallpaper);
                    ProgressBar progressBar = DialogHelper.dialog.findViewById(R.id.pb);
                    // The poster path is appended to the image base URL (setting tmdb_image_url).
                    // The progress bar is passed along so the load callback can deal with it.
                    Picasso.get().load(new prefs.AppPreferences(galleryActivity).sharedPreferences.getString("tmdb_image_url", "https://image.tmdb.org/t/p/original").concat(string))
                            .into(imageViewRound, new PlayerController(progressBar, 16));
                    // The back icon and a tap anywhere on the root layout both get a
                    // WallpaperClickListener, with codes 25 and 26 choosing its behaviour.
                    DialogHelper.dialog.findViewById(R.id.iv_back_wallpaper).setOnClickListener(new WallpaperClickListener(25));
                    DialogHelper.dialog.findViewById(R.id.rl_root_dialog).setOnClickListener(new WallpaperClickListener(26));
                    DateStateStore.setWindowBackground(DialogHelper.dialog, android.R.color.transparent);
                    // The transparent background and the animation style are set before show, so
                    // the first appearance already uses them.
                    DialogHelper.dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
                    DialogHelper.dialog.show();
                    // The window is sized after show. -1 is ViewGroup.LayoutParams.MATCH_PARENT
                    // for both width and height, so the image fills the screen.
                    Window window = DialogHelper.dialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -1);
                    }
                }
                return;
            }
            // Catch-up day list: clicking a day loads that day's programme guide in
            // CatchUpEpgActivity and moves the highlight to it.
            case 28: {
                ListAdapter listAdapter = (ListAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (SeasonHolder2) payload;
                List items = (List) listAdapter.items;
                // Days whose number is "0" are not selectable, so the click is ignored and the
                // highlight stays where it was.
                if (!((SeasonItem) items.get(recyclerItemHolder.getBindingAdapterPosition())).number.equals("0")) {
                    EpgCallback epgCallback = (EpgCallback) listAdapter.listener;
                    SeasonItem clickedItem = (SeasonItem) items.get(recyclerItemHolder.getBindingAdapterPosition());
                    int n = recyclerItemHolder.getBindingAdapterPosition();
                    CatchUpEpgActivity catchUpEpgActivity = epgCallback.activity;
                    // The day is read from the activity's own days list at the same position, so
                    // that list must be in the same order as the adapter's items.
                    SeasonItem day = (SeasonItem) catchUpEpgActivity.days.get(n);
                    // The highlight is updated right after the task is started, not from the
                    // task's result.
                    new EpgLoadTask(catchUpEpgActivity, day).execute();
                    // notifyDataSetChanged rebinds every row, so the previously highlighted day
                    // loses its marker and this one gains it.
                    listAdapter.selectedPosition = recyclerItemHolder.getBindingAdapterPosition();
                    listAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Server choice on the sign-in screen: position 0 is the custom-URL option and shows
            // the URL field, and any other row hides it.
            case 27: {
                ListAdapter listAdapter = (ListAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (DnsHolder) payload;
                MultiCallback choice = (MultiCallback) listAdapter.items;
                DnsItem loginOption = (DnsItem) ((ArrayList) listAdapter.context).get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                SignInActivity signInActivity = (SignInActivity) choice.target;
                // 8 is View.GONE. The field is emptied only when row 0 is chosen while the field
                // is hidden, so tapping row 0 again keeps what the user typed.
                if (signInActivity.urlLayout.getVisibility() == 8 && n == 0) {
                    signInActivity.urlField.setText("");
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                signInActivity.urlLayout.setVisibility(n == 0 ? 0 : 8);
                // The highlight is applied to the activity's dnsAdapter, with isTvBox set to TRUE,
                // before every row is rebound.
                ListAdapter serverAdapter = signInActivity.dnsAdapter;
                serverAdapter.isTvBox = Boolean.TRUE;
                serverAdapter.selectedPosition = n;
                serverAdapter.notifyDataSetChanged();
                return;
            }
            // Series card: forwards the card's adapter position to the SeriesCardCallback, which
            // decides what to open.
            case 26: {
                MovieCardAdapter movieCardAdapter = (MovieCardAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (MovieCardHolder) payload;
                SeriesCardCallback seriesClickListener = (SeriesCardCallback) movieCardAdapter.listener;
                SeriesItem seriesItem = (SeriesItem) movieCardAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                seriesClickListener.onItemClick(recyclerItemHolder.getBindingAdapterPosition());
                return;
            }
            // Start-screen menu: the clicked title is compared with localized strings to pick a
            // login or content screen.
            case 25: {
                OptionAdapter optionAdapter = (OptionAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (OptionHolder) payload;
                AdCallback adCallback = (AdCallback) optionAdapter.owner;
                MenuItem2 clickedItem = (MenuItem2) ((ArrayList) optionAdapter.options).get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                SelectPlayerActivity selectPlayerActivity = (SelectPlayerActivity) adCallback.target;
                ArrayList arrayList = (ArrayList) adCallback.payload;
                // Titles are read from the list in the AdCallback payload, not from the adapter's
                // options, so both lists must share order. A null title does nothing.
                String string = ((MenuItem2) arrayList.get(n)).title;
                if (string != null) {
                    if (string.equals(selectPlayerActivity.getString(R.string.login_with_xtream_codes))) {
                        Intent intent = new Intent(selectPlayerActivity, SignInActivity.class);
                        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. Together with finish(), the
                        // selector leaves the back stack, so Back from the next screen does not
                        // return here.
                        intent.setFlags(67108864);
                        // The "from" extra differs between the two SignInActivity entries:
                        // "xtream" here and "stream" in the next branch.
                        intent.putExtra("from", "xtream");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (string.equals(selectPlayerActivity.getString(R.string._1_stream))) {
                        Intent intent = new Intent(selectPlayerActivity, SignInActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "stream");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (string.equals(selectPlayerActivity.getString(R.string.m3u_playlist))) {
                        Intent intent = new Intent(selectPlayerActivity, AddPlaylistActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (string.equals(selectPlayerActivity.getString(R.string.login_with_device_id))) {
                        Intent intent = new Intent(selectPlayerActivity, SignInDeviceActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (string.equals(selectPlayerActivity.getString(R.string.play_single_stream))) {
                        Intent intent = new Intent(selectPlayerActivity, AddSingleURLActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (string.equals(selectPlayerActivity.getString(R.string.list_users))) {
                        Intent intent = new Intent(selectPlayerActivity, UsersListActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (string.equals(selectPlayerActivity.getString(R.string._downloads))) {
                        // Downloads opens on top without finishing the selector, so Back returns
                        // to this menu.
                        selectPlayerActivity.startActivity(new Intent(selectPlayerActivity, DownloadActivity.class));
                    } else if (string.equals(selectPlayerActivity.getString(R.string._local_storage))) {
                        new AppPreferences(selectPlayerActivity, 6);
                        // Before local storage opens, login_type is set to "videos" in the private
                        // preferences file (mode 0 is Context.MODE_PRIVATE). apply writes to disk
                        // in the background, but the in-memory value is visible to readers at
                        // once.
                        SharedPreferences.Editor editor = selectPlayerActivity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0)
                                .edit();
                        editor.putString("login_type", "videos");
                        editor.apply();
                        Intent intent = new Intent(selectPlayerActivity, LocalStorageActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else if (string.equals(selectPlayerActivity.getString(R.string.login_with_activation_code))) {
                        Intent intent = new Intent(selectPlayerActivity, SignInCodeActivity.class);
                        intent.setFlags(67108864);
                        intent.putExtra("from", "");
                        selectPlayerActivity.startActivity(intent);
                        selectPlayerActivity.finish();
                    } else {
                        // Any other title is looked up among the activity's pages. The first page
                        // with an equal title decides, and no match does nothing.
                        ArrayList pages = selectPlayerActivity.pages;
                        if (pages != null && !pages.isEmpty()) {
                            for (int i = 0; i < selectPlayerActivity.pages.size(); i++) {
                                PageItem pageItem = (PageItem) selectPlayerActivity.pages.get(i);
                                String title = pageItem.title;
                                String url = pageItem.url;
                                if (string.equals(title)) {
                                    // Pages marked "internal" open in the in-app WebActivity with
                                    // the URL and title as extras; any other redirectType goes to
                                    // an external app.
                                    if ("internal".equals(pageItem.redirectType)) {
                                        Intent intent = new Intent(selectPlayerActivity, WebActivity.class);
                                        intent.putExtra("web_url", url);
                                        intent.putExtra("page_title", pageItem.title);
                                        selectPlayerActivity.startActivity(intent);
                                        return;
                                    }
                                    try {
                                        Uri uri = Uri.parse(url);
                                        // ACTION_VIEW with the BROWSABLE category only matches
                                        // apps that accept links. 268435456 is
                                        // Intent.FLAG_ACTIVITY_NEW_TASK, so the opened app runs in
                                        // its own task.
                                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        intent.setFlags(268435456);
                                        // resolveActivity returns null when no installed app can
                                        // handle the URL. In that case a toast is shown instead of
                                        // letting startActivity throw ActivityNotFoundException.
                                        if (intent.resolveActivity(selectPlayerActivity.getPackageManager()) != null) {
                                            selectPlayerActivity.startActivity(intent);
                                            return;
                                        }
                                        Toasty.makeText(selectPlayerActivity, "No browser found to open this link", 0);
                                        return;
                                    } catch (Exception exception) {
                                        Toasty.makeText(selectPlayerActivity, "Invalid URL", 0);
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
                return;
            }
            // Season tabs on the series details screen: selecting a season narrows the episode
            // list to it.
            case 24: {
                ListAdapter seasonAdapter = (ListAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (SeasonHolder) payload;
                List items = (List) seasonAdapter.items;
                // A season numbered "0" cannot be selected.
                if (!((SeasonItem) items.get(recyclerItemHolder.getBindingAdapterPosition())).number.equals("0")) {
                    SeasonSelectListener seasonSelectListener = (SeasonSelectListener) seasonAdapter.listener;
                    SeasonItem clickedItem = (SeasonItem) items.get(recyclerItemHolder.getBindingAdapterPosition());
                    int n = recyclerItemHolder.getBindingAdapterPosition();
                    DetailsSeriesActivity detailsSeriesActivity = seasonSelectListener.activity;
                    // The filter value comes from the activity's seasons list at the same
                    // position. It is written before refreshEpisodes is called.
                    detailsSeriesActivity.seasonFilter = ((SeasonItem) detailsSeriesActivity.seasons.get(n)).number;
                    detailsSeriesActivity.refreshEpisodes();
                    seasonAdapter.selectedPosition = recyclerItemHolder.getBindingAdapterPosition();
                    seasonAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 23: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (RadioHolder) payload;
                // The chosen option's value is stored on the adapter, and every row is rebound so
                // the marker shows on one row only.
                int string = ((ReloadHourOption) ((ArrayList) multiTypeAdapter.items).get(recyclerItemHolder.getBindingAdapterPosition())).value;
                multiTypeAdapter.columnWidth = string;
                multiTypeAdapter.notifyDataSetChanged();
                return;
            }
            // Radio station list: the current station is shared through static fields in
            // AppConstants.
            case 22: {
                RadioAdapter radioAdapter = (RadioAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (RadioItemHolder) payload;
                RadioActivityHolder activityHolder = radioAdapter.activityHolder;
                ChannelItem channelItem = (ChannelItem) radioAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                RadioActivity radioActivity = activityHolder.activity;
                // The index refers to radioActivity.streamList, which is copied into radioList
                // below. Both are written before updateRadio is called.
                AppConstants.radioIndex = n;
                ArrayList channelItemList = AppConstants.radioList;
                // radioList is emptied and refilled in place rather than replaced, so any code
                // holding the same list object sees the new contents. Example: with five streams
                // and the third clicked, radioIndex is 2 and radioList holds those five items.
                if (!channelItemList.isEmpty()) {
                    channelItemList.clear();
                }
                channelItemList.addAll(radioActivity.streamList);
                radioActivity.updateRadio();
                return;
            }
            // VPN profile row: the payload is the VpnProfile itself, so the stale-position check
            // in onClick does not apply.
            case 21: {
                OptionAdapter optionAdapter = (OptionAdapter) result;
                VpnProfile vpnProfile = (VpnProfile) payload;
                OpenVPNProfileActivity activity = (OpenVPNProfileActivity) ((TaskDispatcher) optionAdapter.owner).target;
                String configPath = vpnProfile.configPath;
                // An empty config path shows the missing-config error. Otherwise a profile also
                // needs both a non-empty username and a non-empty password before connecting.
                if (configPath.isEmpty()) {
                    Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_config_missing), 0);
                } else {
                    String username = vpnProfile.username;
                    String password = vpnProfile.password;
                    if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                        // The VPN gets the config's text, as when the profile was added.
                        try (java.io.InputStream in = new java.io.FileInputStream(configPath)) {
                            de.blinkt.openvpn.OpenVpnApi.startVpn(activity, oblenia.player.activity.OpenVPNActivity.readConfig(in), username, password);
                        } catch (java.io.IOException e) {
                            // An IOException from opening or reading the file shows the same
                            // missing-config error; try-with-resources closes the stream in either
                            // case.
                            Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_config_missing), 0);
                        }
                    } else {
                        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_vpn_profile_incomplete), 0);
                    }
                }
                return;
            }
            // Notification list: the position is handed over only through the static
            // AppConstants.notificationIndex. The Intent carries no extras, so the index must be
            // written before startActivity.
            case 20: {
                OptionAdapter optionAdapter = (OptionAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (NotificationHolder) payload;
                androidx.media3.decoder.mpegh.TargetCallback kindTarget = (androidx.media3.decoder.mpegh.TargetCallback) optionAdapter.owner;
                int n = recyclerItemHolder.getBindingAdapterPosition();
                Context notificationsActivity = (NotificationsActivity) kindTarget.target;
                AppConstants.notificationIndex = n;
                notificationsActivity.startActivity(new Intent(notificationsActivity, NotificationsWebActivity.class));
                return;
            }
            // Movie entry list on the details screen: a click only shows the entry's title in a
            // short toast. The title is read from the AdCallback payload list at the same
            // position.
            case 19: {
                OptionAdapter optionAdapter = (OptionAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (MovieHolder) payload;
                AdCallback adCallback = (AdCallback) optionAdapter.owner;
                MovieEntry clickedEntry = (MovieEntry) optionAdapter.options.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                DetailsMovieActivity detailsMovieActivity = (DetailsMovieActivity) adCallback.target;
                ArrayList entries = (ArrayList) adCallback.payload;
                Toast.makeText(detailsMovieActivity, ((MovieEntry) entries.get(n)).title, Toast.LENGTH_SHORT).show();
                return;
            }
            // Sized movie card: passes the adapter position on to the ItemClickListener.
            case 18: {
                MovieCardAdapter movieCardAdapter = (MovieCardAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (SizedMovieCardHolder) payload;
                ItemClickListener itemClickListener = (ItemClickListener) movieCardAdapter.listener;
                Movie movie = (Movie) movieCardAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                itemClickListener.onItemClick(recyclerItemHolder.getBindingAdapterPosition());
                return;
            }
            case 17: {
                MovieCardAdapter movieCardAdapter = (MovieCardAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (MovieCardHolder3) payload;
                // The series screen and series search hand a PositionCallback, not a home row, to
                // the cards.
                if (!(movieCardAdapter.listener instanceof ItemPair)) {
                    ((PositionCallback) movieCardAdapter.listener).onPositionSelected(recyclerItemHolder.getBindingAdapterPosition());
                    return;
                }
                // Inside a home row, ItemPair pairs the row's header holder with the screen.
                // onSeriesClick gets the row's current position and the card's position.
                ItemPair itemPair = (ItemPair) movieCardAdapter.listener;
                SeriesItem seriesItem = (SeriesItem) movieCardAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                itemPair.target.onSeriesClick(itemPair.header.getBindingAdapterPosition(), n);
                return;
            }
            // Movie card inside a home row: the row is identified by the header holder's position
            // at click time. Example: the third card in the second row calls onMovieClick(1, 2).
            case 16: {
                MovieCardAdapter movieCardAdapter = (MovieCardAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (MovieCardViewHolder) payload;
                ItemPair itemPair = (ItemPair) movieCardAdapter.listener;
                Movie movie = (Movie) movieCardAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                itemPair.target.onMovieClick(itemPair.header.getBindingAdapterPosition(), n);
                return;
            }
            // Episode list inside the VOD player.
            case 15: {
                ListAdapter listAdapter = (ListAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (RoundImageHolder) payload;
                // Saved so that the static episode position can be put back if switching fails.
                int previousPosition = AppConstants.episodePosition;
                try {
                    PlayerControlsListener vodSwitchListener = (PlayerControlsListener) listAdapter.listener;
                    int n = recyclerItemHolder.getBindingAdapterPosition();
                    ExoPlayerActivity exoPlayerActivity = vodSwitchListener.activity;
                    // The static position is set before playback is requested. If
                    // preparePlayback throws, the highlight is left where it was and the
                    // static position is restored.
                    AppConstants.episodePosition = n;
                    exoPlayerActivity.preparePlayback();
                    listAdapter.selectedPosition = recyclerItemHolder.getBindingAdapterPosition();
                    listAdapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    // Selection failures restore the position and show an error
                    AppConstants.episodePosition = previousPosition;
                    Toasty.makeText(view.getContext(), "Unexpected error", 0);
                }
                return;
            }
            // Downloaded file: plays it in ExoPlayerActivity with player_type "download". The name
            // and URL come from the activity's downloads list at the clicked position.
            case 14: {
                DownloadAdapter downloadAdapter = (DownloadAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (DownloadHolder) payload;
                ComponentHolder componentHolder = downloadAdapter.holder;
                DownloadItem clickedItem = (DownloadItem) downloadAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                DownloadActivity downloadActivity = (DownloadActivity) componentHolder.target;
                Intent intent = new Intent(downloadActivity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "download");
                intent.putExtra("video_name", ((DownloadItem) downloadActivity.downloads.get(n)).name);
                intent.putExtra("video_url", ((DownloadItem) downloadActivity.downloads.get(n)).url);
                downloadActivity.startActivity(intent);
                return;
            }
            // Clear-data settings: the row's title picks which stored list to clear.
            case 13: {
                OptionAdapter optionAdapter = (OptionAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (ClearHolder) payload;
                MultiCallback choice = (MultiCallback) optionAdapter.owner;
                int n = recyclerItemHolder.getBindingAdapterPosition();
                SettingClearDataActivity settingClearDataActivity = (SettingClearDataActivity) choice.target;
                String title = ((SettingItem) settingClearDataActivity.items.get(n)).title;
                if (title != null) {
                    if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_channels))) {
                        // Each category has a Boolean flag on the activity, and
                        // Boolean.TRUE.equals treats a null flag as not yet cleared. The flag is
                        // set before clearAfterDelay runs, so a second tap shows already_cleared
                        // instead of starting another clear.
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(settingClearDataActivity.channelsCleared)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearDataActivity.channelsCleared = cleared;
                            // The first argument names the stored entry being cleared, recent_live
                            // here, and the second is this row's label.
                            settingClearDataActivity.clearAfterDelay("recent_live", settingClearDataActivity.getResources().getString(R.string.clear_channels));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_movies))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(settingClearDataActivity.moviesCleared)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearDataActivity.moviesCleared = cleared;
                            settingClearDataActivity.clearAfterDelay("recent_movie", settingClearDataActivity.getResources().getString(R.string.clear_movies));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_series))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(settingClearDataActivity.seriesCleared)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearDataActivity.seriesCleared = cleared;
                            settingClearDataActivity.clearAfterDelay("recent_series", settingClearDataActivity.getResources().getString(R.string.clear_series));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_playback_movies))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(settingClearDataActivity.moviePlaybackCleared)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearDataActivity.moviePlaybackCleared = cleared;
                            settingClearDataActivity.clearAfterDelay("movie_seek", settingClearDataActivity.getResources().getString(R.string.clear_playback_movies));
                        }
                    } else if (title.equals(settingClearDataActivity.getResources().getString(R.string.clear_playback_episodes))) {
                        Boolean cleared = Boolean.TRUE;
                        if (cleared.equals(settingClearDataActivity.episodePlaybackCleared)) {
                            Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            settingClearDataActivity.episodePlaybackCleared = cleared;
                            settingClearDataActivity.clearAfterDelay("epi_seek", settingClearDataActivity.getResources().getString(R.string.clear_playback_episodes));
                        }
                    } else if (settingClearDataActivity.cacheSize.equals("0 MB")) {
                        // Any title not matched above is treated as the cache row. A size string
                        // of exactly "0 MB" counts as empty; any other string starts
                        // ClearCacheTask.
                        Toasty.makeText(settingClearDataActivity, settingClearDataActivity.getResources().getString(R.string.already_cleared), 2);
                    } else {
                        new ClearCacheTask(settingClearDataActivity, 7).execute();
                    }
                }
                return;
            }
            // Channel list inside the live player.
            case 12: {
                ListAdapter listAdapter = (ListAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (ChannelListHolder) payload;
                // Kept so that the static channel position can be restored if switching fails.
                int previousChannel = AppConstants.channelPosition;
                try {
                    callbacks.PlayerCallbacks liveChannelListener = (callbacks.PlayerCallbacks) listAdapter.listener;
                    int n = recyclerItemHolder.getBindingAdapterPosition();
                    ExoPlayerLiveActivity exoPlayerLiveActivity = liveChannelListener.activity;
                    // Set before playCurrentChannel. If that call throws, the highlight does not
                    // move and the position is restored.
                    AppConstants.channelPosition = n;
                    exoPlayerLiveActivity.playCurrentChannel();
                    listAdapter.selectedPosition = recyclerItemHolder.getBindingAdapterPosition();
                    listAdapter.notifyDataSetChanged();
                } catch (Exception exception) {
                    // Selection failures restore the position and show an error
                    AppConstants.channelPosition = previousChannel;
                    Toasty.makeText(view.getContext(), "Unexpected error", 0);
                }
                return;
            }
            // Channel list on the EPG screens: the TargetCallback's kind says which EPG activity
            // owns the list.
            case 11: {
                ListAdapter listAdapter = (ListAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (LiveChannelHolder) payload;
                androidx.media3.decoder.mpegh.TargetCallback kindTarget = (androidx.media3.decoder.mpegh.TargetCallback) listAdapter.listener;
                ChannelItem channelItem = (ChannelItem) ((List) listAdapter.items).get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                int kind = kindTarget.kind;
                Object epgTarget = kindTarget.target;
                switch (kind) {
                    // Kind 25 means EPGOneActivity, which refreshes its guide view. Any other kind
                    // is treated as EPGTwoActivity and selects the channel by index. Both store
                    // selectedIndex and move the highlight first.
                    case 25: {
                        EPGOneActivity ePGOneActivity = (EPGOneActivity) epgTarget;
                        ePGOneActivity.selectedIndex = n;
                        ListAdapter epgAdapter = ePGOneActivity.epgAdapter;
                        epgAdapter.selectedPosition = n;
                        epgAdapter.notifyDataSetChanged();
                        ePGOneActivity.refreshEpgView();
                        return;
                    }
                    default: {
                        EPGTwoActivity ePGTwoActivity = (EPGTwoActivity) epgTarget;
                        ePGTwoActivity.selectedIndex = n;
                        ListAdapter epgAdapter = ePGTwoActivity.epgAdapter;
                        epgAdapter.selectedPosition = n;
                        epgAdapter.notifyDataSetChanged();
                        ePGTwoActivity.selectChannel(n);
                        return;
                    }
                }
            }
            // Card in a MultiTypeAdapter: forwards the adapter position to the SelectionListener.
            case 10: {
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (MovieCardHolder2) payload;
                SelectionListener selectionListener = (SelectionListener) multiTypeAdapter.listener;
                ChannelItem channelItem = (ChannelItem) multiTypeAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                selectionListener.onPositionSelected(recyclerItemHolder.getBindingAdapterPosition());
                return;
            }
            // Catch-up category: the payload is the category, not a holder, so its position is
            // found by name in itemsCopy.
            case 9: {
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) result;
                CatchUpCategory clickedCategory = (CatchUpCategory) payload;
                CatchUpAdapterCallback selectionListener = catchUpAdapter.listener;
                String string = clickedCategory.name;
                List categories = catchUpAdapter.itemsCopy;
                // Stays -1 if no category has that name, and -1 is passed on unchanged. Example:
                // with names A, B and C and B clicked, the loop stops at index 1. If two
                // categories share a name, the first one wins.
                int n = -1;
                for (int i = 0; i < categories.size(); ++i) {
                    if (string.equals(((CatchUpCategory) categories.get(i)).name)) {
                        n = i;
                        break;
                    }
                }
                selectionListener.onCategorySelected(n);
                return;
            }
            // Catch-up programme: only entries whose catchUp is 1 can be played; for other entries
            // the click does nothing.
            case 8: {
                EpgAdapter epgAdapter = (EpgAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (CatchUpHolder) payload;
                EpgCallback epgCallback = (EpgCallback) epgAdapter.callback;
                EpgItem clickedItem = (EpgItem) epgAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                CatchUpEpgActivity catchUpEpgActivity = epgCallback.activity;
                if (((EpgItem) catchUpEpgActivity.epgItems.get(n)).catchUp == 1) {
                    EpgItem epgItem = (EpgItem) catchUpEpgActivity.epgItems.get(n);
                    try {
                        // Start and end are parsed with the device locale. startParam rewrites the
                        // start with a colon between date and time, and that form goes into the
                        // timeshift URL.
                        DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        DateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        Date start = dateTimeFormat.parse(epgItem.startTime);
                        Date end = dateTimeFormat.parse(epgItem.endTime);
                        if (start != null && end != null) {
                            String startClock = timeFormat.format(start);
                            String endClock = timeFormat.format(end);
                            String startParam = startFormat.format(start);
                            // The duration comes from the whole start and end, not the time of day,
                            // so 23:30:00 to 00:30:00 the next day gives 60 minutes.
                            Date startTime = timeFormat.parse(startClock);
                            Date endTime = timeFormat.parse(endClock);
                            if (startTime != null && endTime != null) {
                                // Duration of the programme in minutes
                                String duration = String.valueOf((end.getTime() - start.getTime()) / 60000L);
                                // Username and password are URI-encoded so characters such as & or
                                // = cannot break the query string. The stream id comes from the
                                // activity.
                                String url = catchUpEpgActivity.settings.getServerUrl("") + "streaming/timeshift.php?username="
                                        + Uri.encode(catchUpEpgActivity.settings.getUsername()) + "&password="
                                        + Uri.encode(catchUpEpgActivity.settings.getPassword()) + "&stream=" + catchUpEpgActivity.streamId
                                        + "&start=" + startParam + "&duration=" + duration;
                                Intent intent = new Intent(catchUpEpgActivity, ExoPlayerActivity.class);
                                intent.putExtra("player_type", "single");
                                // The stored title is passed through EncrypterUtils.decodeBase64
                                // before it is shown as the video name.
                                intent.putExtra("video_name", EncrypterUtils.decodeBase64(epgItem.title));
                                intent.putExtra("video_url", url);
                                catchUpEpgActivity.startActivity(intent);
                            }
                        }
                    } catch (Exception unexpected) {
                        // A start or end that does not match the pattern throws ParseException and
                        // ends here with an error toast instead of playback.
                        Toasty.makeText(catchUpEpgActivity, "Unexpected error", 0);
                    }
                }
                return;
            }
            // Series card in a SettingsAdapter list: PositionedRef carries a row position, and the
            // owner gets that position and the card's position.
            case 7: {
                SettingsAdapter settingsAdapter = (SettingsAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (SeriesHolder) payload;
                PositionedRef itemClickListenerRef = (PositionedRef) settingsAdapter.ref;
                SeriesItem seriesItem = (SeriesItem) settingsAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                // The row position is taken from the ref as stored. Actions 16 and 17 instead read
                // the header holder's position at click time.
                itemClickListenerRef.owner.onSeriesClick(itemClickListenerRef.position, n);
                return;
            }
            // Same as action 7 but for movies: onMovieClick gets the ref's row position and the
            // card's position.
            case 6: {
                SettingsAdapter settingsAdapter = (SettingsAdapter) result;
                RecyclerView.ViewHolder recyclerItemHolder = (SettingsHolder) payload;
                PositionedRef itemClickListenerRef = (PositionedRef) settingsAdapter.ref;
                Movie movie = (Movie) settingsAdapter.items.get(recyclerItemHolder.getBindingAdapterPosition());
                int n = recyclerItemHolder.getBindingAdapterPosition();
                itemClickListenerRef.owner.onMovieClick(itemClickListenerRef.position, n);
                return;
            }
            // Password visibility toggle on the sign-in screen; the payload is the eye icon.
            case 5: {
                SignInActivity signInActivity = (SignInActivity) result;
                ImageView imageView = (ImageView) payload;
                boolean wasVisible = signInActivity.passwordVisible;
                signInActivity.passwordVisible = !wasVisible;
                // The icon follows the new state: when the password was hidden and is now shown,
                // ic_login_visibility is used.
                int align = !wasVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off;
                imageView.setImageResource(align);
                // HideReturnsTransformationMethod shows the plain text and
                // PasswordTransformationMethod masks it. Setting the method re-renders the text
                // already in the field.
                signInActivity.passwordField.setTransformationMethod(signInActivity.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                return;
            }
            // Time-format setting: saves the activity's current timeFormat24h under "time_format".
            case 4: {
                SettingTimeFormatActivity settingTimeFormatActivity = (SettingTimeFormatActivity) result;
                AppPreferences appPreferences = (AppPreferences) payload;
                boolean bl = settingTimeFormatActivity.timeFormat24h;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPreferences.editor;
                editor.putBoolean("time_format", bl);
                editor.apply();
                // The save label is hidden and a progress bar is shown for 500 ms. new Handler()
                // binds to this thread's Looper, the main one during onClick, so
                // DelayedActionRunnable with code 15 runs on the UI thread.
                settingTimeFormatActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingTimeFormatActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedActionRunnable(settingTimeFormatActivity, 15), 500L);
                return;
            }
            // Hardware-decoding setting: saved under "hardware_decoding", then the same 500 ms
            // save feedback follows, with code 14.
            case 3: {
                SettingPlayerActivity settingPlayerActivity = (SettingPlayerActivity) result;
                AppPreferences appPreferences = (AppPreferences) payload;
                boolean bl = settingPlayerActivity.hardwareDecoding;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPreferences.editor;
                editor.putBoolean("hardware_decoding", bl);
                editor.apply();
                settingPlayerActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingPlayerActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedActionRunnable(settingPlayerActivity, 14), 500L);
                return;
            }
            // Multi-screen setting: reads the checkbox's current state directly, not a field on
            // the activity, and saves it under "is_screen". Code 12 runs after 500 ms.
            case 2: {
                SettingMultiScreenActivity settingMultiScreenActivity = (SettingMultiScreenActivity) result;
                CompoundButton checkBox = (CheckBox) payload;
                AppPreferences settings = settingMultiScreenActivity.settings;
                boolean bl = checkBox.isChecked();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) settings.editor;
                editor.putBoolean("is_screen", bl);
                editor.apply();
                settingMultiScreenActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingMultiScreenActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedActionRunnable(settingMultiScreenActivity, 12), 500L);
                return;
            }
	        /*
	         * 1 = In settings Format
	         */
            case 1: {
                SettingFormatActivity settingFormatActivity = (SettingFormatActivity) result;
                AppPreferences appPreferences = (AppPreferences) payload;
                // setFormat saves the activity's selectedFormat through AppPreferences instead of
                // writing to the editor directly. Code 10 runs after 500 ms.
                appPreferences.setFormat(settingFormatActivity.selectedFormat);
                settingFormatActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                settingFormatActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new DelayedActionRunnable(settingFormatActivity, 10), 500L);
                return;
            }


            // Series feedback: sends a message made of "Series - " followed by the series name.
            case 0: {
                DetailsSeriesActivity detailsSeriesActivity = (DetailsSeriesActivity) result;
                SeriesItem seriesCategory = (SeriesItem) payload;
                new FeedbackSender(detailsSeriesActivity).send("Series - " + seriesCategory.name);
            }

        }
    }
}
