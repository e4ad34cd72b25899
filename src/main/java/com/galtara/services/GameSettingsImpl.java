package com.galtara.services;

/**
 * Fixed build values for this game. Debug mode is always off.
 */
public class GameSettingsImpl implements BuildInfo.BuildInfoProvider {

	@Override
	public String getGameId() {
		return "block.puzzle.midnight";
	}

	@Override
	public boolean isDebug() {
		return false;
	}

	@Override
	public int getIconResId() {
		return com.galtara.blockpuzzle.AppResources.icon;
	}

	@Override
	public int getMinVersion() {
		return 3;
	}
}
