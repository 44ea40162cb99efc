package com.zenlenix.cm.model;

import java.util.List;

public final class AdConfig {
    private int downloadInterval;
    private int showInterval;
    private int minShowInterval;
    private int maxAdCount;
    private int maxWifiAdCount;
    private int maxBootAdCount;
    private int maxPackageInstallAdCount;
    private int delayWifiAd;
    private int delayBootAd;
    private int delayPackageInstallAd;
    private List games;

    public final int getDownloadInterval() {
        return downloadInterval;
    }

    public final void setDownloadInterval(int downloadInterval) {
        this.downloadInterval = downloadInterval;
    }

    public final void setGames(List list) {
        games = list;
    }

    public final int getShowInterval() {
        return showInterval;
    }

    public final void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public final List getGames() {
        return games;
    }

    public final void setMinShowInterval(int i) {
        minShowInterval = i;
    }

    public final int getMinShowInterval() {
        return minShowInterval;
    }

    public final void setMaxAdCount(int i) {
        maxAdCount = i;
    }

    public final int getMaxAdCount() {
        return maxAdCount;
    }

    public final void setMaxWifiAdCount(int i) {
        maxWifiAdCount = i;
    }

    public final int getMaxWifiAdCount() {
        return maxWifiAdCount;
    }

    public final void setMaxBootAdCount(int i) {
        maxBootAdCount = i;
    }

    public final int getMaxBootAdCount() {
        return maxBootAdCount;
    }

    public final void setMaxPackageInstallAdCount(int i) {
        maxPackageInstallAdCount = i;
    }

    public final int getMaxPackageInstallAdCount() {
        return maxPackageInstallAdCount;
    }

    public final void setDelayWifiAd(int i) {
        delayWifiAd = i;
    }

    public final int getDelayWifiAd() {
        return delayWifiAd;
    }

    public final void setDelayBootAd(int i) {
        delayBootAd = i;
    }

    public final int getDelayBootAd() {
        return delayBootAd;
    }

    public final void setDelayPackageInstallAd(int i) {
        delayPackageInstallAd = i;
    }

    public final int getDelayPackageInstallAd() {
        return delayPackageInstallAd;
    }
}
