/*
 * Random-number helpers and scale factors that relate the window size to
 * GameConfig.VIEWPORT_HEIGHT.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.Gdx;

public class MathUtil {
    public static int randomInt(int low, int high) {
        // For low < high the result runs from low to high - 1, for example (0, 3) gives 0, 1 or 2.
        return (int)(low + (high - low) * Math.random());
    }

    public static double randomGaussian(double center, double spread) {
        // sum of three uniform samples approximates a bell curve
        double sum = (Math.random() * 2 - 1) + (Math.random() * 2 - 1) + (Math.random() * 2 - 1);

        // The sum lies in [-3, 3], so the result stays within center ± 3·spread and is densest
        // near center.
        return sum * spread + center;
    }

    public static float getAspectScale() {
        return ((float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight()) * GameConfig.VIEWPORT_HEIGHT;
    }

    public static float getScreenScale() {
        return Gdx.graphics.getHeight() / GameConfig.VIEWPORT_HEIGHT;
    }
}
