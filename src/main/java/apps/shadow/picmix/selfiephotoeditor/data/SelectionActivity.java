/*
 * Main menu screen: it loads a banner ad when a network is available and preloads interstitials,
 * then routes each of four tiles to a photo selector screen. Every tile handler checks whether the
 * current interstitial is loaded. If it is, the handler shows it and waits until the ad closes,
 * then starts loading a new one, sets the AppState.singlePhotoMode and AppState.collageFrameMode
 * flags and opens the target screen. If it is not, the handler sets the flags and opens the screen
 * right away. Back restarts Splash as the root of a new task.
 */
package apps.shadow.picmix.selfiephotoeditor.data;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import apps.shadow.picmix.selfiephotoeditor.R;
import apps.shadow.picmix.selfiephotoeditor.Splash;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppState;

public class SelectionActivity extends Activity{
	/**
	 * Single field that each load method overwrites with a new ad. After onCreate it holds the one
	 * from loadInterstitialForCollage, and it changes only when a closed ad triggers another load.
	 */
	InterstitialAd interstitialAd;
	private AdView adView;
    private DisplayMetrics displayMetrics;
    int bannerHeight = 400;
    int screenHeight;
    int screenWidth;
    @Override
     protected void onDestroy(){
        super.onDestroy();
    }
	
	@Override
	public void onBackPressed() {
		// NEW_TASK together with CLEAR_TASK clears the current task, so Splash becomes its only
		// activity. The superclass is not called, so the default back behavior does not run.
		Intent home_intent= new Intent(SelectionActivity.this, Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		startActivity(home_intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selection);
		loadInterstitialForMulti();
		loadInterstitialForSingle();
		loadInterstitialForCollage();
		LinearLayout linervi =(LinearLayout)findViewById(R.id.linerdata);
		// Without a connection no banner request is made, and the banner wrapper is removed from
		// the layout.
		if(isNetworkConnected()){
		adView=  (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		}else{
			linervi.setVisibility(View.GONE);
		}
        WindowManager w = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display d = w.getDefaultDisplay();


        DisplayMetrics metrics = new DisplayMetrics();

        d.getMetrics(metrics);
        // Screen size in pixels, stored in screenHeight and screenWidth.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
		LinearLayout scrapbook = (LinearLayout)findViewById(R.id.fun_scrapbook);
		LinearLayout square = (LinearLayout)findViewById(R.id.inst_squr);
		LinearLayout text_on_pic = (LinearLayout)findViewById(R.id.txt_fun);
		LinearLayout love_collage = (LinearLayout)findViewById(R.id.love_collage);
		scrapbook.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				launchFreeMultiSelector();
				
			}
		});
		// Square tile: opens FreeSinglePhotoSelectorActivity with singlePhotoMode true and
		// collageFrameMode false.
		square.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The screen change moves into onAdClosed, so the target opens only after the user
				// dismisses the ad; a fresh ad is requested first, so one may be ready when the
				// user comes back.
				if(interstitialAd.isLoaded()){
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {    
							super.onAdClosed();

							loadInterstitialForSingle();
							AppState.singlePhotoMode = true;
							 AppState.collageFrameMode=false;
							Intent activity = new Intent(SelectionActivity.this,
										FreeSinglePhotoSelectorActivity.class);
							startActivity(activity);

						}
					});
                    interstitialAd.show();}else{
                        AppState.singlePhotoMode = true;
                         AppState.collageFrameMode=false;
                        Intent activity = new Intent(SelectionActivity.this,
                                FreeSinglePhotoSelectorActivity.class);
                        startActivity(activity);

                    }
			}
		});
		// Text tile: opens CollagePhotoSelectorFrame with collageFrameMode true and
		// singlePhotoMode false.
		text_on_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(interstitialAd.isLoaded()){
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();

							loadInterstitialForCollage();
							AppState.collageFrameMode = true;
                            AppState.singlePhotoMode=false;

							Intent activity = new Intent(SelectionActivity.this,
									CollagePhotoSelectorFrame.class);
							startActivity(activity);

						}
					});
                    interstitialAd.show();
                   }
				else{
                    AppState.collageFrameMode = true;
                    AppState.singlePhotoMode=false;

                    Intent activity = new Intent(SelectionActivity.this,
                            CollagePhotoSelectorFrame.class);
                    startActivity(activity);
                }
			}
		});
		// Love collage tile: opens CollagePhotoSelector with both flags false, after reloading
		// through the multi ad unit.
		love_collage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(interstitialAd.isLoaded()){
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

							loadInterstitialForMulti();
							AppState.collageFrameMode =false;
                            AppState.singlePhotoMode=false;
							Intent activity = new Intent(SelectionActivity.this,
									CollagePhotoSelector.class);
							startActivity(activity);

						}
					});
                   interstitialAd.show(); }
				else{
                    AppState.collageFrameMode =false;
                    AppState.singlePhotoMode=false;
                    Intent activity = new Intent(SelectionActivity.this,
                            CollagePhotoSelector.class);
                    startActivity(activity);
                }


			}
		});

        }


        /**
         * Scrapbook tile: opens FreeMultiPhotoSelectorActivity with both flags false, the same
         * flags as the love collage tile but a different target screen.
         */
        private void launchFreeMultiSelector() {
		if(interstitialAd.isLoaded()){
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {

					// Load the next interstitial.
					super.onAdClosed();
					loadInterstitialForMulti();
					AppState.singlePhotoMode = false;
									AppState.collageFrameMode=false;
					Intent activity = new Intent(SelectionActivity.this,
					FreeMultiPhotoSelectorActivity.class);
					startActivity(activity);

				}
			});
			interstitialAd.show();

		 }
			else{
					AppState.singlePhotoMode = false;
									AppState.collageFrameMode=false;
				Intent activity = new Intent(SelectionActivity.this,
						FreeMultiPhotoSelectorActivity.class);
				startActivity(activity);

			}

	}

	@Override
	protected void onStop(){
		super.onStop();
	}
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// offline; otherwise a network that is still connecting also counts as connected.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else
			return ni.isConnectedOrConnecting();
	}
	
	
	/**
	 * Each loader builds a new InterstitialAd and drops the old one; the three differ only in the
	 * ad unit string resource they use.
	 */
	private void loadInterstitialForMulti() {
		interstitialAd = new InterstitialAd(this);
    	interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    	 AdRequest adRequest = new AdRequest.Builder().build();
    	 interstitialAd.loadAd(adRequest);
	}
	
	private void loadInterstitialForSingle() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen1));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	private void loadInterstitialForCollage() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen2));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

}
