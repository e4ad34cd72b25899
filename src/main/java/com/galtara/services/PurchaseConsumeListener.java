/*
 * Finishes a consumable purchase: when the store reports the consume result, the original purchase
 * listener receives onSuccess or onError with the response code and message.
 */
package com.galtara.services;

import billing.IabHelper;
import billing.IabResult;
import billing.Purchase;

class PurchaseConsumeListener implements IabHelper.OnConsumeFinishedListener {

	final PurchaseFinishedListener parent;

	PurchaseConsumeListener(PurchaseFinishedListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConsumeFinished(Purchase info, IabResult result) {
		PurchaseService.PurchaseResult error = new PurchaseService.PurchaseResult(result.getResponse(), result.getMessage());
		if (result.isSuccess()) {
			parent.listener.onSuccess(error);
			return;
		}
		parent.listener.onError(error);
	}
}
