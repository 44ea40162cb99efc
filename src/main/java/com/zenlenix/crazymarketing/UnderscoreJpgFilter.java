/*
 * Accepts only ".jpg" names that start with "_", such as "_ad.jpg". Together with
 * RegularJpgFilter, it puts every ".jpg" name into exactly one of the two groups.
 */
package com.zenlenix.crazymarketing;

import java.io.File;
import java.io.FilenameFilter;

final class UnderscoreJpgFilter implements FilenameFilter{
    final ShowAdActivity activity;

    UnderscoreJpgFilter(ShowAdActivity showAdActivity) {
        activity = showAdActivity;
    }

    public final boolean accept(File file, String name) {
        return name.startsWith("_") && name.endsWith(".jpg");
    }
}
