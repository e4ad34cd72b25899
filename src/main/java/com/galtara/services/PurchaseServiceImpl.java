/*
 * Owns the in-app billing helper for an activity. Setup starts in the constructor, and
 * PurchaseSetupListener sets initialized when it succeeds. Until then purchase reports an error;
 * afterwards it posts a BuyItemTask to the UI thread with a PurchaseFinishedListener as callback.
 * dispose releases the helper, after which purchase reports not initialized again.
 */
package com.galtara.services;

import android.app.Activity;

import com.badlogic.gdx.LifecycleListener;

import billing.IabHelper;

public class PurchaseServiceImpl implements LifecycleListener, PurchaseService.PurchaseProvider {

	Activity activity;
	IabHelper billingHelper;
	/**
	 * Written by PurchaseSetupListener and read by purchase and BuyItemTask.
	 */
	boolean initialized;

	public PurchaseServiceImpl(final Activity activity) {
		this.activity = activity;

		billingHelper = new IabHelper(activity, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
		billingHelper.startSetup(new PurchaseSetupListener(this));

	}

	public IabHelper getHelper() {
		return billingHelper;
	}

	@Override
	public void purchase(PurchaseService.ProductId purchase, PurchaseService.PurchaseListener listener) {
		Logger.log("buyItem enter");
		if (!initialized || billingHelper == null) {
			listener.onError(new PurchaseService.PurchaseResult(-696696696, "PURCHASE_SERVICE_NOT_INITIALIZED"));
			return;
		}
		PurchaseFinishedListener cb = new PurchaseFinishedListener(this, listener, purchase);
		Logger.log("Initializing UI thread");
		activity.runOnUiThread(new BuyItemTask(this, purchase, cb, listener));
	}

	@Override
	public void dispose() {
		if (billingHelper != null)
			billingHelper.dispose();

		billingHelper = null;
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}
}
