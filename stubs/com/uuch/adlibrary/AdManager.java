// Plain stand-in for the ad dialog library (com.uuch.adlibrary), which no registry here serves: an
// ad service is not rebuilt. It takes the settings the app gives and shows no ad.
package com.uuch.adlibrary;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

public class AdManager {
    public AdManager(Activity context, List<AdInfo> advInfoListList) {
    }

    public AdManager setOverScreen(boolean overScreen) {
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        return this;
    }

    public AdManager setPadding(int padding) {
        return this;
    }

    public AdManager setWidthPerHeight(float widthPerHeight) {
        return this;
    }

    public AdManager setBackViewColor(int backViewColor) {
        return this;
    }

    public AdManager setAnimBackViewTransparent(boolean animBackViewTransparent) {
        return this;
    }

    public AdManager setDialogCloseable(boolean dialogCloseable) {
        return this;
    }

    public AdManager setBounciness(double bounciness) {
        return this;
    }

    public AdManager setSpeed(double speed) {
        return this;
    }

    public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
        return this;
    }

    /**
     * Shows no dialog in this stub, unlike the library, where it opens the ad dialog with the
     * given entrance animation.
     */
    public void showAdDialog(int animType) {
    }

    public void dismissAdDialog() {
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }
}
