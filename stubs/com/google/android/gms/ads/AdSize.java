/*
 * Stand-in for Google Mobile Ads' AdSize: only the smart banner size the project asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** Full width (-1), automatic height (-2). */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
