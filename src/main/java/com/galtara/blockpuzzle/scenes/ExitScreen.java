package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.Assets;
import com.galtara.blockpuzzle.CrossPromotion;
import com.galtara.blockpuzzle.GameConfig;
import com.galtara.blockpuzzle.widgets.ButtonUtils;
import com.galtara.services.CrossPromotionService;

/**
 * Confirmation screen with a yes button, a no button and an optional cross-promotion.
 */
public class ExitScreen extends BaseScreen
{

    @Override
    void buildStage(com.badlogic.gdx.e.a.i stage)
    {
        com.badlogic.gdx.e.a.b.b_2 image = new com.badlogic.gdx.e.a.b.b_2(Assets.exitBackground);
        ButtonUtils.place(image, stage.h() / 2.0F, stage.i() / 2.0F);
        stage.b(image);
        image = ButtonUtils.createButton(Assets.skin, "exit/yes-btn", stage.h() / 2.0F + GameConfig.LOGO_WIDTH, GameConfig.LOGO_HEIGHT);
        stage.b(image);
        image.a(new ExitYesListener(this));
        image = ButtonUtils.createButton(Assets.skin, "exit/no-btn", stage.h() / 2.0F + GameConfig.BUTTON_WIDTH, GameConfig.BUTTON_HEIGHT);
        stage.b(image);
        image.a(new ExitNoListener(this));
        // The promo group is added only when this flag is set.
        if (GameConfig.SOUND_ENABLED)
        {
            stage.b(createPromoGroup(stage));
        }
    }

    /**
     * Always returns a group. It stays empty when no ad or promo view is available.
     */
    public com.badlogic.gdx.e.a.e createPromoGroup(com.badlogic.gdx.e.a.i stage)
    {
        com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();
        CrossPromotionService.CrossPromotionAd crossPromotionAd = CrossPromotionService.pickAd();
        if (crossPromotionAd != null)
        {
            CrossPromotionService.CrossPromotionAd.PromoView promoView = crossPromotionAd.pickPromo();
            if (promoView != null)
            {
                com.badlogic.gdx.e.a.b.b_2 view = promoView.getView();
                CrossPromotion.PromoEvent promoEvent = new CrossPromotion.PromoEvent(crossPromotionAd.campaignName, promoView.getCampaignId());
                // The view is logged as seen as soon as it is built, before anyone can click it.
                CrossPromotion.send("see_promo", promoEvent);
                float scale = GameConfig.TUTORIAL_SCALE;
                // Both sides are multiplied by the same factor, so the proportions stay the same.
                view.c(view.k() * scale, scale * view.l());
                // Centred with the already scaled size, then shifted by TUTORIAL_OFFSET.
                view.a(stage.h() / 2.0F - view.k() / 2.0F + GameConfig.TUTORIAL_OFFSET, GameConfig.TUTORIAL_Y);
                view.a(new PromoClickListener(this, promoView, promoEvent, crossPromotionAd));
                ButtonUtils.setupButton(view);
                group.b(view);
            }
        }
        return group;
    }

    @Override
    public void b()
    {
    }

    @Override
    public void c()
    {
    }

    @Override
    public void d()
    {
    }
}
