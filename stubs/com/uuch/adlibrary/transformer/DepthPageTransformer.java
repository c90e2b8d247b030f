// Plain stand-in for the ad dialog library's DepthPageTransformer (com.uuch.adlibrary.transformer),
// which no registry here serves: pages keep their place.
package com.uuch.adlibrary.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * Leaves every page unchanged, unlike the library's depth fade-and-scale effect.
     */
    @Override
    public void transformPage(View page, float position) {
    }
}
