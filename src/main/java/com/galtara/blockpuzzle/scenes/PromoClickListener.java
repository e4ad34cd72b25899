package com.galtara.blockpuzzle.scenes;

import com.galtara.blockpuzzle.CrossPromotion;
import com.galtara.services.AnalyticsService;
import com.galtara.services.CrossPromotionService;

/**
 * Holds the promo, its event and its ad so that the click can be attributed to a campaign.
 */
class PromoClickListener extends com.badlogic.gdx.e.a.c.b_2
{
    final ExitScreen screen;
    final CrossPromotionService.CrossPromotionAd.PromoView promo;
    final CrossPromotion.PromoEvent tracker;
    final CrossPromotionService.CrossPromotionAd promoData;

    PromoClickListener(ExitScreen exitscreen, CrossPromotionService.CrossPromotionAd.PromoView promoview, CrossPromotion.PromoEvent promoEvent, CrossPromotionService.CrossPromotionAd crosspromotionad)
    {
        screen = exitscreen;
        promo = promoview;
        tracker = promoEvent;
        promoData = crosspromotionad;
    }

    @Override
    public void b(com.badlogic.gdx.e.a.f event, float x, float y)
    {
        // The URL is opened first, and then three tracking records go out: one event and two
        // analytics entries.
        com.badlogic.gdx.g.f.a(promo.getUrl());
        CrossPromotion.send("click_promo", tracker);
        AnalyticsService.logCounter("CrossPromotionEnter", promoData.campaignName, 1);
        AnalyticsService.logEvent("CrossPromotion", "ExitEnter", promoData.campaignName, Long.valueOf(1L));
    }
}
