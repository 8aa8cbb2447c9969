/*
 * Closes the whole task when a VPN network is active or an http.proxyHost system property is set,
 * and otherwise builds helpers shared by every screen that extends it: an AdHelper, a
 * non-cancelable transparent progress dialog, an InterstitialAd from com.facebook.ads and an
 * AdManager. The VPN and proxy checks run on every onCreate and onResume. Subclasses calling
 * super.onCreate first get the checks before their own setup. Because finishAndRemoveTask returns
 * normally, the rest of onCreate, including initComponents, still runs after an exit was
 * requested. It also offers a custom toast, an adaptive banner size worked out from a view's
 * width, and a check for any active network.
 */
package com.evvedor.slideshow.photovideomaker.editor;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.evvedor.slideshow.photovideomaker.R;

import com.google.android.gms.ads.AdSize;

import ads.AdManager;

import utils.AdHelper;

public class BaseActivity extends AppCompatActivity {
    /**
     * Built by initProgressDialog during onCreate. MusicSelectActivity declares its own private
     * progressDialog, which hides this one inside that class.
     */
    public Dialog progressDialog;

    /**
     * Created in initInterstitialAd and destroyed in onDestroy. Nothing in this class loads or
     * shows it.
     */
    public InterstitialAd interstitialAd;
    public AdHelper appHelper;
    public AdManager adManager;
    /**
     * Any non-null value closes the task, even an empty string. It runs after the VPN check in
     * both onCreate and onResume.
     */
    private void checkProxy() {
        if (System.getProperties().getProperty("http.proxyHost") != null) {
          exitApp();
        }
      }

      private boolean isVpnConnected() {
        try {
          ConnectivityManager connectivityManager = 
            (ConnectivityManager)getSystemService("connectivity");
          // No active network, or no VPN network at all, gives false, so being offline never closes the task.
          NetworkInfo vpnInfo = (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null) ? null :
            connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
          return vpnInfo != null && vpnInfo.isConnectedOrConnecting();
        } catch (Exception exception) {
          exception.printStackTrace();
          return true;
        } 
      }

      private void exitApp() {
        // Finishes this activity and removes its task from recents. It does not return early from
        // the caller, so the calling lifecycle method keeps running after it.
        finishAndRemoveTask();
        
      }

      /**
       * Runs on every onCreate, so each new instance gets fresh helpers. The dialog and
       * interstitial exist before the AdManager is built.
       */
      private void initComponents() {
        this.appHelper = new AdHelper(this);
        initProgressDialog();
        initInterstitialAd();
         adManager = new AdManager(this);
      }

      private void checkConnectivityAndExit() {
        if (isVpnConnected())
          exitApp(); 
      }

      /**
       * Inflates custom_toast_layout into toast_layout_root when that view is present. Gravity 80
       * is Gravity.BOTTOM with a 30-pixel upward offset, and duration 1 is Toast.LENGTH_LONG.
       */
      public void showToast(String msg) {
        View layout = getLayoutInflater().inflate(R.layout.custom_toast_layout, (ViewGroup)findViewById(R.id.toast_layout_root));
        TextView text = layout.findViewById(R.id.text);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(80, 0, 30);
        toast.setDuration(1);
        text.setText(msg);
        toast.setView(layout);
        toast.show();
      }

      /**
       * The VPN and proxy checks come before initComponents, but an exit they trigger does not
       * stop initComponents from running.
       */
      @Override
      protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkConnectivityAndExit();
        checkProxy();
        initComponents();
      }

      /**
       * The interstitial is destroyed before super.onDestroy, and only if initInterstitialAd
       * created it.
       */
      @Override
      protected void onDestroy() {
        if (this.interstitialAd != null)
          this.interstitialAd.destroy(); 
        super.onDestroy();
      }

      /**
       * Repeats both checks on each return to the foreground, so a VPN or proxy turned on while
       * the app was in the background closes the task on return.
       */
      @Override
      protected void onResume() {
        super.onResume();
        checkConnectivityAndExit();
        checkProxy();
      }

      /**
       * Returns an ad size for adLayout's width in dp: a 1080-pixel width at density 3.0 gives
       * 360. Before layout, getWidth() is 0, so the full
       * screen width is used instead.
       */
      public AdSize createAdSize(View adLayout) {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adLayout.getWidth();
        if (adWidthPixels == 0.0F)
          adWidthPixels = outMetrics.widthPixels; 
        // The cast truncates toward zero. For example, 1000 pixels at density 2.75 is 363.6, which
        // becomes 363 dp.
        int adWidth = (int)(adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
      }

      /**
       * Not cancelable, so back presses and outside taps leave it open and only dismiss() closes
       * it. The transparent window background lets the layout's own shape show.
       */
      public void initProgressDialog() {
        this.progressDialog = new Dialog(this);
        
        View progressDialogView = LayoutInflater.from(this).inflate(R.layout.custom_progress_dialog, null);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setContentView(progressDialogView);
        if (this.progressDialog.getWindow() != null)
          this.progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); 
      }

      /**
       * Unlike isVpnConnected, this checks the active network of any type.
       */
      public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager)getSystemService("connectivity")).getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
      }

      public void initInterstitialAd() {
        // The placement id comes from the interstial_ad_key string resource. The ad is only
        // constructed here.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstial_ad_key));
      }
}
