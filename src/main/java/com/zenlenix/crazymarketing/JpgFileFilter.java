/*
 * Accepts file names ending in ".jpg" and ignores the directory argument. The test is
 * case-sensitive, so "AD.JPG" is rejected.
 */
package com.zenlenix.crazymarketing;

import java.io.File;
import java.io.FilenameFilter;

final class JpgFileFilter implements FilenameFilter{
    final ShowAdActivity activity;

    JpgFileFilter(ShowAdActivity showAdActivity) {
        activity = showAdActivity;
    }

    public final boolean accept(File file, String name) {
        return name.endsWith(".jpg");
    }
}
