/*
 * Central mutable constants for the game's layout, board size, scoring, colours, fonts, server
 * address and ad networks. Static fields are initialized in textual order, so values derived from
 * VIEWPORT_HEIGHT or from other fields use the values set earlier in this class. Assigning a base
 * field at run time does not update the fields derived from it.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.graphics.Color;

public class GameConfig
{
    /**
     * The virtual screen size that the fixed positions below are measured in.
     */
    public static float VIEWPORT_WIDTH = 480;
    public static float VIEWPORT_HEIGHT = 800;
    
    /**
     * Read once by CrossPromotion when that class initializes.
     */
    public static String SERVER_URL = "http://promo-server.example";
    public static boolean CROSS_PROMOTION_ENABLED = true;

    /**
     * The board is a grid of MAX_ROWS by MAX_COLUMNS cells, 8 by 8 here.
     */
    public static int MAX_ROWS = 8;
    public static int MAX_COLUMNS = 8;

    public static float BOARD_WIDTH = 400;
    public static float BOARD_TOP_MARGIN = 136;
    public static float SLOT_Y = 167;
    public static float SLOT_SPACING = 130;

    public static float HAND_TARGET_X = 211;

    /**
     * Works out as 800 - 386 = 414 from the viewport height above.
     */
    public static float HAND_TARGET_Y = VIEWPORT_HEIGHT - 386;
    public static float HAND_OFFSET_X = -9;
    public static float HAND_OFFSET_Y = -85;
    /**
     * Scoring rates per cell: 10 points for each cell placed and 50 for each cell cleared.
     */
    public static int POINTS_PER_PLACED_CELL = 10;
    public static int POINTS_PER_CLEARED_CELL = 50;

    /**
     * Hex colour strings listed in the same order as COLOR_NAMES, seven entries each.
     */
    public static String[] COLOR_CODES =
            new String[]{"0000ff", "00ffff", "00ff00", "ff00ff", "ffa500", "ff69b4", "ff0000"};

    /**
     * Set by hand; nothing ties it to the lengths of COLOR_CODES or COLOR_NAMES, so it does not
     * change when entries are added.
     */
    public static int COLOR_COUNT = 7;
    public static String[] COLOR_NAMES = new String[]{"blue", "cyan", "green", "magenta", "orange", "pink", "red"};

    /**
     * The default network name matches the name AdmobAds.getName returns.
     */
    public static String DEFAULT_AD_NETWORK = "admob";
    public static String[] AD_NETWORKS = {"admob"};

    public static float SHADOW_OFFSET_X = 7;
    public static float SHADOW_OFFSET_Y = -7;
    public static float SHADOW_ALPHA = 0;
    public static float GLOW_INTENSITY = 0.2f;
    public static float SLOT_HIT_WIDTH = 130;
    public static float SLOT_HIT_HEIGHT = 130;

    /**
     * Font files; the *_FONT_GENERATOR fields below are indices into this array, and each
     * currently selects its first entry.
     */
    public static String[] FONT_FILES = new String[] {"Closeness-Bold.ttf"};

    /**
     * The small, medium, large and title font groups share the same structure: generator index,
     * size, border width, shadow offset and three colours.
     */
    public static int SMALL_FONT_GENERATOR = 0;
    public static int SMALL_FONT_SIZE = 22;
    public static int SMALL_FONT_BORDER = 2;
    public static  int SMALL_FONT_SHADOW_X = 0;
    public static  int SMALL_FONT_SHADOW_Y = 0;

    
    public static Color SMALL_FONT_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color SMALL_FONT_BORDER_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color SMALL_FONT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static int MEDIUM_FONT_GENERATOR = 0;
    public static int MEDIUM_FONT_SIZE = 22;
    public static int MEDIUM_FONT_BORDER = 2;
    public static  int MEDIUM_FONT_SHADOW_X = 0;
    public static  int MEDIUM_FONT_SHADOW_Y = 0;

    
    public static Color MEDIUM_FONT_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color MEDIUM_FONT_BORDER_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color MEDIUM_FONT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static int LARGE_FONT_GENERATOR = 0;
    public static int LARGE_FONT_SIZE = 30;
    public static int LARGE_FONT_BORDER = 2;
    public static  int LARGE_FONT_SHADOW_X = 0;
    public static  int LARGE_FONT_SHADOW_Y = 0;

    
    public static Color LARGE_FONT_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color LARGE_FONT_BORDER_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color LARGE_FONT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static int TITLE_FONT_GENERATOR = 0;
    public static int TITLE_FONT_SIZE = 30;
    public static int TITLE_FONT_BORDER = 2;
    public static  int TITLE_FONT_SHADOW_X = 0;
    public static  int TITLE_FONT_SHADOW_Y = 0;

    
    public static Color TITLE_FONT_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color TITLE_FONT_BORDER_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color TITLE_FONT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static float MENU_LOGO_X_OFFSET = 0;
    /**
     * 800 / 2 + 215 = 615.
     */
    public static float MENU_LOGO_Y = VIEWPORT_HEIGHT / 2 + 215;
    public static float PLAY_BUTTON_X_OFFSET = 0;
    /**
     * 800 / 2 + 40 = 440.
     */
    public static float PLAY_BUTTON_Y = VIEWPORT_HEIGHT / 2 + 40;
    public static float SHARE_BUTTON_X_OFFSET = 180;
    /**
     * 800 - 80 = 720.
     */
    public static float SHARE_BUTTON_Y = VIEWPORT_HEIGHT - 80;
    public static float LEFT_BUTTON_X_OFFSET = -155;
    /**
     * 800 / 2 - 200 = 200. The right button reuses this value, so both sit at the same height.
     */
    public static float LEFT_BUTTON_Y = VIEWPORT_HEIGHT / 2 - 200;
    public static float RIGHT_BUTTON_X_OFFSET = 155;
    public static float RIGHT_BUTTON_Y = LEFT_BUTTON_Y;
    public static float PAUSE_BUTTON_X = 440;
    public static float PAUSE_BUTTON_TOP_OFFSET = 44;
    public static float SCORE_LABEL_X = 285;
    public static float SCORE_LABEL_TOP_OFFSET = 65;
    public static float SCORE_LABEL_WIDTH = 95;
    public static float SCORE_LABEL_HEIGHT = 30;
    public static float BEST_LABEL_X = 100;

    /**
     * The best label copies the score label's offset and size, 65, 95 and 30, at the values they
     * hold when this line runs.
     */
    public static float BEST_LABEL_TOP_OFFSET = SCORE_LABEL_TOP_OFFSET;
    public static float BEST_LABEL_WIDTH = SCORE_LABEL_WIDTH;
    public static float BEST_LABEL_HEIGHT = SCORE_LABEL_HEIGHT;
    public static float LOSE_TITLE_X_OFFSET = 0;
    /**
     * 800 / 2 + 280 = 680.
     */
    public static float LOSE_TITLE_Y = VIEWPORT_HEIGHT / 2 + 280;
    public static float HIGHSCORE_TEXT_X_OFFSET = -110;
    /**
     * 800 / 2 + 170 = 570. The your-score text copies this height.
     */
    public static float HIGHSCORE_TEXT_Y = VIEWPORT_HEIGHT / 2 + 170;
    public static float LOSE_BEST_X_OFFSET = -111;
    /**
     * 570 - 45 = 525. The lose score copies this height.
     */
    public static float LOSE_BEST_Y = HIGHSCORE_TEXT_Y - 45;
    public static float YOUR_SCORE_TEXT_X_OFFSET = 118;
    public static float YOUR_SCORE_TEXT_Y = HIGHSCORE_TEXT_Y;
    public static float LOSE_SCORE_X_OFFSET = 121;
    public static float LOSE_SCORE_Y = LOSE_BEST_Y;
    public static float REPLAY_BUTTON_X_OFFSET = 0;
    /**
     * 800 / 2 - 10 = 390.
     */
    public static float REPLAY_BUTTON_Y = VIEWPORT_HEIGHT / 2 - 10;
    public static float LOSE_MENU_BUTTON_X_OFFSET = -120;
    /**
     * 800 / 2 - 170 = 230. The score button copies this height.
     */
    public static float LOSE_MENU_BUTTON_Y = VIEWPORT_HEIGHT / 2 - 170;
    public static float SCORE_BUTTON_X_OFFSET = 120;
    public static float SCORE_BUTTON_Y = LOSE_MENU_BUTTON_Y;
    public static float PAUSE_TITLE_X_OFFSET = 2;
    /**
     * 800 / 2 + 230 = 630.
     */
    public static float PAUSE_TITLE_Y = VIEWPORT_HEIGHT / 2 + 230;
    public static float PAUSE_PLAY_BUTTON_X_OFFSET = 0;
    /**
     * 800 / 2 + 70 = 470.
     */
    public static float PAUSE_PLAY_BUTTON_Y = VIEWPORT_HEIGHT / 2 + 70;
    public static float PAUSE_MENU_BUTTON_X_OFFSET = -100;
    /**
     * 800 / 2 - 150 = 250.
     */
    public static float PAUSE_MENU_BUTTON_Y = VIEWPORT_HEIGHT / 2 - 150;
    /**
     * Mirrors the pause menu button offset: -(-100) = 100, at the same height of 250.
     */
    public static float RESTART_BUTTON_X_OFFSET = -PAUSE_MENU_BUTTON_X_OFFSET;
    public static float RESTART_BUTTON_Y = PAUSE_MENU_BUTTON_Y;

    public static float PAUSE_SHARE_BUTTON_X_OFFSET = -185;
    /**
     * 800 - 80 = 720, the same height as the menu share button.
     */
    public static float PAUSE_SHARE_BUTTON_Y = VIEWPORT_HEIGHT - 80;
    public static float YES_BUTTON_X_OFFSET = -130;
    public static float YES_BUTTON_Y = 250;
    /**
     * Mirrors the yes button: -(-130) = 130, at the same height of 250.
     */
    public static float NO_BUTTON_X_OFFSET = -YES_BUTTON_X_OFFSET;
    public static float NO_BUTTON_Y = YES_BUTTON_Y;
    public static boolean EXIT_PROMO_ENABLED = true;
    public static float PROMO_Y = 290;
    public static float PROMO_X_OFFSET = -5;
    public static float PROMO_SCALE = 0.7f;


}
