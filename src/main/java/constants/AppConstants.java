package constants;

import java.util.ArrayList;

/**
 * The app's shared static state: the lists and positions handed from a list screen to the
 * players, the flags the settings screens raise for the home screens, and the ad settings.
 */
public final class AppConstants {

    // Ad settings. Nothing in the app sets them, so no ad is loaded.
    public static boolean isRewardedLive = false;
    public static boolean isRewardedMovies = false;
    public static boolean isRewardedSeries = false;
    public static boolean isRewardedEpg = false;
    public static boolean isRewardedCatchUp = false;
    public static boolean isRewardedRecordings = false;
    public static String rewardedAdId = "";
    public static Boolean isInterstitialAd = false;
    public static String interstitialAdId = "";
    public static String AD_ID_MOVIE = "";
    public static String AD_ID_SERIES = "";
    public static boolean playerTimeout = false;

    // Player idle timers, in minutes.
    public static int autoHideMinutes = 5;
    public static int autoLockMinutes = 5;

    // SettingUIActivity's theme change: SettingActivity recreates itself and raises
    // recreateRequired, which the home screens consume in onResume.
    public static Boolean settingsChanged = false;
    public static Boolean recreateRequired = false;
    // UI settings saved: the home screens refresh their dates, shimmer and snow.
    public static Boolean refreshDates = false;
    // Content synced (DataSyncTask): "1" makes the home screen show the reload progress.
    public static String liveReload = "0";
    public static String seriesReload = "0";

    // Live channels for ExoPlayerLiveActivity.
    public static ArrayList channelList = new ArrayList();
    public static int channelPosition = 0;
    // Episodes for ExoPlayerActivity ("episodes").
    public static ArrayList episodeList = new ArrayList();
    public static int episodePosition = 0;
    // Radio stations for RadioActivity.
    public static ArrayList radioList = new ArrayList();
    public static int radioIndex = 0;
    // The notification NotificationsWebActivity shows.
    public static int notificationIndex = 0;
    // MovieUi's slider.
    public static ArrayList sliderList = new ArrayList();
    public static int sliderPosition = 0;

    private AppConstants() {
    }
}
