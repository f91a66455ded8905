/*
 * Runs the splash screen: creating it starts loading an interstitial ad, loads a banner only when
 * a network is connected or connecting, and asks once for the gallery permission chosen for the
 * SDK level. The start button handler startapp opens SelectionActivity, showing the interstitial
 * first if it has finished loading. In that case navigation waits until the ad is closed, and a
 * fresh interstitial is loaded at that point. A permission result under request code 112 that
 * still leaves the permission missing triggers the same request again.
 */
package apps.shadow.picmix.selfiephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import apps.shadow.picmix.selfiephotoeditor.data.SelectionActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends Activity {
    private static final String TAG = Splash.class.getSimpleName();
    // The pickers read the gallery; from SDK 33 on that takes the read-images permission.
    private static final String STORAGE_PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE";
    private AdView adView;
    InterstitialAd interstitialAd;
    boolean adShowing = false;
    private final Runnable resetAdShowingTask = new Runnable() {
        @Override
        public void run() {
            adShowing = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Created here so that startapp, which dereferences interstitialAd with no null check,
        // always finds an instance; the load itself runs in the background.
        loadInterstitialAd();

        LinearLayout linearLayout;
        linearLayout = (LinearLayout) findViewById(R.id.linerdata);
        // Offline, no banner request is made and the linerdata layout is hidden instead.
        if (isNetworkAvailable()) {
            adView = (AdView) this.findViewById(R.id.adView);
            // Request for Ads
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            // Load ads into Banner Ads
            adView.loadAd(adRequest);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        //runtime permission
        int permissionCheck = checkSelfPermission(STORAGE_PERMISSION);
        // Unless the permission is granted, it is asked for, once: on a
        // re-create the pending request is still open.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && savedInstanceState == null) {
            requestPermissions(new String[]{STORAGE_PERMISSION}, 112);
        }
    }

    public void startapp(View view) {
        // isLoaded is false while the ad is still loading or if loading failed; the user is then
        // taken on at once rather than kept waiting.
        if (interstitialAd.isLoaded()) {
            // The listener is attached on each click, and navigation happens only inside
            // onAdClosed, so the next screen opens after the ad is dismissed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Replaces the field with a new, loading instance for the next click; the
                    // listener set above stays on the ad that was just shown.
                    loadInterstitialAd();
                    Intent intent = new Intent(Splash.this, SelectionActivity.class);
                    startActivity(intent);
                }
            });
            interstitialAd.show();
        } else {
            Intent intent = new Intent(Splash.this, SelectionActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 112:
                // Reads the current permission state rather than grantResults, so an empty or
                // cancelled result counts as not granted.
                boolean permissionCheck = (checkSelfPermission(STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED);

                if (!permissionCheck) {
                    // Asks again each time the result leaves the permission ungranted.
                    requestPermissions(new String[]{STORAGE_PERMISSION}, 112);
                }
                break;

            default:
                break;
        }
    }

    //check internet connection
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // activeNetworkInfo is null with no active network; a network that is still connecting
        // already counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Each call builds a new InterstitialAd with the ad unit id from resources and starts an
     * asynchronous load, overwriting the previous field value.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(Splash.this);
        interstitialAd.setAdUnitId(Splash.this.getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
}
