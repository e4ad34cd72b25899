/*
 * Interprets the store's purchase result for one product. Response -1005 goes to onCancel; other
 * failures go to onError, with a retry toast unless the response is 7. A success whose purchase is
 * missing or has another SKU is also reported as an error. Consumable products are consumed before
 * the caller hears of success, while others succeed at once.
 */
package com.galtara.services;

import android.widget.Toast;

import billing.IabHelper;
import billing.IabResult;
import billing.Purchase;

class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

	final PurchaseServiceImpl owner;
	final PurchaseService.PurchaseListener listener;
	final PurchaseService.ProductId purchase;

	PurchaseFinishedListener(PurchaseServiceImpl owner, PurchaseService.PurchaseListener listener, PurchaseService.ProductId purchase) {
		this.owner = owner;
		this.listener = listener;
		this.purchase = purchase;
	}

	@Override
	public void onIabPurchaseFinished(final IabResult result, final Purchase info) {
		PurchaseService.PurchaseResult error = new PurchaseService.PurchaseResult(result.getResponse(), result.getMessage());
		if (result.isFailure()) {
			if (result.getResponse() == -1005) {
				listener.onCancel(error);
				return;
			}
			listener.onError(error);
			if (result.getResponse() == 7) {
				Logger.log("Item owned");
			} else {
				Logger.log("showing failed");
				Toast.makeText(owner.activity, "Failed, Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
			}
			return;
		}
		if (info == null || !info.getSku().equals(purchase.getId())) {
			listener.onError(error);
			return;
		}
		if (purchase.isConsumable()) {
			PurchaseConsumeListener cb = new PurchaseConsumeListener(this);
			// onSuccess or onError then comes from PurchaseConsumeListener, which uses this
			// object's listener.
			owner.billingHelper.consumeAsync(info, cb);
			return;
		}
		listener.onSuccess(error);
	}
}
