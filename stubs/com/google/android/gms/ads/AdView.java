/*
 * Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt here): a plain,
 * empty view that can sit in layouts. No ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, while the real AdView requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
