// Stand-in for Google Mobile Ads' banner view: loading shows a plain box labelled "광고" of the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Loads the banner: replaces the content with the labelled box. */
    public void loadAd(AdRequest request) {
        if (this.adUnitId == null || this.adSize == null) {
            throw new IllegalStateException("setAdUnitId and setAdSize must be called before loadAd");
        }
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("광고");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(label, new LayoutParams(Math.round(this.adSize.width * density), Math.round(this.adSize.height * density), Gravity.CENTER));
    }

    /** Destroys the banner: removes its content. */
    public void destroy() {
        removeAllViews();
    }

    /** Pauses the banner; the plain box has nothing to pause. */
    public void pause() {
    }

    /** Resumes the banner; the plain box has nothing to resume. */
    public void resume() {
    }
}
