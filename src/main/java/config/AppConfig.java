/*
 * Process-wide static settings that other classes read directly. They are plain mutable fields
 * with no locking or change notice, so a reader sees whatever value was last assigned.
 */
package config;

/**
 * Remote settings, filled by SplashActivity from the PhotoSlideshow node (and base_url/auth again
 * by MusicSelectActivity from AnimationVideoMaker when baseUrl is still empty). Flags default to 0
 * so a screen started before Splash has read them takes its ad-free branch.
 */
public class AppConfig {
    /**
     * ApiClient adds a trailing slash when this lacks one and rebuilds its Retrofit whenever this
     * value changes.
     */
    public static String baseUrl = "";
    public static String auth;
    public static Integer adsCount = 0;
    public static Integer adsOneShow = 0;
    public static Integer adsTwoShow = 0;
    public static Integer adsThreeShow = 0;
    public static Integer adsFourShow = 0;
    public static Integer adsFiveShow = 0;
    public static Integer adsSixShow = 0;
    public static Integer adsSevenShow = 0;
    public static String fbAdsInter;
    public static Integer isForceUpdate = 0;
    public static Integer isCustomAdsShow = 0;
    public static String appLink;
    public static String qurekaLink;
    public static String adsBanner;
    public static String adsInterstitial;
    public static String adsNative;
    public static String adsOpen;
    public static Integer sheetAdEnabled = 0;
    public static Integer exitAdEnabled = 0;
    public static Integer showPhotoSelectInterstitial = 0;
    public static Integer showCreationInterstitial = 0;
    public static Integer mode = 0;
    /** Download folder of the online songs, one level under the storage root; Home makes it. */
    public static String folderName = "MvidSongs";
}
