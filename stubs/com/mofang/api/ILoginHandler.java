/* Replacement for the Mofang API: what the game asks of the channel's login. */
package com.mofang.api;

public interface ILoginHandler {
	boolean isAccountManager();

	void onAccountManage(EventArgs args);

	void onLogin(EventArgs args);

	void onLoginCompleted(EventArgs args);

	void onLoginError(EventArgs args);

	void logout();
}
