// Stand-in for the ads SDK, which no registry here serves: only what Utils calls.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading finishes later on the main thread and then tells the listener set by then. Once loaded,
 * show() puts up a plain dialog that names the ad unit in place of an ad.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and loading always succeeds on the next main-looper turn, unlike the
     * real SDK, which fetches an ad and can fail.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        if (loaded) {
            new AlertDialog.Builder(context).setTitle("Ad").setMessage(adUnitId).show();
        }
    }
}
