/*
 * Supplies fixed build information: a constant game id, release mode, the app icon resource, a
 * minimum version of 3, and the version string from AppInfo; build number and revision are both
 * -1.
 */
package com.galtara.services;

import com.galtara.blockpuzzle.R;

public class GameSettingsImpl implements BuildInfo.BuildInfoProvider {

	@Override
	public String getGameId() {
		return "block.puzzle.midnight";
	}

	@Override
	public boolean isDebug() {
		return false;
	}

	public int getIconResId() {
		return R.drawable.icon;
	}

	public int getMinVersion() {
		return 3;
	}

	@Override
	public String getVersion() {
		return AppInfo.getAppVersion();
	}

	@Override
	public int getBuildNumber() {
		return -1;
	}

	@Override
	public int getRevision() {
		return -1;
	}
}
