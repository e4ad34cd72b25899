/*
 * Exposes the device's Android release string and SDK level as constants read once at class
 * initialization.
 */
package com.galtara.blockpuzzle;

import android.os.Build;

public class BuildInfo
{
    public final static String RELEASE_VERSION = Build.VERSION.RELEASE;
    public final static int SDK_VERSION = Build.VERSION.SDK_INT;
}
