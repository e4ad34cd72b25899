package com.galtara.blockpuzzle;

import com.badlogic.gdx.a.a.p.b_2;
import com.badlogic.gdx.a.e;
import com.badlogic.gdx.e.a.b.d;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.graphics.o;

/**
 * loadAssets only queues files. initAssets reads them back from assetManager, so it must run after
 * loading finishes.
 */
public class Assets {
    public static p atlas;
    public static d skin;
    public static com.badlogic.gdx.graphics.g2d.d smallFont;
    public static com.badlogic.gdx.graphics.g2d.d mediumFont;
    public static com.badlogic.gdx.graphics.g2d.d largeFont;
    public static com.badlogic.gdx.graphics.g2d.d titleFont;
    public static e assetManager;
    public static SoundManager soundManager;

    public static o ingameBackground;
    public static o exitBackground;
    public static o menuBackground;
    public static o gameOverBackground;

    /**
     * Every path is queued with the same parameter, so all the backgrounds share one filtering
     * setting.
     */
    private static void loadTextures(e manager, b_2 parameter, String...paths) {
        for (String path : paths) {
            manager.a(path, o.class, parameter);
        }
    }

    public static void queueSounds(e manager, String...paths) {
        for (String path : paths) {
            manager.b(path, com.badlogic.gdx.b.b_2.class);
        }
    }

    public static void generateFonts() {
        // There is one generator per entry in GameConfig.FONT_FILES, and each font picks its
        // generator by a *_MODE index that must fall inside this array.
        com.badlogic.gdx.graphics.g2d.freetype.a_2[] generatorArr = new com.badlogic.gdx.graphics.g2d.freetype.a_2[GameConfig.FONT_FILES.length];
        for (int i = 0; i < generatorArr.length; i += 1) {
            generatorArr[i] = new com.badlogic.gdx.graphics.g2d.freetype.a_2(g.e.b(GameConfig.FONT_FILES[i]));
        }


        com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2 param = new com.badlogic.gdx.graphics.g2d.freetype.a_2.b_2();
        param.v = o.a_2.Linear;
        param.u = o.a_2.Linear;
        param.p = "0123456789";

        param.d = GameConfig.MENU_LIGHT_COLOR;
        // Sizes and borders are multiplied by the screen scale, so size 40 at scale 2 gives 80.
        param.a = (int)(GameConfig.MENU_FONT_SIZE * MathUtil.getScreenScale());
        param.g = (int)(GameConfig.MENU_BORDER * MathUtil.getScreenScale());
        param.h = GameConfig.MENU_MAIN_COLOR;
        param.m = GameConfig.MENU_SHADOW_COLOR;
        param.k = GameConfig.MENU_ALIGN;
        param.l = GameConfig.MENU_PAD;
        smallFont = generatorArr[GameConfig.MENU_MODE].a(param);
        // The value passed is (1 / scale) − 1; a scale of 2 gives -0.5 and a scale of 1 gives 0.
        smallFont.i().b((1.0f / MathUtil.getScreenScale()) - 1);
        smallFont.a(param.p);

        param.d = GameConfig.GAME_LIGHT_COLOR;
        param.a = (int)(GameConfig.GAME_FONT_SIZE * MathUtil.getScreenScale());
        param.g = (int)(GameConfig.GAME_BORDER * MathUtil.getScreenScale());
        param.h = GameConfig.GAME_MAIN_COLOR;
        param.m = GameConfig.GAME_SHADOW_COLOR;
        param.k = GameConfig.GAME_ALIGN;
        param.l = GameConfig.GAME_PAD;
        mediumFont = generatorArr[GameConfig.GAME_MODE].a(param);
        mediumFont.i().b((1.0f / MathUtil.getScreenScale()) - 1);
        mediumFont.a(param.p);

        param.d = GameConfig.SCORE_LIGHT_COLOR;
        param.a = (int)(GameConfig.SCORE_FONT_SIZE * MathUtil.getScreenScale());
        param.g = GameConfig.SCORE_BORDER * MathUtil.getScreenScale();
        param.h = GameConfig.SCORE_MAIN_COLOR;
        param.m = GameConfig.SCORE_SHADOW_COLOR;
        param.k = GameConfig.SCORE_ALIGN;
        param.l = GameConfig.SCORE_PAD;
        largeFont = generatorArr[GameConfig.SCORE_MODE].a(param);
        largeFont.i().b((1.0f / MathUtil.getScreenScale()) - 1);
        largeFont.a(param.p);

        param.d = GameConfig.BEST_LIGHT_COLOR;
        param.a = (int)(GameConfig.BEST_FONT_SIZE * MathUtil.getScreenScale());
        param.g = GameConfig.BEST_BORDER * MathUtil.getScreenScale();
        param.h = GameConfig.BEST_MAIN_COLOR;
        param.m = GameConfig.BEST_SHADOW_COLOR;
        param.k = GameConfig.BEST_ALIGN;
        param.l = GameConfig.BEST_PAD;
        titleFont = generatorArr[GameConfig.BEST_MODE].a(param);
        titleFont.i().b((1.0f / MathUtil.getScreenScale()) - 1);
        titleFont.a(param.p);

        // Runs only after all four fonts are built, because every font is generated from these.
        for (int i = 0; i < generatorArr.length; i += 1) {
            generatorArr[i].c();
        }
    }

    /**
     * Only queues work on a new manager; nothing here waits for loading to complete.
     */
    public static void loadAssets() {
        assetManager = new e();
        assetManager.b("sprites.atlas", p.class);
        assetManager.b("skin.json", d.class);

        // The linear filter is used for the four background images.
        b_2 param = new b_2();
        param.f = o.a_2.Linear;
        param.g = o.a_2.Linear;

        b_2 param2 = new b_2();
        param2.f = o.a_2.Nearest;
        param2.g = o.a_2.Nearest;

        loadTextures(assetManager, param,
            "bg/ingame.jpg",
            "bg/exit.jpg",
            "bg/menu.jpg",
            "bg/game-over.jpg"
        );

        SoundManager.loadSounds(assetManager);

        SoundManager.loadSounds(assetManager);
        queueSounds(assetManager,
            "sfx/score_count.mp3",
            "sfx/final_score.wav",
            "sfx/button_press.wav",
            "sfx/main_menu_open.wav",
            "sfx/main_menu_close.wav"
        );
    }

    /**
     * The key must be a path that was queued and has finished loading.
     */
    public static com.badlogic.gdx.b.b_2 getSound(String key) {
        return assetManager.a(key, com.badlogic.gdx.b.b_2.class);
    }

    /**
     * Fonts are generated first. Everything else is fetched from the manager, so loading must
     * already be complete.
     */
    public static void initAssets() {
        generateFonts();

        atlas = assetManager.a("sprites.atlas");
        skin = assetManager.a("skin.json");

        ingameBackground = assetManager.a("bg/ingame.jpg");
        exitBackground = assetManager.a("bg/exit.jpg");
        menuBackground = assetManager.a("bg/menu.jpg");
        gameOverBackground = assetManager.a("bg/game-over.jpg");

        soundManager = new SoundManager(assetManager);
    }
}
