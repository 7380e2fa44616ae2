/*
 * Holds app-wide constant flags and settings, such as splash display options and its interval.
 */
package com.zenvazo.ultimateguide.constants;

public class Data {

    public static final boolean isImageSplash = true;
    public static final int splashInterval = 4;

    public static final String appPackageName = "";

    public static final boolean isGuideForApp = false ;
}
