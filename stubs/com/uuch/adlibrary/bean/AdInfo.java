// Plain stand-in for the ad dialog library's AdInfo (com.uuch.adlibrary.bean), which no registry
// here serves.
package com.uuch.adlibrary.bean;

/**
 * This stub has no setters, so both getters return null.
 */
public class AdInfo {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
