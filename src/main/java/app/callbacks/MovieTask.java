/*
 * Runnable steps for the movie screen, chosen by action number. Action 0 resets the paging state
 * before refreshing the count, the adapter and playback. Action 1 reloads the movies. Any other
 * action starts a background load whose result goes to MovieLoadCallback action 0.
 */
package app.callbacks;

import app.async.BackgroundTask;
import oblenia.player.activity.MovieActivity;

public final class MovieTask implements Runnable {
    private final int action;
    private final MovieActivity activity;

    public MovieTask(MovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // Paging flags and page are reset before updateMovieCount and updateAdapterState
                // run, so those calls see a fresh first page.
                activity.endReached = false;
                activity.adapterCreated = false;
                activity.isLoading = false;
                activity.page = 1;
                activity.updateMovieCount();
                activity.updateAdapterState(false);
                activity.startPlayback();
                break;
            case 1:
                activity.loadMovies();
                break;
            default:
                // The background task kind is 5 in "playlist" mode and 2 otherwise.
                BackgroundTask task = new BackgroundTask(activity, activity.pageType.equals("playlist") ? 5 : 2,
                        new MovieLoadCallback(activity, 0)
                );
                task.execute();
                break;
        }
    }
}
