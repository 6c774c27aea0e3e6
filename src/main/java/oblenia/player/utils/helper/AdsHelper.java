package oblenia.player.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;

import app.iptv.util.PlayerUtils;
import constants.AppConstants;
import interfaces.CatchUpCallback;
import model.DownloadItem;
import oblenia.player.activity.DownloadService;
import okhttp3.MultipartBody;

/**
 * A screen's ad gate and backend helper: a chosen item is handed on to the screen's callback once
 * the interstitial ad (when enabled) is done; the ads SDK is a host stand-in that serves no ad, so
 * the item goes straight on. It also builds the app backend's requests (an action and four
 * fields) and queues downloads.
 */
public final class AdsHelper {
    public final Context context;
    public final CatchUpCallback callback;
    public boolean rewardEarned;

    public AdsHelper(Context context) {
        this.context = context;
        this.callback = null;
    }

    public AdsHelper(Activity activity, CatchUpCallback callback) {
        this.context = activity;
        this.callback = callback;
    }

    /** The ad gate: the item at position goes to the callback after the ad, or at once without one. */
    public void onItemClick(int position) {
        if (!Boolean.TRUE.equals(AppConstants.isInterstitialAd) || AppConstants.interstitialAdId.isEmpty()) {
            callback.onItemClick(position);
            return;
        }
        InterstitialAd.load(context, AppConstants.interstitialAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                callback.onItemClick(position);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                callback.onItemClick(position);
            }
        });
    }

    /**
     * Playback has run for the player's idle time: with the timeout ad on (AppConstants.playerTimeout)
     * and the player playing, an interstitial is loaded for the player's callback.
     */
    public void onTimeout(boolean adEnabled, boolean playing, InterstitialAdLoadCallback callback) {
        if (adEnabled && playing && !AppConstants.interstitialAdId.isEmpty()) {
            InterstitialAd.load(context, AppConstants.interstitialAdId, new AdRequest.Builder().build(), callback);
        }
    }

    /** A request of the app backend (api_url): the action and its four fields. */
    public MultipartBody getApiRequest(String action, String data1, String data2, String data3, String data4) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("data_1", data1);
        params.put("data_2", data2);
        params.put("data_3", data3);
        params.put("data_4", data4);
        return PlayerUtils.buildFormBody(params);
    }

    /** The banner of a details screen: the ads SDK stand-in has none to show, so the row stays empty. */
    public void loadBanner(LinearLayout container, String adUnitId) {
    }

    /** Queues a movie (download_movie) or an episode (download_episode) and starts the download service. */
    public void addDownload(String table, DownloadItem item) {
        DownloadService.addDownload(context, table, item);
    }
}
