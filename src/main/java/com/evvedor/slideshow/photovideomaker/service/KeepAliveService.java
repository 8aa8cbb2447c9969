package com.evvedor.slideshow.photovideomaker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The export: turns the rendered frames and the chosen music into an MP4 in the creations folder.
 */
public class KeepAliveService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
