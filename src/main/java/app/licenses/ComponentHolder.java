/*
 * Routes many unrelated callback, factory and helper interfaces through one class. The kind fixed
 * at construction decides which role an instance plays, and every method casts target to the type
 * its role needs, so calling a method from another role throws ClassCastException. Audio sink
 * events are relayed to an AudioRenderer, mostly by posting tasks to its dispatcher's Handler.
 * Loader callbacks arrive as onStart and then onLoaded, and redraw an activity. putEntry fills a
 * map of list builders that buildImmutableMultimap later freezes, and other instances wrap a
 * connection pool, a set of library versions, layout bounds, cast session events or speed test
 * reports.
 */
package app.licenses;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import b6.AssetFetcherFactory;
import b6.AssetLoader;
import b6.DataLoader;
import b6.HeaderSet;
import b6.LoaderFactory;
import b6.LoaderRegistry;
import b6.ModelCache;

import bj.EntryBuilder;

import c6.UrlLoader;

import c9.SizedPool;

import cg.TextJoiner;

import com.bumptech.glide.load.data.j_2;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import d2.IntValueTask;
import androidx.media3.exoplayer.ExoPlayer;
import d2.WakeupListener;

import okhttp3.internal.Util;

import e5.BoundsCallback;
import e5.ItemLayoutManager;
import e5.ItemLayoutParams;
import androidx.recyclerview.widget.ConcatAdapter;

import e8.SplitIterator;
import e8.SplitStrategy;
import e8.ValueFunction;

import f2.AudioEventDispatcher;
import f2.AudioEventTask;
import f2.AudioRenderer;
import f2.AudioSinkListener;
import f2.AudioTrackConfig;
import f2.SkipSilenceTask;

import f8.BaseImmutableList;
import f8.CollectChecks;
import f8.CollectionBuilder;
import f8.CompactMap;
import f8.EmptyMultimap;
import f8.EntrySetView;
import f8.EntryTransformer;
import f8.ImmutableArrayList;
import f8.ListBuilder;
import f8.MultimapImpl;
import f8.StringUtils;

import app.callbacks.FilterCategoryCallback;
import app.callbacks.FilterPlaylistCallback;
import app.callbacks.GridSpanLookup;
import app.callbacks.KeyboardHideListener;
import app.callbacks.SeriesCallbacks;
import app.callbacks.SeriesScrollRunnable;
import app.callbacks.SpeedUpdateRunnable;
import app.callbacks.TextWatcherListener;

import fl.TaskScheduler;

import gl.ConnectionPoolImpl;
import okhttp3.internal.connection.RealConnection;

import app.list.CategoryAdapter;
import app.list.MovieCardAdapter;

import oblenia.player.R;
import oblenia.player.activity.EPGTwoActivity;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.FilterActivity;
import oblenia.player.activity.FilterPlaylistActivity;
import oblenia.player.activity.NetworkSpeedActivity;
import oblenia.player.activity.SeriesActivity;
import oblenia.player.activity.DetailsSeriesActivity;
import app.callbacks.BlurImageCallback;
import app.callbacks.SeasonSelectListener;
import app.list.ListAdapter;
import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.squareup.picasso.Picasso;
import model.MovieInfo;
import model.SeasonItem;

import java.io.IOException;
import java.net.Socket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import dialogs.DialogHelper;
import jj.LoudnessController;

import listeners.ListCallback;
import app.interfaces.LoadCallback;

import app.iptv.util.PlayerUtils;

import fr.bmartel.speedtest.SpeedTestReport;

import v8.CompleterFunction;

import x1.Logger;

import z0.FutureCompleter;
import z0.FutureResolver;

// Shared callback holder; kind selects which role an instance plays and what target holds.
public final class ComponentHolder implements FutureResolver, LoaderFactory, AssetFetcherFactory, BoundsCallback, SplitStrategy, AudioSinkListener, EntryTransformer, LoadCallback, SessionManagerListener<CastSession>, ListCallback {
    /**
     * Volatile, so a holder written by one thread is seen by later reads on other threads.
     */
    public static volatile ComponentHolder sharedInstance;
    /**
     * Fixed once set. build, onLoaded, onStart and toString switch on it; the other methods depend
     * on it only through what target holds.
     */
    public final int kind;
    /**
     * Not final: putEntry installs a map here when it is null, which is how a holder from the
     * (char, int) constructor starts.
     */
    public Object target;

    /**
     * Kind 3 gets a ModelCache built with 500L, kind 6 a nested kind 3 holder and kind 13 a
     * SizedPool of 9. Every other kind gets an empty HashSet, which is what snapshot expects. The
     * byte argument only selects this overload.
     */
    public ComponentHolder(int kind, byte k) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.target = new ModelCache(500L);
                return;
            case 6:
                // build's default branch casts target to ComponentHolder, so a kind 6 holder can
                // serve it by handing this nested holder to UrlLoader.
                this.target = new ComponentHolder(3, (byte) 0);
                return;
            case 13:
                this.target = new SizedPool(9);
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    public ComponentHolder(HeaderSet c) {
        this.kind = 8;
        // The headers are copied into a new HashMap before being wrapped, so later changes to
        // c.headers do not reach this read-only map.
        this.target = Collections.unmodifiableMap(new HashMap(c.headers));
    }

    /**
     * The caller must supply the object type this kind's methods cast target to, for example an
     * AudioRenderer for the audio callbacks or an activity for onLoaded.
     */
    public ComponentHolder(Object o, int kind) {
        this.kind = kind;
        this.target = o;
    }

    /**
     * Leaves target null; putEntry and buildImmutableMultimap treat null as an empty map, so this
     * form suits building a multimap.
     */
    public ComponentHolder(char c, int kind) {
        this.kind = kind;
    }

    public ComponentHolder(int maxIdleConnections) {
        this.kind = 7;
        TaskScheduler scheduler = TaskScheduler.DEFAULT;
        // Kind 7: closeIdleConnections casts target to this pool, which is built on the default
        // scheduler.
        this.target = new ConnectionPoolImpl(scheduler, maxIdleConnections);
    }

    /**
     * Adds value to the list under key, keeping call order and duplicates: putEntry("a", "1") then
     * putEntry("a", "2") leaves a mapped to [1, 2]. A null key or value is rejected before the map
     * is touched.
     */
    public void putEntry(String key, String value) {
        CollectChecks.checkEntryNotNull(key, value);
        CompactMap map = (CompactMap) this.target;
        // The map is created on first use, so a holder with a null target needs no set-up.
        if (map == null) {
            map = CompactMap.create();
            this.target = map;
        }
        CollectionBuilder builder = (CollectionBuilder) map.get(key);
        if (builder == null) {
            BaseImmutableList emptyList = StringUtils.EMPTY_LIST;
            CollectChecks.checkNonnegative(4, "expectedSize");
            // Each new key gets its own ListBuilder with an expected size of 4.
            builder = new ListBuilder(4);
            CompactMap currentMap = (CompactMap) this.target;
            if (currentMap == null) {
                currentMap = CompactMap.create();
                this.target = currentMap;
            }
            currentMap.put(key, builder);
        }
        builder.add(value);
    }

    @Override
    public DataLoader build(LoaderRegistry registry) {
        // Kind 2 yields an AssetLoader over the AssetManager target and also hands it this holder,
        // which implements AssetFetcherFactory. Any other kind yields a UrlLoader and needs target
        // to be a ComponentHolder.
        switch (this.kind) {
            case 2:
                return new AssetLoader(0, (AssetManager) this.target, this);
            default:
                return new UrlLoader((ComponentHolder) this.target);
        }
    }

    @Override
    public com.bumptech.glide.load.data.d_2 buildFetcher(AssetManager assetManager, String path) {
        // Reads neither kind nor target, so any instance can build a fetcher for the given asset
        // path.
        return new j_2(assetManager, path, 1);
    }

    @Override
    public int getParentStart() {
        // Bounds are measured in the layout manager's own coordinates. Start is the left padding
        // and end is width minus right padding, so width 1080 with 16 padding on each side gives
        // 16 to 1064.
        return ((ItemLayoutManager) this.target).getPaddingLeft();
    }

    @Override
    public int getParentEnd() {
        ItemLayoutManager layoutManager = (ItemLayoutManager) this.target;
        return layoutManager.width - layoutManager.getPaddingRight();
    }

    @Override
    public View getChildAt(int index) {
        return ((ItemLayoutManager) this.target).getChildAt(index);
    }

    @Override
    public int getChildStart(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // A child's start lies left of its view edge by the decoration inset and the left margin:
        // left 40, inset 4 and margin 8 give 28. The layout params must be ItemLayoutParams or the
        // cast throws.
        return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - layoutParams.leftMargin;
    }

    @Override
    public int getChildEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // Mirrors getChildStart on the right side by adding inset and margin: right 200, inset 4
        // and margin 8 give 212.
        return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + layoutParams.rightMargin;
    }

    /**
     * This and the other audio sink callbacks need target to be an AudioRenderer.
     */
    @Override
    public void onAudioCapabilitiesChanged() {
        ((AudioRenderer) this.target).onRendererCapabilitiesChanged();
    }

    @Override
    public Object transformEntry(Object key, Object value) {
        return ((ValueFunction) this.target).apply(value);
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        return ((CompleterFunction) this.target).invoke(completer);
    }

    @Override
    public void onAudioSinkError(Exception exc) {
        // Logged on the calling thread before anything else, so the error is recorded even when no
        // handler is set and nothing is posted.
        Logger.log("MediaCodecAudioRenderer", "Audio sink error", exc);
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = dispatcher.handler;
        // Listeners are reached only through the handler's thread; with a null handler the event
        // is dropped.
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, exc, 6));
        }
    }

    @Override
    public void onAudioSessionIdChanged(int sessionId) {
        AudioRenderer renderer = (AudioRenderer) this.target;
        // On API 35 and above, the loudness controller, when present, moves to the new session
        // before listeners hear of it. Below that level it is not touched.
        if (Build.VERSION.SDK_INT >= 35) {
            LoudnessController controller = renderer.loudnessController;
            if (controller != null) {
                controller.setAudioSessionId(sessionId);
            }
        }
        AudioEventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new IntValueTask(sessionId, 1, dispatcher));
        }
    }

    @Override
    public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            // All three buffer values travel inside the posted task.
            handler.post(new AudioEventTask(dispatcher, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }
    }

    @Override
    public void onOffloadBufferFull() {
        WakeupListener wakeupListener = ((AudioRenderer) this.target).wakeupListener;
        if (wakeupListener != null) {
            // Unlike most events here, this one calls the wakeup listener directly on the calling
            // thread rather than posting it.
            wakeupListener.onWakeup();
        }
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new SkipSilenceTask(dispatcher, enabled));
        }
    }

    /**
     * Only raises a flag on the renderer; no event is posted.
     */
    @Override
    public void onPositionDiscontinuity() {
        ((AudioRenderer) this.target).positionDiscontinuity = true;
    }

    /**
     * Like onPositionDiscontinuity, this only sets a renderer flag.
     */
    @Override
    public void onSilenceSkipped() {
        ((AudioRenderer) this.target).silenceSkipped = true;
    }

    @Override
    public void onAudioTrackReleased(AudioTrackConfig config) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, config, 3));
        }
    }

    @Override
    public Iterator split(EntryBuilder builder, CharSequence seq) {
        // Each call builds a new SplitIterator over seq and hands it this holder together with
        // builder.
        return new SplitIterator(this, builder, seq, 0);
    }

    @Override
    public void onProgramsLoaded(ArrayList arrayList) {
        // Target must be an EPGTwoActivity; a finishing activity gets no UI work.
        EPGTwoActivity ePGTwoActivity = (EPGTwoActivity) this.target;
        if (!ePGTwoActivity.isFinishing()) {
            // 8 is View.GONE: the loading view hides whether or not programmes arrived.
            ePGTwoActivity.loadingView.setVisibility(8);
            if (!arrayList.isEmpty()) {
                EPGTwoActivity.showEpg(ePGTwoActivity, arrayList);
            } else {
                // An empty result reaches showEpg as null rather than as an empty list.
                EPGTwoActivity.showEpg(ePGTwoActivity, null);
            }
        }
    }

    @Override
    public void onLoaded(ArrayList arrayList, String status) {
        // Each case casts target to the activity that started the load; onStart handles the same
        // kinds before the load.
        switch (this.kind) {
            case 21:
                // The series-info load (LoginTask's get_series_info form) hands over one list:
                // the info block as a MovieInfo, the seasons as SeasonItems and the episodes as
                // EpisodeItems.
                DetailsSeriesActivity details = (DetailsSeriesActivity) this.target;
                // A finishing activity returns before hideLoading, so no view work happens on it.
                if (details.isFinishing()) {
                    return;
                }
                details.hideLoading();
                // Only status "1" counts as success; anything else shows a connection error toast
                // and leaves the page as it is.
                if (!status.equals("1")) {
                    Toasty.makeText(details, details.getString(R.string.err_server_not_connected), 0);
                    return;
                }
                // Fallback built from the series the activity was opened with. It is used when the
                // list carries no MovieInfo; when the list carries several, the last one wins.
                MovieInfo info = new MovieInfo("", details.seriesName, details.seriesCoverUrl, "N/A", "0", "", "N/A", "N/A", "N/A", details.seriesRating);
                for (Object item : arrayList) {
                    if (item instanceof MovieInfo) {
                        info = (MovieInfo) item;
                    } else if (item instanceof SeasonItem) {
                        details.seasons.add(item);
                    } else {
                        details.episodes.add(item);
                    }
                }
                details.pageLayout.setVisibility(0);
                details.pageTitle.setText(info.name);
                // An empty field or the literal text "null" shows as "N/A"; the same rule covers
                // release, genre and plot.
                details.directed.setText(info.director.isEmpty() || info.director.equals("null") ? "N/A" : info.director);
                details.release.setText(info.release.isEmpty() || info.release.equals("null") ? "N/A" : info.release);
                details.genre.setText(info.genre.isEmpty() || info.genre.equals("null") ? "N/A" : info.genre);
                details.plot.setText(info.plot.isEmpty() || info.plot.equals("null") ? "N/A" : info.plot);
                PlayerUtils.setRatingStars(info.rating, details.star1, details.star2, details.star3, details.star4, details.star5);
                details.favButton.setImageResource(details.playbackStorage.isFavorite("fav_series", details.seriesId) ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
                // Picasso throws on an empty path, so an empty image is swapped for the text
                // "null", which fails to load and leaves the error drawable.
                Picasso.get().load(info.image.isEmpty() ? "null" : info.image).placeholder(R.drawable.material_design_default).error(R.drawable.material_design_default).into(details.seriesCover);
                if (!info.image.isEmpty()) {
                    android.widget.ImageView blurView = details.findViewById(R.id.iv_bg_blur);
                    BlurImageCallback blur = new BlurImageCallback(details, blurView, 1);
                    // Picasso holds targets only weakly, so tagging the view with the callback
                    // keeps it alive until the blurred image arrives.
                    blurView.setTag(blur);
                    Picasso.get().load(info.image).placeholder(details.bgResource).into(blur);
                }
                // The trailer button plays searchText, the info block's YouTube id.
                details.searchText = info.trailer;
                details.findViewById(R.id.pb_trailer).setVisibility(8);
                // The trailer row shows only when the info block has a trailer id; 0 is
                // View.VISIBLE.
                details.findViewById(R.id.ll_play_trailer).setVisibility(info.trailer.isEmpty() ? 8 : 0);
                if (!details.seasons.isEmpty()) {
                    // The first season becomes the filter; with no seasons, the previous
                    // seasonFilter is kept.
                    details.seasonFilter = ((SeasonItem) details.seasons.get(0)).number;
                }
                RecyclerView seasonsView = details.findViewById(R.id.rv_seasons);
                seasonsView.setLayoutManager(new LinearLayoutManager(details, RecyclerView.HORIZONTAL, false));
                seasonsView.setAdapter(new ListAdapter(details, details.seasons, new SeasonSelectListener(details)));
                // Reporting a problem names the series (ClickDispatcher 0).
                details.findViewById(R.id.iv_feedback).setOnClickListener(new app.callbacks.ClickDispatcher(0, details,
                        new model.SeriesItem(info.name, details.seriesId, info.image, info.rating, "")));
                // Runs last, after seasons, episodes and seasonFilter are all set.
                details.refreshEpisodes();
                return;
            case 25:
                FilterActivity filterActivity = (FilterActivity) this.target;
                if (!filterActivity.isFinishing()) {
                    // The dialog opened in onStart is dismissed first, whatever the outcome.
                    filterActivity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            filterActivity.showEmpty();
                            return;
                        } else {
                            // Three fixed entries come first, so the first server category sits at
                            // position 3. Server categories [A, B] give [Favourite, Recently,
                            // Recently added, A, B], and position 3 is A, the same item
                            // selectedCategoryId is taken from.
                            filterActivity.categoryList.add(new models.CatchUpCategory("01", filterActivity.getString(R.string.favourite)));
                            filterActivity.categoryList.add(new models.CatchUpCategory("02", filterActivity.getString(R.string.recently)));
                            filterActivity.categoryList.add(new models.CatchUpCategory("03", filterActivity.getString(R.string.recently_add)));
                            filterActivity.categoryList.addAll(arrayList);
                            // Elements of arrayList must be CatchUpCategory or this cast throws.
                            filterActivity.selectedCategoryId = ((models.CatchUpCategory) arrayList.get(0)).id;
                            ArrayList categories = filterActivity.categoryList;
                            FilterCategoryCallback callback = new FilterCategoryCallback(filterActivity, 1);
                            CategoryAdapter categoryAdapter = new CategoryAdapter(filterActivity, categories, callback);
                            filterActivity.categoryAdapter = categoryAdapter;
                            filterActivity.categoryRecycler.setAdapter(categoryAdapter);
                            filterActivity.categoryAdapter.setSelectedPosition(3);
                            filterActivity.selectedPosition = 3;
                            // The content load starts only after the adapter and selection are in
                            // place.
                            filterActivity.loadContent();
                            // The search box is wired only after a successful, non-empty load.
                            EditText editText = (EditText) filterActivity.findViewById(R.id.edt_search);
                            editText.setOnEditorActionListener(new KeyboardHideListener(filterActivity, 3));
                            editText.addTextChangedListener(new TextWatcherListener(filterActivity, 3));
                            return;
                        }
                    }
                    // Reached only when status is not "1".
                    filterActivity.showEmpty();
                    return;
                }
                return;
            case 26:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) this.target;
                if (!filterPlaylistActivity.isFinishing()) {
                    filterPlaylistActivity.progressDialog.dismiss();
                    if (status.equals("1")) {
                        if (arrayList.isEmpty()) {
                            filterPlaylistActivity.showEmpty();
                            return;
                        } else {
                            // No fixed entries here, so position 0 is the first server category.
                            filterPlaylistActivity.categoryList.addAll(arrayList);
                            filterPlaylistActivity.selectedCategoryName = ((models.CatchUpCategory) arrayList.get(0)).name;
                            ArrayList playlistCategories = filterPlaylistActivity.categoryList;
                            FilterPlaylistCallback filterPlaylistCallback = new FilterPlaylistCallback(filterPlaylistActivity, 2);
                            CategoryAdapter categoryAdapter2 = new CategoryAdapter(filterPlaylistActivity, playlistCategories, filterPlaylistCallback);
                            filterPlaylistActivity.categoryAdapter = categoryAdapter2;
                            filterPlaylistActivity.categoryRecycler.setAdapter(categoryAdapter2);
                            filterPlaylistActivity.categoryAdapter.setSelectedPosition(0);
                            filterPlaylistActivity.selectedCategoryName = ((models.CatchUpCategory) filterPlaylistActivity.categoryList.get(0)).name;
                            filterPlaylistActivity.selectedPosition = 0;
                            // A first category that PlayerUtils flags goes through
                            // DialogHelper.showLockDialog with a callback instead of loading
                            // directly.
                            if (PlayerUtils.isAdultContent(((models.CatchUpCategory) filterPlaylistActivity.categoryList.get(0)).name)) {
                                DialogHelper.showLockDialog(filterPlaylistActivity, filterPlaylistActivity.selectedPosition, new FilterPlaylistCallback(filterPlaylistActivity, 3));
                            } else {
                                filterPlaylistActivity.loadPlaylist();
                            }
                            EditText editText2 = (EditText) filterPlaylistActivity.findViewById(R.id.edt_search);
                            editText2.setOnEditorActionListener(new KeyboardHideListener(filterPlaylistActivity, 4));
                            editText2.addTextChangedListener(new TextWatcherListener(filterPlaylistActivity, 4));
                            return;
                        }
                    }
                    filterPlaylistActivity.showEmpty();
                    return;
                }
                return;
            default:
                // Default kind: a paged series grid where each successful, non-empty call appends
                // one page.
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                if (!seriesActivity.isFinishing()) {
                    // The progress bar hides on every callback that reaches the activity,
                    // including those after paging has ended.
                    seriesActivity.progressBar.setVisibility(8);
                    Boolean done = Boolean.TRUE;
                    // Once hasMoreItems is TRUE, later pages are ignored and only the loading view
                    // is hidden. A null hasMoreItems counts as not ended.
                    if (!done.equals(seriesActivity.hasMoreItems)) {
                        if (status.equals("1")) {
                            if (arrayList.isEmpty()) {
                                // An empty page marks the end: hasMoreItems becomes TRUE and every
                                // later call skips straight to updateLoadMoreState.
                                seriesActivity.hasMoreItems = done;
                                seriesActivity.updateEmptyState();
                            } else {
                                // The page counter advances only on a non-empty page, so an empty
                                // or failed reply leaves it where it was.
                                seriesActivity.pageNumber++;
                                int added = arrayList.size();
                                seriesActivity.seriesList.addAll(arrayList);
                                // The adapter is built only while isSearching is exactly FALSE. A
                                // null value falls through to the incremental branch.
                                if (Boolean.FALSE.equals(seriesActivity.isSearching)) {
                                    ArrayList seriesList = seriesActivity.seriesList;
                                    SeriesCallbacks seriesCallbacks = new SeriesCallbacks(seriesActivity, 0);
                                    MovieCardAdapter movieCardAdapter = new MovieCardAdapter(seriesActivity, seriesList, seriesCallbacks, (byte) 0);
                                    seriesActivity.itemAdapter = movieCardAdapter;
                                    ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build();
                                    // Series cards come first and the pagination adapter follows,
                                    // so the footer sits after the last card. With isolated view
                                    // types off, both adapters share one view type pool.
                                    RecyclerView.Adapter[] adapters = {movieCardAdapter, seriesActivity.paginationAdapter};
                                    ConcatAdapter listAdapter = new ConcatAdapter(config, adapters);
                                    seriesActivity.listAdapter = listAdapter;
                                    seriesActivity.seriesRecycler.setAdapter(listAdapter);
                                    GridLayoutManager layoutManager = (GridLayoutManager) seriesActivity.seriesRecycler.getLayoutManager();
                                    if (layoutManager != null) {
                                        layoutManager.setSpanSizeLookup(new GridSpanLookup(seriesActivity, layoutManager, 2));
                                    }
                                    seriesActivity.seriesRecycler.requestFocus();
                                    seriesActivity.updateEmptyState();
                                } else if (seriesActivity.itemAdapter != null && added > 0) {
                                    // New items occupy the tail: 20 cards plus a page of 10 give
                                    // size 30, so the inserted range starts at 20.
                                    int start = Math.max(0, seriesActivity.seriesList.size() - added);
                                    seriesActivity.itemAdapter.notifyItemRangeInserted(start, added);
                                }
                                // One-shot: the first page after isInitialized scrolls to its
                                // first new item, posted so it runs after the recycler takes in
                                // the new data.
                                if (seriesActivity.isInitialized) {
                                    seriesActivity.isInitialized = false;
                                    int start = Math.max(0, seriesActivity.seriesList.size() - added);
                                    View view = seriesActivity.seriesRecycler;
                                    if (view != null) {
                                        view.post(new SeriesScrollRunnable(seriesActivity, start, 0));
                                    }
                                }
                            }
                        } else {
                            seriesActivity.updateEmptyState();
                        }
                        // Cleared only while paging is still open; once the end flag is set,
                        // isLoading is left as it was.
                        seriesActivity.isLoading = Boolean.FALSE;
                    }
                    // Runs for any activity that is not finishing, whether or not paging has
                    // ended.
                    seriesActivity.updateLoadMoreState(false);
                }
                return;
        }
    }

    @Override
    public void onStart() {
        // Shows loading UI for the same kinds that onLoaded later serves.
        switch (this.kind) {
            case 21:
                // As the movie details load: a shimmer page, or the progress dialog.
                DetailsSeriesActivity series = (DetailsSeriesActivity) this.target;
                if (Boolean.TRUE.equals(series.prefs.isLoaded())) {
                    series.pageLayout.setVisibility(8);
                    series.shimmerLayout.setVisibility(0);
                    // Clearing first keeps repeated starts from stacking shimmer pages.
                    series.shimmerLayout.removeAllViews();
                    series.shimmerLayout.addView(series.getLayoutInflater().inflate(R.layout.shimmer_series_page, null));
                } else if (!series.progressDialog.isShowing()) {
                    series.progressDialog.show();
                }
                return;
            case 23:
                ((EPGTwoActivity) this.target).loadingView.setVisibility(0);
                return;
            case 25:
                ((FilterActivity) this.target).progressDialog.show();
                return;
            case 26:
                ((FilterPlaylistActivity) this.target).progressDialog.show();
                return;
            default:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                // Full-screen progress appears only for the first page; once items are listed, the
                // grid stays visible during later loads.
                if (seriesActivity.seriesList.isEmpty()) {
                    seriesActivity.progressBar.setVisibility(0);
                    seriesActivity.seriesRecycler.setVisibility(8);
                    seriesActivity.emptyContainer.setVisibility(8);
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                // Kind 4 expects target to be a ClassLoader; other kinds use Object's default
                // form.
                return "ServiceLoaderComponentLoader{classLoader=" + (ClassLoader) this.target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Closes every pooled connection that has no calls and keeps busy ones. Each check and removal
     * happens under the connection's lock, while the socket is closed after the lock is released.
     */
    public void closeIdleConnections() {
        ConnectionPoolImpl pool = (ConnectionPoolImpl) this.target;
        Iterator it = pool.connections.iterator();
        while (it.hasNext()) {
            RealConnection connection = (RealConnection) it.next();
            Socket socket = null;
            synchronized (connection) {
                if (connection.getCalls().isEmpty()) {
                    it.remove();
                    // Marked before its socket is taken, so no new exchange can start on a
                    // connection being closed.
                    connection.setNoNewExchanges(true);
                    socket = connection.socket();
                }
            }
            if (socket != null) {
                Util.closeQuietly(socket);
            }
        }
        // Queued cleanup tasks are cancelled only once the pool is empty; a pool still holding
        // busy connections keeps them.
        if (pool.connections.isEmpty()) {
            pool.cleanupQueue.cancelAll();
        }
    }

    /**
     * Returns a read-only view over the same HashSet, not a copy, so later additions show through
     * it; the lock is held only while the view is made.
     */
    public Set snapshot() {
        synchronized ((HashSet) this.target) {
            return Collections.unmodifiableSet((HashSet) this.target);
        }
    }

    /**
     * Writes key=value pairs joined by target's separator, with none before the first pair or
     * after the last: a=1 and b=2 with separator & give a=1&b=2. An empty iterator appends
     * nothing.
     */
    public void appendMapEntries(StringBuilder sb, Iterator it) throws IOException {
        TextJoiner joiner = (TextJoiner) this.target;
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append(TextJoiner.toText(entry.getKey()));
            sb.append((CharSequence) "=");
            sb.append(TextJoiner.toText(entry.getValue()));
            while (it.hasNext()) {
                sb.append((CharSequence) joiner.separator);
                Map.Entry nextEntry = (Map.Entry) it.next();
                sb.append(TextJoiner.toText(nextEntry.getKey()));
                sb.append((CharSequence) "=");
                sb.append(TextJoiner.toText(nextEntry.getValue()));
            }
        }
    }

    /**
     * Freezes the builders collected by putEntry into an immutable multimap and counts values
     * across all keys: a mapped to [1, 2] and b to [3] give a total of 3.
     */
    public MultimapImpl buildImmutableMultimap() {
        CompactMap map = (CompactMap) this.target;
        // A null map (nothing added yet) and an empty one both return the shared empty instance.
        if (map == null) {
            return EmptyMultimap.INSTANCE;
        }
        Set entries = map.entrySet();
        if (entries.isEmpty()) {
            return EmptyMultimap.INSTANCE;
        }
        // entrySet must be an EntrySetView; the size of its backing map sets the builder's
        // capacity.
        EntrySetView entryView = (EntrySetView) entries;
        EntryBuilder builder = new EntryBuilder(entryView.backingMap.size());
        int total = 0;
        for (Map.Entry entry : (Iterable<Map.Entry>) entryView) {
            Object key = entry.getKey();
            ImmutableArrayList values = ((ListBuilder) entry.getValue()).build();
            builder.put(key, values);
            total += values.size;
        }
        return new MultimapImpl(builder.build(true), total);
    }

    public void updateSpeed(SpeedTestReport report) {
        // Converts the report's bit rate to megabits: 25,000,000 gives 25.0.
        double currentSpeed = report.getTransferRateBit().doubleValue() / 1000000.0d;
        DecimalFormat format = NetworkSpeedActivity.SPEED_FORMAT;
        double averageSpeed = report.getTransferRateBit().doubleValue() / 1000000.0d;
        NetworkSpeedActivity networkSpeedActivity = (NetworkSpeedActivity) this.target;
        // The field is written on the calling thread; the on-screen update goes through
        // runOnUiThread.
        networkSpeedActivity.currentSpeed = currentSpeed;
        networkSpeedActivity.runOnUiThread(new SpeedUpdateRunnable(this, (float) ((currentSpeed + averageSpeed) / 2.0d), averageSpeed, currentSpeed, report));
    }

    /**
     * This callback, like onSessionStartFailed, onSessionEnding, onSessionResuming,
     * onSessionResumeFailed and onSessionSuspended, changes no state.
     */
    @Override
    public void onSessionStarting(CastSession castSession) {
        Random rnd = PlayerUtils.random;
    }

    @Override
    public void onSessionStarted(CastSession castSession, String sessionId) {
        // Target must be an ExoPlayerActivity; a finishing activity ignores the session.
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.target;
        if (!exoPlayerActivity.isFinishing()) {
            Random rnd = PlayerUtils.random;
            exoPlayerActivity.castSession = castSession;
            ExoPlayer exoPlayer = exoPlayerActivity.player;
            // Local playback is paused before the current media is sent to the cast session.
            if (exoPlayer != null && exoPlayer.isPlaying()) {
                exoPlayerActivity.player.setPlayWhenReady(false);
            }
            exoPlayerActivity.castCurrentMedia();
        }
    }

    @Override
    public void onSessionStartFailed(CastSession castSession, int errorCode) {
        Random rnd = PlayerUtils.random;
    }

    @Override
    public void onSessionEnding(CastSession castSession) {
        Random rnd = PlayerUtils.random;
    }

    @Override
    public void onSessionEnded(CastSession castSession, int error) {
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.target;
        if (!exoPlayerActivity.isFinishing()) {
            Random rnd = PlayerUtils.random;
            // Only clears the session; local playback is not resumed here.
            exoPlayerActivity.castSession = null;
        }
    }

    @Override
    public void onSessionResuming(CastSession castSession, String sessionId) {
        Random rnd = PlayerUtils.random;
    }

    @Override
    public void onSessionResumed(CastSession castSession, boolean wasSuspended) {
        ExoPlayerActivity exoPlayerActivity = (ExoPlayerActivity) this.target;
        if (!exoPlayerActivity.isFinishing()) {
            Random rnd = PlayerUtils.random;
            exoPlayerActivity.castSession = castSession;
            // Media is re-sent only when the session resumes after a suspension; a plain resume
            // just stores the session.
            if (wasSuspended) {
                ExoPlayer exoPlayer = exoPlayerActivity.player;
                if (exoPlayer != null && exoPlayer.isPlaying()) {
                    exoPlayerActivity.player.setPlayWhenReady(false);
                }
                exoPlayerActivity.castCurrentMedia();
            }
        }
    }

    @Override
    public void onSessionResumeFailed(CastSession castSession, int errorCode) {
        Random rnd = PlayerUtils.random;
    }

    @Override
    public void onSessionSuspended(CastSession castSession, int reason) {
        Random rnd = PlayerUtils.random;
    }

    @Override
    public void onAudioTrackInitialized(AudioTrackConfig config) {
        AudioEventDispatcher dispatcher = ((AudioRenderer) this.target).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, config, 4));
        }
    }

    @Override
    public void onOffloadBufferEmptying() {
        WakeupListener wakeupListener = ((AudioRenderer) this.target).wakeupListener;
        if (wakeupListener != null) {
            // Sets a flag on the listener's owner instead of calling onWakeup as
            // onOffloadBufferFull does; nothing happens without a listener.
            wakeupListener.owner.offloadEmptying = true;
        }
    }

    @Override
    public void onPositionAdvancing(long position) {
        AudioRenderer renderer = (AudioRenderer) this.target;
        // The flag is set before the post and regardless of the handler, so it holds even when the
        // event itself is dropped.
        renderer.positionAdvancing = true;
        AudioEventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new AudioEventTask(dispatcher, position));
        }
    }
}
