/*
 * Exit confirmation screen. buildStage, run from the BaseScreen constructor, adds the background,
 * a yes button that quits the app and a no button that opens a new GameScreen. When
 * GameConfig.EXIT_PROMO_ENABLED is set, it also adds one cross-promotion image built by
 * createPromoGroup.
 */
package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.CrossPromotion;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.widgets.ButtonUtils;
import com.galtara.services.CrossPromotionService;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class ExitScreen extends BaseScreen
{

    @Override
    void buildStage(Stage stage)
    {
        Image image = new Image(Assets.exitBackground);
        ButtonUtils.placeAt(image, stage.getWidth() / 2.0F, stage.getHeight() / 2.0F);
        stage.addActor(image);
        image = ButtonUtils.createSoundButton(Assets.skin, "exit/yes-btn", stage.getWidth() / 2.0F + GameConfig.YES_BUTTON_X_OFFSET, GameConfig.YES_BUTTON_Y);
        stage.addActor(image);
        image.addListener(new ExitYesListener(this));
        image = ButtonUtils.createSoundButton(Assets.skin, "exit/no-btn", stage.getWidth() / 2.0F + GameConfig.NO_BUTTON_X_OFFSET, GameConfig.NO_BUTTON_Y);
        stage.addActor(image);
        image.addListener(new ExitNoListener(this));
        if (GameConfig.EXIT_PROMO_ENABLED)
        {
            stage.addActor(createPromoGroup(stage));
        }
    }

    /**
     * Returns an empty group when CrossPromotionService has no ad or the ad has no promo view, so
     * the caller can add the result either way.
     */
    public Group createPromoGroup(Stage stage)
    {
        Group group = new Group();
        CrossPromotionService.CrossPromotionAd crossPromotionAd = CrossPromotionService.pickAd();
        if (crossPromotionAd != null)
        {
            CrossPromotionService.CrossPromotionAd.PromoView promoView = crossPromotionAd.pickPromo();
            if (promoView != null)
            {
                Image view = promoView.getView();
                CrossPromotion.CrossPromotionAd promoEvent = new CrossPromotion.CrossPromotionAd(crossPromotionAd.campaignName, promoView.getCampaignId());
                // A see_promo event is sent as soon as the view is built. The same event object
                // goes to the click listener, so the later click_promo reports the same campaign
                // name and id.
                CrossPromotion.send("see_promo", promoEvent);
                float scale = GameConfig.PROMO_SCALE;
                // Both sides are multiplied by PROMO_SCALE, which keeps the aspect ratio; for
                // example, a 200 by 100 image at scale 0.5 becomes 100 by 50.
                view.setSize(view.getWidth() * scale, scale * view.getHeight());
                // Centred with the already scaled size, then shifted by PROMO_X_OFFSET.
                view.setPosition(stage.getWidth() / 2.0F - view.getWidth() / 2.0F + GameConfig.PROMO_X_OFFSET, GameConfig.PROMO_Y);
                view.addListener(new PromoClickListener(this, promoView, promoEvent, crossPromotionAd));
                ButtonUtils.centerForTint(view);
                group.addActor(view);
            }
        }
        return group;
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void hide()
    {
    }
}
