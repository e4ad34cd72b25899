/*
 * Click handler on the exit screen's promotion image: it opens the promo URL through Gdx.net, then
 * reports the click.
 */
package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.CrossPromotion;
import com.galtara.services.AnalyticsService;
import com.galtara.services.CrossPromotionService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PromoClickListener extends ClickListener
{
    final ExitScreen screen;
    final CrossPromotionService.CrossPromotionAd.PromoView promo;
    final CrossPromotion.CrossPromotionAd promoEvent;
    final CrossPromotionService.CrossPromotionAd promoData;

    PromoClickListener(ExitScreen exitScreen, CrossPromotionService.CrossPromotionAd.PromoView promoView, CrossPromotion.CrossPromotionAd promoEvent, CrossPromotionService.CrossPromotionAd crossPromotionAd)
    {
        screen = exitScreen;
        promo = promoView;
        this.promoEvent = promoEvent;
        promoData = crossPromotionAd;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        Gdx.net.openURI(promo.getUrl());
        // This is the event object already sent as see_promo, so views and clicks share campaign
        // name and id; both analytics calls log the campaign name with a count of 1.
        CrossPromotion.send("click_promo", promoEvent);
        AnalyticsService.logSelectContent("CrossPromotionEnter", promoData.campaignName, 1);
        AnalyticsService.logEvent("CrossPromotion", "ExitEnter", promoData.campaignName, 1L);
    }
}
