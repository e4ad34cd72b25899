/*
 * Loads the game's shared graphics, fonts and sounds and keeps them in static fields. The calls
 * must come in order: loadAssets creates a new AssetManager and only queues the atlas, skin, four
 * background textures and the sound files. The manager must then finish loading before initAssets
 * runs, because AssetManager.get throws for assets that are not yet loaded. initAssets generates
 * the fonts, copies the loaded assets into the static fields and builds the SoundManager, which
 * reads every loaded clip from the same manager.
 */
package com.galtara.blockpuzzle;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Assets {
    /**
     * Null until initAssets runs; ParticleSystem's constructor reads regions from it, so particle
     * systems must be built after that.
     */
    public static TextureAtlas atlas;
    public static Skin skin;
    /**
     * Set by generateFonts; every one of these fonts holds glyphs for the digits 0-9 only, so
     * other characters have no glyphs.
     */
    public static BitmapFont smallFont;
    public static BitmapFont mediumFont;
    public static BitmapFont largeFont;
    public static BitmapFont titleFont;
    /**
     * Replaced by each loadAssets call; initAssets and getSound read from whichever manager is
     * current.
     */
    public static AssetManager assetManager;
    public static SoundManager soundManager;

    public static Texture ingameBackground;
    public static Texture exitBackground;
    public static Texture menuBackground;
    public static Texture gameOverBackground;

    /**
     * Only queues the textures; all of them share the same parameter object, so they get the same
     * filtering.
     */
    private static void loadTextures(AssetManager manager, TextureLoader.TextureParameter parameter, String...paths) {
        for (String path : paths) {
            manager.load(path, Texture.class, parameter);
        }
    }

    /**
     * Queues each path as a Sound; nothing is read from disk until the manager processes its
     * queue.
     */
    public static void queueSounds(AssetManager manager, String...paths) {
        for (String path : paths) {
            manager.load(path, Sound.class);
        }
    }

    public static void generateFonts() {
        // There is one generator per entry in GameConfig.FONT_FILES, and each font picks its
        // generator by a *_GENERATOR index that must fall inside this array.
        FreeTypeFontGenerator[] generators = new FreeTypeFontGenerator[GameConfig.FONT_FILES.length];
        for (int i = 0; i < generators.length; i += 1) {
            generators[i] = new FreeTypeFontGenerator(Gdx.files.internal(GameConfig.FONT_FILES[i]));
        }


        // A single parameter object is reused, and each block below overwrites the fields it sets,
        // so characters and filters carry over to all four fonts.
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        param.magFilter = Texture.TextureFilter.Linear;
        param.minFilter = Texture.TextureFilter.Linear;
        param.characters = "0123456789";

        param.color = GameConfig.SMALL_FONT_COLOR;
        // Glyphs are rasterized at device pixel size and the font is then scaled back down. For
        // example, with a screen scale of 2, size 20 renders 40-pixel glyphs, and the scale call
        // adds 1/2 - 1 to the default 1, giving 0.5, so the text draws at 20 world units but stays
        // sharp.
        param.size = (int)(GameConfig.SMALL_FONT_SIZE * MathUtil.getScreenScale());
        param.borderWidth = (int)(GameConfig.SMALL_FONT_BORDER * MathUtil.getScreenScale());
        param.borderColor = GameConfig.SMALL_FONT_BORDER_COLOR;
        param.shadowColor = GameConfig.SMALL_FONT_SHADOW_COLOR;
        param.shadowOffsetX = GameConfig.SMALL_FONT_SHADOW_X;
        param.shadowOffsetY = GameConfig.SMALL_FONT_SHADOW_Y;
        smallFont = generators[GameConfig.SMALL_FONT_GENERATOR].generateFont(param);
        smallFont.getData().scale((1.0f / MathUtil.getScreenScale()) - 1);
        // Gives every digit the same advance width, so a changing number does not shift sideways
        // as its digits change.
        smallFont.setFixedWidthGlyphs(param.characters);

        param.color = GameConfig.MEDIUM_FONT_COLOR;
        param.size = (int)(GameConfig.MEDIUM_FONT_SIZE * MathUtil.getScreenScale());
        param.borderWidth = (int)(GameConfig.MEDIUM_FONT_BORDER * MathUtil.getScreenScale());
        param.borderColor = GameConfig.MEDIUM_FONT_BORDER_COLOR;
        param.shadowColor = GameConfig.MEDIUM_FONT_SHADOW_COLOR;
        param.shadowOffsetX = GameConfig.MEDIUM_FONT_SHADOW_X;
        param.shadowOffsetY = GameConfig.MEDIUM_FONT_SHADOW_Y;
        mediumFont = generators[GameConfig.MEDIUM_FONT_GENERATOR].generateFont(param);
        mediumFont.getData().scale((1.0f / MathUtil.getScreenScale()) - 1);
        mediumFont.setFixedWidthGlyphs(param.characters);

        param.color = GameConfig.LARGE_FONT_COLOR;
        param.size = (int)(GameConfig.LARGE_FONT_SIZE * MathUtil.getScreenScale());
        // No int cast here, so the large and title borders keep fractional widths, unlike the
        // small and medium fonts.
        param.borderWidth = GameConfig.LARGE_FONT_BORDER * MathUtil.getScreenScale();
        param.borderColor = GameConfig.LARGE_FONT_BORDER_COLOR;
        param.shadowColor = GameConfig.LARGE_FONT_SHADOW_COLOR;
        param.shadowOffsetX = GameConfig.LARGE_FONT_SHADOW_X;
        param.shadowOffsetY = GameConfig.LARGE_FONT_SHADOW_Y;
        largeFont = generators[GameConfig.LARGE_FONT_GENERATOR].generateFont(param);
        largeFont.getData().scale((1.0f / MathUtil.getScreenScale()) - 1);
        largeFont.setFixedWidthGlyphs(param.characters);

        param.color = GameConfig.TITLE_FONT_COLOR;
        param.size = (int)(GameConfig.TITLE_FONT_SIZE * MathUtil.getScreenScale());
        param.borderWidth = GameConfig.TITLE_FONT_BORDER * MathUtil.getScreenScale();
        param.borderColor = GameConfig.TITLE_FONT_BORDER_COLOR;
        param.shadowColor = GameConfig.TITLE_FONT_SHADOW_COLOR;
        param.shadowOffsetX = GameConfig.TITLE_FONT_SHADOW_X;
        param.shadowOffsetY = GameConfig.TITLE_FONT_SHADOW_Y;
        titleFont = generators[GameConfig.TITLE_FONT_GENERATOR].generateFont(param);
        titleFont.getData().scale((1.0f / MathUtil.getScreenScale()) - 1);
        titleFont.setFixedWidthGlyphs(param.characters);

        // The generators are disposed only after the last generateFont call, since each call needs
        // its generator open.
        for (int i = 0; i < generators.length; i += 1) {
            generators[i].dispose();
        }
    }

    /**
     * Returns with everything only queued; the manager must finish loading before initAssets or
     * getSound are called.
     */
    public static void loadAssets() {
        assetManager = new AssetManager();
        assetManager.load("sprites.atlas", TextureAtlas.class);
        assetManager.load("skin.json", Skin.class);

        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        // Linear filtering keeps the backgrounds smooth when they are scaled to the screen size.
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;

        loadTextures(assetManager, param,
            "bg/ingame.jpg",
            "bg/exit.jpg",
            "bg/menu.jpg",
            "bg/game-over.jpg"
        );

        // Queues every .wav and .ogg file under sfx/ and creates SoundManager's executor.
        SoundManager.loadSounds(assetManager);

        SoundManager.loadSounds(assetManager);
        // These files are also queued by name; getSound fetches them by these exact paths.
        queueSounds(assetManager,
            "sfx/score_count.wav",
            "sfx/final_score.wav",
            "sfx/button_press.wav",
            "sfx/main_menu_open.wav",
            "sfx/main_menu_close.wav"
        );
    }

    public static Sound getSound(String key) {
        // The key is the path as it was queued, for example "sfx/button_press.wav".
        return assetManager.get(key, Sound.class);
    }

    public static void initAssets() {
        // Fonts are generated here instead of through the manager, so they depend only on the
        // screen size, not on loading.
        generateFonts();

        atlas = assetManager.get("sprites.atlas");
        skin = assetManager.get("skin.json");

        ingameBackground = assetManager.get("bg/ingame.jpg");
        exitBackground = assetManager.get("bg/exit.jpg");
        menuBackground = assetManager.get("bg/menu.jpg");
        gameOverBackground = assetManager.get("bg/game-over.jpg");

        // Built last, because its constructor fetches each clip under sfx/ from the manager that
        // has finished loading.
        soundManager = new SoundManager(assetManager);
    }
}
