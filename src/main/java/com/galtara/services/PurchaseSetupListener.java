/*
 * Receives the end of billing setup and sets the owner's initialized flag. It is true only when
 * setup succeeded and the helper still exists, which covers dispose having been called before
 * setup finished.
 */
package com.galtara.services;

import android.util.Log;

import billing.IabHelper;
import billing.IabResult;

class PurchaseSetupListener implements IabHelper.OnIabSetupFinishedListener {

	final PurchaseServiceImpl owner;

	PurchaseSetupListener(PurchaseServiceImpl owner) {
		this.owner = owner;
	}

	@Override
	public void onIabSetupFinished(final IabResult result) {
		Log.d("PurchaseServiceImpl", "Setup finished.");
		if (!result.isSuccess()) {
			owner.initialized = false;
			return;
		}
		if (owner.billingHelper == null) {
			owner.initialized = false;
			return;
		}
		owner.initialized = true;
	}
}
