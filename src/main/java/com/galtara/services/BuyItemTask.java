/*
 * Runs a purchase request on the UI thread. If billing setup has not finished, the helper is gone
 * or another billing operation is running, it reports error -1011 to the listener and shows a
 * short retry toast; otherwise it starts the store purchase flow with the finished-listener as its
 * callback.
 */
package com.galtara.services;

import android.widget.Toast;

import java.util.UUID;

import billing.IabHelper;

class BuyItemTask implements Runnable {

	final PurchaseServiceImpl owner;
	final PurchaseService.ProductId purchase;
	final IabHelper.OnIabPurchaseFinishedListener callback;
	final PurchaseService.PurchaseListener listener;

	BuyItemTask(PurchaseServiceImpl owner, PurchaseService.ProductId purchase, IabHelper.OnIabPurchaseFinishedListener callback, PurchaseService.PurchaseListener listener) {
		this.owner = owner;
		this.purchase = purchase;
		this.callback = callback;
		this.listener = listener;
	}

	@Override
	public void run() {
		Logger.log("UiThread buyItem " + purchase.getId());
		// Checked again here, and not only in purchase(), because the state can change between
		// posting the task and running it; the async check also stops a second flow from starting
		// while one is running.
		if (!owner.initialized || owner.billingHelper == null || owner.billingHelper.isAsyncInProgress()) {
			IllegalStateException exception = new IllegalStateException("AsyncInProgress");
			Logger.logError(exception);
			if (owner.billingHelper == null || !owner.initialized) {
				Logger.log("IAB not initialized");
			}
			PurchaseService.PurchaseResult error = new PurchaseService.PurchaseResult(-1011, "AsyncInProgress");
			listener.onError(error);
			String errorText = "Loading, Please retry in a few seconds.";
			Logger.log("showing Text: '" + errorText + "'");
			Toast.makeText(owner.activity, errorText, Toast.LENGTH_SHORT).show();
			
			return;
		}
		owner.billingHelper.launchPurchaseFlow(owner.activity, purchase.getId(), 10001, callback, UUID.randomUUID().toString());
	}

}
