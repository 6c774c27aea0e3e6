/*
 * Loads total series, movie and live counts in the background and writes them into three count
 * labels on the screen that started it. type picks which activity host is cast to and which of its
 * content objects supplies the counts: 0 Christmas, 1 Halloween, 2 OneUI, 3 PlayBox, 4 Ramadan, 5
 * Sports, and any other value VUI. doInBackground fills the three int fields and onPostExecute
 * reads them back, so the fields carry the counts from one step to the other. Both steps switch on
 * the same type, so each host's counts land in that host's own labels.
 */
package app.player.listeners;

import storage.DateStateStore;
import app.iptv.util.AsyncTask;

import oblenia.player.activity.ui.ChristmasActivity;
import oblenia.player.activity.ui.HalloweenActivity;
import oblenia.player.activity.ui.OneUIActivity;
import oblenia.player.activity.ui.PlayBoxActivity;
import oblenia.player.activity.ui.RamadanActivity;
import oblenia.player.activity.ui.SportsActivity;
import oblenia.player.activity.ui.VUIActivity;

public final class StatsLoaderTask extends AsyncTask {
    /**
     * Cast to a concrete activity by type in both steps; a host of the wrong class for its type
     * throws ClassCastException.
     */
    public final androidx.nemosofts.BaseActivity host;
    /**
     * Values 0 to 5 each pick a specific activity; every other value is treated as a VUIActivity.
     */
    public final int type;
    /**
     * Counts start at 0, so a count that was never read is written to its label as 0.
     */
    public int seriesCount = 0;
    public int movieCount = 0;
    public int liveCount = 0;

    public StatsLoaderTask(androidx.nemosofts.BaseActivity host, int type) {
        super(0);
        this.type = type;
        this.host = host;
    }

    // returns "1" when all counts were read, "0" otherwise
    @Override
    public final String doInBackground() {
        switch (this.type) {
            case 0:
                // The cast sits outside try, so a ClassCastException is not turned into "0" but
                // escapes doInBackground.
                ChristmasActivity christmasActivity = (ChristmasActivity) this.host;
                try {
                    // Counts are read in the order series, movie, live. If a later read throws,
                    // the earlier ones stay stored: for example, a failing movie read leaves
                    // seriesCount set and movieCount and liveCount at their previous values.
                    this.seriesCount = christmasActivity.userSession.getSeriesSizeAll();
                    this.movieCount = christmasActivity.userSession.getMovieSizeAll();
                    this.liveCount = christmasActivity.userSession.getLiveSizeAll();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 1:
                // Halloween reads through dataManager. OneUI, PlayBox, Ramadan and Sports read
                // through contentStore, and VUI through userHelper.
                HalloweenActivity halloweenActivity = (HalloweenActivity) this.host;
                try {
                    this.seriesCount = halloweenActivity.dataManager.getSeriesSizeAll();
                    this.movieCount = halloweenActivity.dataManager.getMovieSizeAll();
                    this.liveCount = halloweenActivity.dataManager.getLiveSizeAll();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 2:
                // OneUI, PlayBox, Ramadan and Sports share the contentStore field name, so these
                // four cases read their counts the same way.
                OneUIActivity oneUIActivity = (OneUIActivity) this.host;
                try {
                    this.seriesCount = oneUIActivity.contentStore.getSeriesSizeAll();
                    this.movieCount = oneUIActivity.contentStore.getMovieSizeAll();
                    this.liveCount = oneUIActivity.contentStore.getLiveSizeAll();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 3:
                PlayBoxActivity playBoxActivity = (PlayBoxActivity) this.host;
                try {
                    this.seriesCount = playBoxActivity.contentStore.getSeriesSizeAll();
                    this.movieCount = playBoxActivity.contentStore.getMovieSizeAll();
                    this.liveCount = playBoxActivity.contentStore.getLiveSizeAll();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 4:
                RamadanActivity ramadanActivity = (RamadanActivity) this.host;
                try {
                    this.seriesCount = ramadanActivity.contentStore.getSeriesSizeAll();
                    this.movieCount = ramadanActivity.contentStore.getMovieSizeAll();
                    this.liveCount = ramadanActivity.contentStore.getLiveSizeAll();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            case 5:
                SportsActivity sportsActivity = (SportsActivity) this.host;
                try {
                    this.seriesCount = sportsActivity.contentStore.getSeriesSizeAll();
                    this.movieCount = sportsActivity.contentStore.getMovieSizeAll();
                    this.liveCount = sportsActivity.contentStore.getLiveSizeAll();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            default:
                // Any type outside 0 to 5 ends here, so the host must then be a VUIActivity.
                VUIActivity vUIActivity = (VUIActivity) this.host;
                try {
                    this.seriesCount = vUIActivity.userHelper.getSeriesSizeAll();
                    this.movieCount = vUIActivity.userHelper.getMovieSizeAll();
                    this.liveCount = vUIActivity.userHelper.getLiveSizeAll();
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String str = (String) result;
        // Switches on the same type as doInBackground, so each host's counts go to that host's own
        // totalSerialsText, totalMoviesText and totalLiveText.
        switch (this.type) {
            case 0:
                ChristmasActivity christmasActivity = (ChristmasActivity) this.host;
                // A finishing activity gets no label update, and the counts are dropped.
                if (!christmasActivity.isFinishing()) {
                    // setCountText takes the count first and the target label second; labels are
                    // filled in the order series, movies, live.
                    DateStateStore.setCountText(this.seriesCount, christmasActivity.totalSerialsText);
                    DateStateStore.setCountText(this.movieCount, christmasActivity.totalMoviesText);
                    DateStateStore.setCountText(this.liveCount, christmasActivity.totalLiveText);
                    return;
                }
                return;
            case 1:
                HalloweenActivity halloweenActivity = (HalloweenActivity) this.host;
                if (!halloweenActivity.isFinishing()) {
                    DateStateStore.setCountText(this.seriesCount, halloweenActivity.totalSerialsText);
                    DateStateStore.setCountText(this.movieCount, halloweenActivity.totalMoviesText);
                    DateStateStore.setCountText(this.liveCount, halloweenActivity.totalLiveText);
                    return;
                }
                return;
            case 2:
                OneUIActivity oneUIActivity = (OneUIActivity) this.host;
                if (!oneUIActivity.isFinishing()) {
                    DateStateStore.setCountText(this.seriesCount, oneUIActivity.totalSerialsText);
                    DateStateStore.setCountText(this.movieCount, oneUIActivity.totalMoviesText);
                    DateStateStore.setCountText(this.liveCount, oneUIActivity.totalLiveText);
                    return;
                }
                return;
            case 3:
                PlayBoxActivity playBoxActivity = (PlayBoxActivity) this.host;
                if (!playBoxActivity.isFinishing()) {
                    DateStateStore.setCountText(this.seriesCount, playBoxActivity.totalSerialsText);
                    DateStateStore.setCountText(this.movieCount, playBoxActivity.totalMoviesText);
                    DateStateStore.setCountText(this.liveCount, playBoxActivity.totalLiveText);
                    return;
                }
                return;
            case 4:
                RamadanActivity ramadanActivity = (RamadanActivity) this.host;
                if (!ramadanActivity.isFinishing()) {
                    DateStateStore.setCountText(this.seriesCount, ramadanActivity.totalSerialsText);
                    DateStateStore.setCountText(this.movieCount, ramadanActivity.totalMoviesText);
                    DateStateStore.setCountText(this.liveCount, ramadanActivity.totalLiveText);
                    return;
                }
                return;
            case 5:
                SportsActivity sportsActivity = (SportsActivity) this.host;
                if (!sportsActivity.isFinishing()) {
                    DateStateStore.setCountText(this.seriesCount, sportsActivity.totalSerialsText);
                    DateStateStore.setCountText(this.movieCount, sportsActivity.totalMoviesText);
                    DateStateStore.setCountText(this.liveCount, sportsActivity.totalLiveText);
                    return;
                }
                return;
            default:
                // The default matches the default of doInBackground, so the VUIActivity labels are
                // the ones written.
                VUIActivity vUIActivity = (VUIActivity) this.host;
                if (!vUIActivity.isFinishing()) {
                    DateStateStore.setCountText(this.seriesCount, vUIActivity.totalSerialsText);
                    DateStateStore.setCountText(this.movieCount, vUIActivity.totalMoviesText);
                    DateStateStore.setCountText(this.liveCount, vUIActivity.totalLiveText);
                    return;
                }
                return;
        }
    }
}
