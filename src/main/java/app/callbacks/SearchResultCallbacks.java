/*
 * Opens the chosen search result, and the action number decides what kind of item the list holds:
 * 0 for Movie, 1 for ChannelItem, anything else for SeriesItem. The items are cast without any
 * check, so a list of the wrong type fails with ClassCastException. Live channels pass their whole
 * result list to the player through the shared AppConstants fields rather than the Intent.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import app.iptv.util.PlayerUtils;
import app.licenses.AdCallback;
import app.list.ItemClickListener;
import app.list.PositionCallback;
import app.list.SelectionListener;
import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;
import oblenia.player.activity.SearchActivity;
import constants.AppConstants;
import dialogs.DialogHelper;
import model.ChannelItem;
import model.Movie;
import model.SeriesItem;
import prefs.AppPreferences;

import java.util.ArrayList;

public final class SearchResultCallbacks implements ItemClickListener, SelectionListener, PositionCallback {
    private final int action;
    private final SearchActivity activity;
    private final ArrayList items;

    public SearchResultCallbacks(SearchActivity activity, ArrayList items, int action) {
        this.action = action;
        this.activity = activity;
        this.items = items;
    }

    // A movie card tap (MovieCardAdapter's ItemClickListener form) is the same as a row tap.
    @Override
    public final void onItemClick(int position) {
        onPositionSelected(position);
    }

    @Override
    public final void onPositionSelected(int position) {
        switch (action) {
            case 0: {
                new AppPreferences(activity, 6);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0);
                sharedPreferences.edit();
                // The saved login type picks the route: "playlist" plays the movie URL directly,
                // and any other value, including the default "none", opens the details screen.
                if (sharedPreferences.getString("login_type", "none").equals("playlist")) {
                    Movie movie = (Movie) items.get(position);
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", movie.name);
                    intent.putExtra("video_url", movie.url);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, DetailsMovieActivity.class);
                    intent.putExtra("stream_id", ((Movie) items.get(position)).url);
                    intent.putExtra("stream_name", ((Movie) items.get(position)).name);
                    intent.putExtra("stream_icon", ((Movie) items.get(position)).imageUrl);
                    intent.putExtra("stream_rating", ((Movie) items.get(position)).rating);
                    activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                Intent intent = new Intent(activity, ExoPlayerLiveActivity.class);
                // The shared channel list and position are set before the adult check, so they are
                // ready on either path to the player.
                AppConstants.channelPosition = position;
                if (!AppConstants.channelList.isEmpty()) {
                    AppConstants.channelList.clear();
                }
                AppConstants.channelList.addAll(items);

                ChannelItem channelItem = (ChannelItem) items.get(position);
                // Channels whose name counts as adult content go through DialogHelper with the
                // prepared intent instead of starting the player directly.
                if (PlayerUtils.isAdultContent(channelItem.name)) {
                    DialogHelper.show(activity, position, new AdCallback(
                            9,
                            activity,
                            intent
                    ));
                } else {
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                Intent intent = new Intent(activity, DetailsSeriesActivity.class);
                intent.putExtra("series_id", ((SeriesItem) items.get(position)).id);
                intent.putExtra("series_name", ((SeriesItem) items.get(position)).name);
                intent.putExtra("series_rating", ((SeriesItem) items.get(position)).rating);
                intent.putExtra("series_cover", ((SeriesItem) items.get(position)).cover);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
