/*
 * Holds one game entry that ConfigParser.parseGames builds from a game element. That parser
 * requires the image URL and package name; web URL, priority, publishers and countries are
 * optional. Name and publishers can be set here but have no getter.
 */
package com.zenlenix.cm.model;

import java.util.List;

public final class GameInfo {
    private String name;
    private String imageURL;
    private String packageName;
    private String webURL;
    /**
     * This is 0 when the priority tag is missing or its text is not a whole number.
     */
    private int priority;
    /**
     * Holds the comma-split strings from the publishers tag, or null when that tag is absent or
     * holds no tokens.
     */
    private List publishers;
    private List countries;

    public final String getImageURL() {
        return imageURL;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPublishers(List publishers) {
        this.publishers = publishers;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setCountries(List countries) {
        this.countries = countries;
    }

    public final void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public final String getWebURL() {
        return webURL;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public final List getCountries() {
        return countries;
    }
}
