/*
 * UI-thread step that attaches, swaps or removes the named network's banner view in the service's
 * layout and records it in bannerView.
 */
package com.galtara.services;

import android.view.View;
import android.widget.RelativeLayout;

class ShowBannerTask implements Runnable {
    final AndroidAdsServiceImpl impl;
    final boolean visible;
    final String network;

    ShowBannerTask(AndroidAdsServiceImpl impl, boolean visible, String network) {
        this.impl = impl;
        this.visible = visible;
        this.network = network;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centered horizontally at the bottom of the parent
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // First show: nothing is attached yet, so this network's view is added at the bottom
        // center.
        if (visible && this.impl.bannerView == null) {
            this.impl.bannerView = this.impl.networksByName.get(this.network).getView();
            this.impl.layout.addView(this.impl.bannerView, params);
            this.impl.bannerView.setVisibility(View.VISIBLE);
        }

        // Views are compared by identity, so another network's attached banner is removed and this
        // one's added; after the first branch this test is false, so a view is not added twice.
        if (visible && this.impl.bannerView != this.impl.networksByName.get(this.network).getView()) {
            this.impl.layout.removeView(this.impl.bannerView);
            this.impl.bannerView = this.impl.networksByName.get(this.network).getView();
            this.impl.layout.addView(this.impl.bannerView, params);
        }

        // Hiding removes the view only when it belongs to this network; another network's banner
        // stays.
        if (!visible && this.impl.bannerView == this.impl.networksByName.get(this.network).getView()) {
            this.impl.layout.removeView(this.impl.bannerView);
            this.impl.bannerView = null;
        }
    }
}
