package com.solrario.Doraemonhindivideo;

import java.io.Serializable;

/**
 * Class to store the settings of the app.
 */
public class AppSettings implements Serializable {
    String privacyUrl;
    String moreAppsUrl;
    String contactEmail;
    String shareText;
    String rateUrl;
    String pageToken;
    String versionName;
    String[] titles;
    String[] descriptions;
    String updateMessage;
    String appName;
    String[] categories;
    String[] videoIds;
    Boolean flagged;

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    boolean showAds;

    public void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    boolean showInterstitial;
    boolean showBanner;

    public void setAppName(String name) {
        appName = name;
    }

    public void setMediaLists(String[] newTitles, String[] categories, String[] descriptions, String[] videoIds) {
        titles = newTitles;
        this.descriptions = descriptions;
        this.videoIds=videoIds;
        this.categories=categories;
    }

    public void setPrivacyUrl(String url) {
        privacyUrl = url;
    }


    public void setPageToken(String token) {
        pageToken = token;
    }

    public void setShareText(String text) {
        shareText = text;
    }

    public void setFlagged(boolean flag) {
        flagged = flag;
    }

    public void setMoreAppsUrl(String url) {
        moreAppsUrl = url;
    }

    public void setRateUrl(String url) {
        rateUrl = url;
    }

    public void setContactEmail(String email) {
        contactEmail = email;
    }

    public void setVersionName(String name) {
        versionName = name;
    }

    public void setUpdateMessage(String message) {
        updateMessage = message;
    }
}
