/* Replacement for the Mofang API: what the game asks of the channel's payment. */
package com.mofang.api;

public interface IPayHandler {
	void onPay(EventArgs args);

	boolean needShowCustomTopupView();
}
