/*
 * Tests SplashActivity's startup. settings() writes an edited copy of stubs/settings.json,
 * Device.prepare takes that document, and Splash copies its values into the static AppConfig
 * fields. Splash then opens HomeActivity after a delay, which the tests bracket with Device.run:
 * nothing at 4800 ms, and Home by 5100 ms. Other tests cover a connected VPN, the user leaving
 * before the settings arrive, being offline, an unreadable document and a forced update. The
 * forced-update test resets AppConfig.isForceUpdate at its end because the field is static.
 */
package com.evvedor.slideshow.photovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evvedor.slideshow.photovideomaker.editor.HomeActivity;
import com.evvedor.slideshow.photovideomaker.editor.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ads.client.SdkInitializer;
import config.AppConfig;
import initialization.InitStatus;

/** The app starts, Splash reads the settings and opens Home (or holds on update / offline). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** A copy of stubs/settings.json with the given PhotoSlideshow keys changed. */
    static File settings(Object... keyValues) throws Exception {
        JSONObject doc = new JSONObject(new String(Files.readAllBytes(new File(Device.STUBS, "settings.json").toPath())));
        // Arguments alternate key and value; for example ("appLink", url, "adsSixShow", 1) sets
        // two keys. A null value removes the key, since org.json's put does that.
        for (int i = 0; i < keyValues.length; i += 2) {
            doc.getJSONObject("PhotoSlideshow").put((String) keyValues[i], keyValues[i + 1]);
        }
        File file = File.createTempFile("settings", ".json");
        Files.write(file.toPath(), doc.toString().getBytes());
        return file;
    }

    /** A device with no VPN network, and a document that lacks isForceUpdate (read as 0). */
    @Test
    public void startReadsSettingsAndOpensHomeAfterFiveSeconds() throws Exception {
        Application app = Device.prepare(settings("appLink", "https://example.org/app", "adsSixShow", 1, "isForceUpdate", null));
        AtomicReference<InitStatus> status = new AtomicReference<>();
        // The check straight after initialize shows that the notifier was called before initialize
        // returned.
        SdkInitializer.initialize(app, status::set);
        assertNotNull("the SDK init at start reached its notifier", status.get());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 4800 ms nothing has started. The later 300 ms brings the clock to 5100 ms, past the
        // five-second delay, and Home starts.
        Device.run(4800);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(Integer.valueOf(0), AppConfig.isForceUpdate);
        assertEquals("https://example.org/app", AppConfig.appLink);
        assertEquals(Integer.valueOf(1), AppConfig.adsSixShow);
        assertEquals(Integer.valueOf(0), AppConfig.exitAdEnabled);
        assertNotNull(AGSHHSSSS.appOpenManager);
        // Splash must have set AGSHHSSSS.appOpenManager and registered an observer on the process
        // lifecycle.
        assertTrue(((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount() > 0);
        Device.run(300);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aConnectedVpnClosesTheApp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) Device.prepare().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a connected VPN network reported, Splash finishes during setup.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
    }

    /** The user leaves before the settings arrive: Home opens once, after the return. */
    @Test
    public void settingsArrivingAfterTheUserLeftOpenHomeOnlyOnReturn() throws Exception {
        Device.prepare();
        // Unlike setup(), these steps leave what the fetch posted unrun until the screen has stopped.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        controller.pause().stop();
        // 5200 ms pass while the screen is stopped and nothing starts. After the restart, another
        // 5200 ms starts Home exactly once, and the second null check shows there was no repeat.
        Device.run(5200);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.restart().start().resume();
        Device.run(5200);
        assertEquals(HomeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void offlineShowsThePanelAndRetryFetches() throws Exception {
        Application app = Device.prepare();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network means offline, which makes Splash show the panel. Restoring the
        // network and tapping retry hides it, and Home starts within 5200 ms.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View panel = splash.findViewById(0x7f0a015d);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        splash.findViewById(0x7f0a0262).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        Device.run(5200);
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void unreadableSettingsShowTheNoInternetPanel() throws Exception {
        // A settings file that does not exist is treated like no connection: the panel shows and
        // the other view is hidden.
        Device.prepare(new File("no-such-settings.json"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.run(200);
        assertEquals(View.VISIBLE, splash.findViewById(0x7f0a015d).getVisibility());
        assertEquals(View.GONE, splash.findViewById(0x7f0a01b7).getVisibility());
    }

    @Test
    public void forcedUpdateHoldsTheUserAndYesOpensTheAppLink() throws Exception {
        Device.prepare(settings("isForceUpdate", 1, "appLink", "market://details?id=x"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Even at 6000 ms, past the usual delay, the forced update keeps a dialog up and starts
        // nothing. Its confirm button opens a VIEW intent on AppConfig.appLink.
        Device.run(6000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(0x7f0a0279).performClick();
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=x", view.getDataString());
        // The static flag set from the document is put back to 0 so later tests are not held by
        // the dialog.
        AppConfig.isForceUpdate = 0;
    }
}
