/*
 * Timer task that requests the cross-promotion configuration again once the cache time has
 * elapsed.
 */
package com.galtara.services;

import java.util.TimerTask;

final class CrossPromotionRefreshTask extends TimerTask {

	@Override
	public void run() {
		CrossPromotionService.requestConfig();
	}

}
