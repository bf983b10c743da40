/* Replacement for the Mofang API: the channel's exit, float button and user center. */
package com.mofang.api;

public interface ICommonHandler {
	void onExit(EventArgs args);

	void onExitCanceled(EventArgs args);

	void showExitDlg();

	void setFloatBtnVisible(boolean visible);

	boolean needShowUserCenter();

	void showUserCenter();
}
