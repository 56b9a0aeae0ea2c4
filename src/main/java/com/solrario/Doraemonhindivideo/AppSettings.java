/*
 * Mutable holder for app settings: setters fill package-private fields that code in the same
 * package reads directly, with no validation or copying.
 */
package com.solrario.Doraemonhindivideo;

import java.io.Serializable;

/**
 * Class to store the settings of the app.
 */
public class AppSettings implements Serializable {
    String admobInterstitial;
    String item1Url;
    String item2Url;
    String item1Text;
    String item2Text;
    String moreAppsUrl;
    String item3Text;
    String[] titles;
    String[] descriptions;
    String item3Url;
    String admobBanner;
    String[] categories;
    String[] videoIds;
    /**
     * Boxed, unlike the other flags, so it stays null until setShowMoreApps is called, and
     * unboxing it before then throws NullPointerException.
     */
    Boolean showMoreApps;

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    /**
     * Primitive flags default to false until their setters run.
     */
    boolean showAds;

    public void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public void setShowVirality(boolean showVirality) {
        this.showVirality = showVirality;
    }

    boolean showInterstitial;
    boolean showVirality;

    public void setAdmobBanner(String id) {
        admobBanner = id;
    }

    /**
     * The four arrays are stored as given, without copying or length checks, so later changes to a
     * caller's array show here too.
     */
    public void setMediaLists(String[] newTitles, String[] categories, String[] descriptions, String[] videoIds) {
        titles = newTitles;
        this.descriptions = descriptions;
        this.videoIds=videoIds;
        this.categories=categories;
    }

    public void setAdmobInterstitial(String id) {
        admobInterstitial = id;
    }


    public void setMoreAppsUrl(String url) {
        moreAppsUrl = url;
    }

    public void setItem1Text(String text) {
        item1Text = text;
    }

    public void setShowMoreApps(boolean flag) {
        showMoreApps = flag;
    }

    public void setItem1Url(String url) {
        item1Url = url;
    }

    public void setItem2Text(String text) {
        item2Text = text;
    }

    public void setItem2Url(String url) {
        item2Url = url;
    }

    public void setItem3Text(String text) {
        item3Text = text;
    }

    public void setItem3Url(String url) {
        item3Url = url;
    }
}
