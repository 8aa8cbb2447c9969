/*
 * Runs the home screen. On create it starts loading an interstitial ad, asks the Play store about
 * an in-app update and, once storage or media permissions are held, creates the output folders.
 * The create and save tiles record the tapped id in clickedId and show an ad first; whichever ad
 * callback fires on close reads clickedId to open the photo picker or the creations list. The
 * other tiles open the privacy page, the store listing or a share chooser. Permission answers
 * return through onRequestPermissionsResult and update results through onActivityResult with code
 * 124. Back shows either an exit ad or an exit sheet.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.evvedor.slideshow.photovideomaker.AGSHHSSSS;
import com.evvedor.slideshow.photovideomaker.R;

import java.io.File;
import java.util.HashMap;

import ads.AdManager;
import config.AppConfig;
import util.StorageUtils;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.ll_create)
    LinearLayout llCreate;

    @BindView(R.id.ll_data)
    LinearLayout llData;

    @BindView(R.id.ll_noInternet)
    LinearLayout llNoInternet;

    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;

    @BindView(R.id.ll_rateApp)
    LinearLayout llRateApp;

    @BindView(R.id.ll_save)
    LinearLayout llSave;

    @BindView(R.id.ll_shareApp)
    LinearLayout llShareApp;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.txt_action)
    TextView txtAction;

    /**
     * Shared AGSHHSSSS instance, set in initAppFlow; both ad callbacks use it to clear
     * selectedItems before opening the picker.
     */
    AGSHHSSSS app;
    private AppUpdateManager appUpdateManager;
    private TemplateView sheetAdView;
    /**
     * Id of the last ad-gated tile tapped. It is set before the ad shows and read when the ad
     * closes; only ll_create or ll_save leads anywhere.
     */
    private int clickedId;
    private TemplateView adView;

    /**
     * Must run after appUpdateManager is created. The lookup is asynchronous, and only a
     * successful result reaches handleUpdateState.
     */
    private void subscribeToUpdates() {
        this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(updateInfo -> handleUpdateState(updateInfo));
    }

    /**
     * mkdir creates only the last path level, so the root from StorageUtils must already exist.
     * This runs only once the permissions are confirmed, and it is also where the singleton's
     * onClear is called.
     */
    private void createOutputFolders() {
        File folder = new File(StorageUtils.getRootPath() + "/" + getResources().getString(R.string.person_name));
        File labelFolder = new File(StorageUtils.getRootPath() + "/" + getResources().getString(R.string.label));
        if (!folder.exists()) {
            folder.mkdir();
        }
        if (!labelFolder.exists()) {
            labelFolder.mkdir();
        }
        AGSHHSSSS.getInstance().onClear();
    }

    /**
     * Exit sheet used when AppConfig.exitAdEnabled is not 1.
     */
    private void showExitDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        // 1 is Window.FEATURE_NO_TITLE; it is requested before setContentView, as the framework
        // requires.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(17170445)));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet as tall as its
        // content.
        dialog.getWindow().setLayout(-1, -2);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.lltempad);
        // The ad container is shown (0, VISIBLE) only when sheetAdEnabled is exactly 1; any other
        // value hides it with 8, GONE, so it takes no space.
        if (1 == AppConfig.sheetAdEnabled) {
            linearLayout.setVisibility(0);
            this.sheetAdView = (TemplateView) dialog.findViewById(R.id.my_template);
            setupSheetAds();
        } else {
            linearLayout.setVisibility(8);
        }
        TextView rateText = (TextView) dialog.findViewById(R.id.txtRate);
        TextView exitText = (TextView) dialog.findViewById(R.id.txtExit);
        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Uses the web store address with this package name, so either a browser or a
                // store app can handle it.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }
        });
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Finishes only this activity.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * The order matters. Ad loading starts first, appUpdateManager is created before
     * subscribeToUpdates uses it, and app is set before any tap can reach the ad callbacks that
     * read it.
     */
    private void initAppFlow() {
        this.adView = (TemplateView) findViewById(R.id.my_template);
        setupPlaceholder();
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Mirrors the switch in showAdThenNavigate; a new ad-gated destination must be
                // added to both.
                switch (clickedId) {
                    case R.id.ll_create:
                        app.selectedItems.clear();
                        startActivity(new Intent(HomeActivity.this, PhotoPickerActivity.class));
                        break;
                    case R.id.ll_save:
                        startActivity(new Intent(HomeActivity.this, CreationListActivity.class));
                        break;
                }
                // Starts loading the next interstitial so a later tap has one to show.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        this.appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());
        subscribeToUpdates();

        this.app = AGSHHSSSS.getInstance();

        // From API 33 the media pair READ_MEDIA_IMAGES and READ_MEDIA_AUDIO is checked, and below
        // it the external storage pair. With both held, the folders are created at once; otherwise
        // they are created in onRequestPermissionsResult after the user grants them.
        if (Build.VERSION.SDK_INT >= 33) {

            if (hasMediaPermissions()) {
                createOutputFolders();
            } else {
                requestMediaPermissions();
            }
        } else {
            if (hasStoragePermissions()) {
                createOutputFolders();
            } else {
                requestStoragePermissions();
            }
        }

    }

    private void handleUpdateState(AppUpdateInfo updateInfo) {
        // An available update starts the flow only when an immediate update is allowed; one already in
        // progress starts it without that check.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            startUpdateFlow(updateInfo);
            return;
        }
        if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(updateInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new);
        ButterKnife.bind(this);
        initAppFlow();
    }

    private void setupPlaceholder() {
    }

    private void setupSheetAds() {
    }

    /**
     * Request code 1 sends the answer to the storage branch of onRequestPermissionsResult.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    /**
     * Request code 2 sends the answer to the media branch of onRequestPermissionsResult.
     */
    private void requestMediaPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO"}, 2);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Create and save store the id and wait for an ad to close; the other tiles act at once.
        switch (view.getId()) {
            case R.id.ll_create:
                clickedId = view.getId();
                showAdThenNavigate();
                return;
            case R.id.ll_privacy:
                // The catch keeps the screen running when no app can open the link.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://app-policy.example/privacy-policy.html"));
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.ll_rateApp:
                // Without an app store nothing handles the link, and the screen stays as it is.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.ll_save:
                clickedId = view.getId();
                showAdThenNavigate();
                return;
            case R.id.ll_shareApp:
                try {
                    // ACTION_SEND with text/plain lets any text-sharing app receive the store
                    // link, and createChooser asks the user to pick one each time.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Music Video Maker App");
                    shareIntent.putExtra("android.intent.extra.TEXT", "Music Video Maker best photo video maker with music download now :\n\n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    return;
                } catch (Exception e) {
                    Log.d("BHJCDJC", "shareApp: " + e);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * If the interstitial is loaded, showing it leaves navigation to onInterstitialDismissed;
     * otherwise adManager shows its ad and onAdClosed navigates. Either way the target comes from
     * clickedId, so clickedId must be set before this call.
     */
    private void showAdThenNavigate() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            adManager.showAd(new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    switch (clickedId) {
                        case R.id.ll_create:
                            // Clearing selectedItems before the picker opens starts the new
                            // project with no photos chosen.
                            app.selectedItems.clear();
                            startActivity(new Intent(HomeActivity.this, PhotoPickerActivity.class));
                            break;
                        case R.id.ll_save:
                            startActivity(new Intent(HomeActivity.this, CreationListActivity.class));
                            break;
                    }
                }
            });
        }
    }

    private void startUpdateFlow(AppUpdateInfo updateInfo) {
        try {
            // 124 is the request code that onActivityResult matches to this flow.
            this.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, this, 124);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 124) {
            // 0 is RESULT_CANCELED and -1 is RESULT_OK. Any other code counts as a failure, and
            // the update check runs again, which may start the flow once more.
            if (resultCode == 0) {
                Toast.makeText(getApplicationContext(), "Update canceled", Toast.LENGTH_LONG).show();
            } else if (resultCode == -1) {
                Toast.makeText(getApplicationContext(), "Update success!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed!", Toast.LENGTH_LONG).show();
                subscribeToUpdates();
            }
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. Both permissions must be granted, so a single denial
     * returns false.
     */
    public boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0
                && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    public boolean hasMediaPermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_MEDIA_IMAGES") == 0
                && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_MEDIA_AUDIO") == 0;
    }

    @Override
    public void onBackPressed() {
        // The exit ad is used only when exitAdEnabled is exactly 1. ExitActivity opens after that
        // ad closes, and this activity is not finished here.
        if (1 == AppConfig.exitAdEnabled) {
            adManager.showAd(new AdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(HomeActivity.this, ExitActivity.class));
                }
            });
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Each permission is seeded with 0 (granted) and then overwritten by its returned
            // result, so one absent from the returned arrays counts as granted. For example, READ
            // 0 and WRITE -1 fail the check and fall through to the rationale test.
            HashMap results = new HashMap();
            results.put("android.permission.READ_EXTERNAL_STORAGE", 0);
            results.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
            // An empty grantResults leaves the state unchanged. A denial asks again, unless the user
            // chose not to be asked again.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    // grantResults is read at the same index as permissions, so the two arrays
                    // must be the same length.
                    results.put(permissions[i], Integer.valueOf(grantResults[i]));
                }
                if (((Integer) results.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() == 0 && ((Integer) results.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() == 0) {
                    createOutputFolders();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    requestStoragePermissions();
                }
            }
        } else if (requestCode == 2) {
            // Same steps as the storage branch, for the media pair requested with code 2.
            HashMap results = new HashMap();
            results.put("android.permission.READ_MEDIA_IMAGES", 0);
            results.put("android.permission.READ_MEDIA_AUDIO", 0);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    results.put(permissions[i], Integer.valueOf(grantResults[i]));
                }

                if (((Integer) results.get("android.permission.READ_MEDIA_IMAGES")).intValue() == 0 && ((Integer) results.get("android.permission.READ_MEDIA_AUDIO")).intValue() == 0) {
                    createOutputFolders();
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_IMAGES")
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_AUDIO")) {
                    requestMediaPermissions();
                }
            }
        }
    }
}
