package com.galtara.blockpuzzle;

import com.badlogic.gdx.graphics.Color;

public class GameConfig
{
    public static float VIEWPORT_WIDTH = 480;
    public static float VIEWPORT_HEIGHT = 800;
    
    public static String SERVER_URL = "http://promo-server.example";
    public static boolean ANALYTICS_ENABLED = true;

    public static int MAX_ROWS = 8;
    public static int MAX_COLUMNS = 8;

    public static float BUTTON_WIDTH = 400;
    public static float BUTTON_HEIGHT = 136;
    public static float LOGO_WIDTH = 167;
    public static float LOGO_HEIGHT = 130;

    public static float PANEL_HEIGHT = 211;

    public static float BOTTOM_PANEL_Y = VIEWPORT_HEIGHT - 386;
    public static float TOP_OFFSET = -9;
    public static float BOTTOM_OFFSET = -85;
    public static int BLOCK_COUNT = 10;
    public static int BLOCK_SIZE = 50;

    public static String[] PROMO_PATHS =
            new String[]{"0000ff", "00ffff", "00ff00", "ff00ff", "ffa500", "ff69b4", "ff0000"};

    public static int COLOR_COUNT = 7;
    public static String[] COLOR_NAMES = new String[]{"blue", "cyan", "green", "magenta", "orange", "pink", "red"};

    public static String DEFAULT_AD_NETWORK = "admob";
    public static String[] AD_NETWORKS = {"admob"};

    public static float SHAKE_AMOUNT = 7;
    public static float SHAKE_NEGATIVE = -7;
    public static float ZERO_OFFSET = 0;
    public static float ANIMATION_SPEED = 0.2f;
    public static float TITLE_WIDTH = 130;
    public static float TITLE_HEIGHT = 130;

    public static String[] FONT_FILES = new String[] {"Closeness-Bold.ttf"};

    public static int MENU_MODE = 0;
    public static int MENU_FONT_SIZE = 22;
    public static int MENU_BORDER = 2;
    public static  int MENU_ALIGN = 0;
    public static  int MENU_PAD = 0;

    
    public static Color MENU_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color MENU_MAIN_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color MENU_LIGHT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static int GAME_MODE = 0;
    public static int GAME_FONT_SIZE = 22;
    public static int GAME_BORDER = 2;
    public static  int GAME_ALIGN = 0;
    public static  int GAME_PAD = 0;

    
    public static Color GAME_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color GAME_MAIN_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color GAME_LIGHT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static int SCORE_MODE = 0;
    public static int SCORE_FONT_SIZE = 30;
    public static int SCORE_BORDER = 2;
    public static  int SCORE_ALIGN = 0;
    public static  int SCORE_PAD = 0;

    
    public static Color SCORE_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color SCORE_MAIN_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color SCORE_LIGHT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static int BEST_MODE = 0;
    public static int BEST_FONT_SIZE = 30;
    public static int BEST_BORDER = 2;
    public static  int BEST_ALIGN = 0;
    public static  int BEST_PAD = 0;

    
    public static Color BEST_SHADOW_COLOR = new Color(0, 0, 0, 0.3f);
    public static Color BEST_MAIN_COLOR = new Color(0.12941177f, 0.05490196f, 0.28235295f, 1);
    public static Color BEST_LIGHT_COLOR = new Color(0.88235295f, 0.88235295f, 0.88235295f, 1f);



    public static float BUTTON_X_OFFSET = 0;
    public static float PLAY_BUTTON_Y = VIEWPORT_HEIGHT / 2 + 215;
    public static float MENU_X_OFFSET = 0;
    public static float MENU_BUTTON_Y = VIEWPORT_HEIGHT / 2 + 40;
    public static float HALF_SCREEN_ROW = 180;
    public static float RIGHT_EDGE = VIEWPORT_HEIGHT - 80;
    public static float LEFT_SHIFT = -155;
    public static float LEFT_EDGE = (float) VIEWPORT_HEIGHT / 2 - 200;
    public static float RIGHT_SHIFT = 155;
    public static float LEFT_EDGE_COPY = LEFT_EDGE;
    public static float PANEL_WIDTH = 440;
    public static float PANEL_SMALL_HEIGHT = 44;
    public static float PANEL_MID_WIDTH = 285;
    public static float ICON_SIZE = 65;
    public static float ICON_HALF_SIZE = 95;
    public static float ICON_SMALL_SIZE = 30;
    public static float ICON_OFFSET = 100;

    public static float ICON_SIZE_COPY = ICON_SIZE;
    public static float ICON_HALF_SIZE_COPY = ICON_HALF_SIZE;
    public static float ICON_SMALL_SIZE_COPY = ICON_SMALL_SIZE;
    public static float FADE_START = 0;
    public static float TOP_BUTTON_Y = VIEWPORT_HEIGHT / 2 + 280;
    public static float TOP_BUTTON_OFFSET = -110;
    public static float HEADER_Y = VIEWPORT_HEIGHT / 2 + 170;
    public static float HEADER_OFFSET = -111;
    public static float HEADER_LOW_Y = HEADER_Y - 45;
    public static float HEADER_WIDTH = 118;
    public static float HEADER_Y_COPY = HEADER_Y;
    public static float HEADER_WIDTH_COPY = 121;
    public static float HEADER_LOW_Y_COPY = HEADER_LOW_Y;
    public static float SCORE_X = 0;
    public static float SCORE_Y = (float) VIEWPORT_HEIGHT / 2 - 10;
    public static float SCORE_OFFSET = -120;
    public static float BOARD_Y = (float) VIEWPORT_HEIGHT / 2 - 170;
    public static float BOARD_WIDTH = 120;
    public static float BOARD_Y_COPY = BOARD_Y;
    public static float LINE_WIDTH = 2;
    public static float TOP_PANEL_Y = VIEWPORT_HEIGHT / 2 + 230;
    public static float TOP_PANEL_X = 0;
    public static float BOTTOM_PANEL_X = VIEWPORT_HEIGHT / 2 + 70;
    public static float PIECE_OFFSET = -100;
    public static float PIECE_Y = VIEWPORT_HEIGHT / 2 - 150;
    public static float PIECE_OFFSET_NEG = -PIECE_OFFSET;
    public static float PIECE_Y_COPY = PIECE_Y;

    public static float DRAG_OFFSET = -185;
    public static float DRAG_Y = VIEWPORT_HEIGHT - 80;
    public static float HINT_OFFSET = -130;
    public static float HINT_WIDTH = 250;
    public static float HINT_OFFSET_NEG = -HINT_OFFSET;
    public static float HINT_WIDTH_COPY = HINT_WIDTH;
    public static boolean SOUND_ENABLED = true;
    public static float TUTORIAL_Y = 290;
    public static float TUTORIAL_OFFSET = -5;
    public static float TUTORIAL_SCALE = 0.7f;


}
