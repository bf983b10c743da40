/* Stand-in for the 91 platform SDK: the listeners of login, pay and account switch. */
package com.nd.commplatform;

public class NdMiscCallbackListener {
	public interface OnLoginProcessListener {
		void finishLoginProcess(int code);
	}

	public interface OnPayProcessListener {
		void finishPayProcess(int code);
	}

	public interface OnSwitchAccountListener {
		void onSwitchAccount(int type);
	}
}
