/*
 * Holds the ad settings read from one server XML document. ConfigParser.parseConfig creates an
 * instance, sets each int field from a matching child tag of the data element, and fills the games
 * list with GameInfo entries. A field is 0 when its tag is absent or its text is not a whole
 * number. The class only stores and returns values and checks nothing, so zero or negative numbers
 * pass through unchanged.
 */
package com.zenlenix.cm.model;

import java.util.List;

public final class AdConfig {
    private int downloadInterval;
    private int showInterval;
    private int minShowInterval;
    /**
     * The four max counts are independent. parseConfig sets each one from its own tag, and nothing
     * here relates them to each other.
     */
    private int maxAdCount;
    private int maxWifiAdCount;
    private int maxBootAdCount;
    private int maxPackageInstallAdCount;
    private int delayWifiAd;
    private int delayBootAd;
    private int delayPackageInstallAd;
    /**
     * A raw list that ConfigParser fills with GameInfo objects, or with an empty ArrayList when
     * the data element has no game tag. It stays null on a fresh instance that parseConfig never
     * filled.
     */
    private List games;

    public final int getDownloadInterval() {
        return downloadInterval;
    }

    public final void setDownloadInterval(int downloadInterval) {
        this.downloadInterval = downloadInterval;
    }

    public final void setGames(List games) {
        this.games = games;
    }

    public final int getShowInterval() {
        return showInterval;
    }

    public final void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    /**
     * Returns the stored list itself rather than a copy, so anything a caller adds or removes
     * shows up in this object.
     */
    public final List getGames() {
        return games;
    }

    public final void setMinShowInterval(int minShowInterval) {
        this.minShowInterval = minShowInterval;
    }

    public final int getMinShowInterval() {
        return minShowInterval;
    }

    public final void setMaxAdCount(int maxAdCount) {
        this.maxAdCount = maxAdCount;
    }

    public final int getMaxAdCount() {
        return maxAdCount;
    }

    public final void setMaxWifiAdCount(int maxWifiAdCount) {
        this.maxWifiAdCount = maxWifiAdCount;
    }

    public final int getMaxWifiAdCount() {
        return maxWifiAdCount;
    }

    public final void setMaxBootAdCount(int maxBootAdCount) {
        this.maxBootAdCount = maxBootAdCount;
    }

    public final int getMaxBootAdCount() {
        return maxBootAdCount;
    }

    public final void setMaxPackageInstallAdCount(int maxPackageInstallAdCount) {
        this.maxPackageInstallAdCount = maxPackageInstallAdCount;
    }

    public final int getMaxPackageInstallAdCount() {
        return maxPackageInstallAdCount;
    }

    public final void setDelayWifiAd(int delayWifiAd) {
        this.delayWifiAd = delayWifiAd;
    }

    public final int getDelayWifiAd() {
        return delayWifiAd;
    }

    public final void setDelayBootAd(int delayBootAd) {
        this.delayBootAd = delayBootAd;
    }

    public final int getDelayBootAd() {
        return delayBootAd;
    }

    public final void setDelayPackageInstallAd(int delayPackageInstallAd) {
        this.delayPackageInstallAd = delayPackageInstallAd;
    }

    public final int getDelayPackageInstallAd() {
        return delayPackageInstallAd;
    }
}
