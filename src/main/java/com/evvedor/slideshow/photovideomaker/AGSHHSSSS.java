/*
 * Application subclass holding process-wide state for the slideshow editor: the ordered list of
 * selected items with per-item selection counts, the photo list, chosen music, transition style,
 * slide duration and an export listener. Screens reach this state through getInstance, which
 * returns the object stored in onCreate. attachBaseContext installs MultiDex first, and then
 * onCreate starts the ad, analytics and push SDKs. reset restores only the settings, while
 * clearAll empties the photo, selection and cache collections. The chosen theme is kept in shared
 * preferences through saveTheme and getThemeName.
 */
package com.evvedor.slideshow.photovideomaker;

import transitions.TransitionStyle;

import items.SelectableItem;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvedor.slideshow.photovideomaker.PYPYFHDKJFH.AppOpenManager;
import com.evvedor.slideshow.photovideomaker.model.Model_Music;
import com.onesignal.OneSignal;

import ads.client.SdkInitializer;

import initialization.InitStatus;
import initialization.InitListener;

import java.util.ArrayList;
import java.util.HashMap;

import listener.OnExportProgressListener;

import androidx.multidex.MultiDex;

public class AGSHHSSSS extends Application {
    public static AppOpenManager appOpenManager;
    public static int videoHeight;
    public static int videoWidth;
    private static AGSHHSSSS instance;
    public HashMap cache = new HashMap();
    private FirebaseAnalytics analytics;
    public boolean loadingFlag;
    public int limit = Integer.MAX_VALUE;
    public boolean musicPending = false;
    private String themeName = "";
    public TransitionStyle transitionStyle;
    public ArrayList photoList;
    public final ArrayList selectedItems = new ArrayList();
    private Model_Music selectedMusic;
    private OnExportProgressListener exportListener;
    private ArrayList tempList;
    private float duration = 4.0f;
    int index = -1;
    public static boolean modified = false;
    public static boolean selectionChanged;

    static {
        // These are static, so every caller shares the same default output size of 720 by 480 for
        // the whole process.
        videoWidth = 720;
        videoHeight = 480;
    }

    public AGSHHSSSS() {
        selectedMusic = null;
        exportListener = null;
        tempList = new ArrayList();
        transitionStyle = TransitionStyle.HORIZONTAL_RECT;
        photoList = new ArrayList();
        loadingFlag = false;
    }

    /**
     * Returns null until onCreate has run, because that is the only place instance is assigned.
     */
    public static AGSHHSSSS getInstance() {
        return instance;
    }

    /**
     * Asks for all running services, with Integer.MAX_VALUE as the limit, and compares each fully
     * qualified class name with cls.getName(). It returns false when the list is empty or nothing
     * matches.
     */
    public static boolean isServiceRunning(Context context, Class cls) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Duplicates are not checked, so the same item can appear more than once. For example, adding
     * item A twice leaves two entries and selectionCount 2, and each removeItem on one of them
     * lowers the count by one.
     */
    public void addItem(SelectableItem item) {
        selectedItems.add(item);
        item.selectionCount++;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex has to be installed here, before onCreate runs and before classes from
        // secondary dex files load.
        MultiDex.install(this);
    }

    /**
     * Restores the constructor defaults for settings only; selections, photos, music, export listener and
     * the saved theme are left as they are.
     */
    public void reset() {
        transitionStyle = TransitionStyle.HORIZONTAL_RECT;
        modified = false;
        loadingFlag = false;
        limit = Integer.MAX_VALUE;
        duration = 4.0f;
        index = -1;
        musicPending = false;
        selectionChanged = false;
    }

    public void clearAll() {
        photoList.clear();
        // This clears the same final selectedItems list, but unlike removeItem it leaves each
        // item's selectionCount unchanged.
        getSelectedItems().clear();
        System.gc();
        cache.clear();
        // onClear is an empty hook that runs after the collections are emptied, so a subclass can
        // add its own cleanup.
        onClear();
    }

    public String getThemeName() {
        // Reads the value written by saveTheme from the "vertical_rect" preferences file. Before
        // any save, it returns the string form of HORIZONTAL_RECT.
        return getSharedPreferences("vertical_rect", Context.MODE_PRIVATE).getString("current_theme", TransitionStyle.HORIZONTAL_RECT.toString());
    }

    public void onClear() {
    }

    public int getIndex() {
        return index;
    }

    public Model_Music getSelectedMusic() {
        return selectedMusic;
    }

    public OnExportProgressListener getExportListener() {
        return exportListener;
    }

    public float getDuration() {
        return duration;
    }

    public ArrayList getSelectedItems() {
        return selectedItems;
    }

    /**
     * This swaps in a new list object instead of clearing the old one, so any reference obtained
     * earlier still holds the old photos.
     */
    public void resetPhotoList() {
        photoList = new ArrayList();
    }

    public void initAppOpenManager() {
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Indices outside the list, including -1, are ignored. A valid index removes that entry and
     * decrements its item's selectionCount, so the count keeps matching the number of entries for
     * that item.
     */
    public void removeItem(int i) {
        if (i >= 0 && i < selectedItems.size()) {
            ((SelectableItem) selectedItems.remove(i)).selectionCount--;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls below, so getInstance already returns this application while
        // they run.
        instance = this;
        SdkInitializer.initialize(this, new InitListener() {
            @Override
            public void onComplete(InitStatus status) {
            }
        });
        AudienceNetworkAds.initialize(this);
        this.analytics = FirebaseAnalytics.getInstance(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
    }

    public void saveTheme(String str) {
        SharedPreferences.Editor edit = getSharedPreferences("vertical_rect", Context.MODE_PRIVATE).edit();
        edit.putString("current_theme", str);
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded, but that result is ignored here.
        edit.commit();
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setSelectedMusic(Model_Music model_Music) {
        // Choosing music clears the pending flag, even when model_Music is null.
        musicPending = false;
        selectedMusic = model_Music;
    }

    public void setExportListener(OnExportProgressListener listener) {
        exportListener = listener;
    }

    public void setDuration(float f) {
        duration = f;
    }
}
