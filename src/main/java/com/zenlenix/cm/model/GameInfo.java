package com.zenlenix.cm.model;

import java.util.List;

public final class GameInfo {
    private String name;
    private String imageURL;
    private String packageName;
    private String webURL;
    private int priority;
    private List publishers;
    private List countries;

    public final String getImageURL() {
        return imageURL;
    }

    public final void setPriority(int i) {
        priority = i;
    }

    public final void setName(String s) {
        name = s;
    }

    public final void setPublishers(List list) {
        publishers = list;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final void setCountries(List list) {
        countries = list;
    }

    public final void setImageURL(String s) {
        imageURL = s;
    }

    public final String getWebURL() {
        return webURL;
    }

    public final void setPackageName(String s) {
        packageName = s;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setWebURL(String s) {
        webURL = s;
    }

    public final List getCountries() {
        return countries;
    }
}
