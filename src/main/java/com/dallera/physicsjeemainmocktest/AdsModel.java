package com.dallera.physicsjeemainmocktest;

/**
 * One child of the remote database's "NetworkID" node: the ad network ids, filled by
 * DataSnapshot.getValue from the keys of the same names. isGAds "true" picks Google's ads.
 */
public class AdsModel {
    private String gApkID, gBannerID, gFullscreenID, fBannerID, fFullscreenID, isGAds;

    public String getgApkID() {
        return gApkID;
    }

    public String getgBannerID() {
        return gBannerID;
    }

    public String getgFullscreenID() {
        return gFullscreenID;
    }

    public String getfBannerID() {
        return fBannerID;
    }

    public String getfFullscreenID() {
        return fFullscreenID;
    }

    public String getIsGAds() {
        return isGAds;
    }
}
