/*
 * Stand-in for the 91 platform SDK's NdCommplatform, a sign-in and billing service that no
 * registry serves. It is not the platform: it answers at once, as the player's choice on the
 * platform's screens would, and writes every call to the log under the tag "NdCommplatform".
 */
package com.nd.commplatform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;

import java.util.UUID;

public class NdCommplatform {
	private static final String TAG = "NdCommplatform";
	private static NdCommplatform instance;

	/** The code that ndLogin answers; only tests set another one. */
	public int loginCode = 0;

	private String loginUin;
	private String sessionId;
	private long lastUin;
	private NdMiscCallbackListener.OnSwitchAccountListener switchAccountListener;

	public static synchronized NdCommplatform getInstance() {
		if (instance == null) {
			instance = new NdCommplatform();
		}
		return instance;
	}

	public void ndSetDebugMode(int mode) {
		Log.i(TAG, "ndSetDebugMode " + mode);
	}

	public void ndSetScreenOrientation(int orientation) {
		Log.i(TAG, "ndSetScreenOrientation " + orientation);
	}

	public void ndInit(Activity activity, NdAppInfo info, OnInitCompleteListener listener) {
		Log.i(TAG, "ndInit appId=" + info.getAppId() + " appKey=" + info.getAppKey()
				+ " versionCheck=" + info.getNdVersionCheckStatus());
		boolean valid = info.getAppId() > 0 && info.getAppKey() != null && !info.getAppKey().isEmpty();
		listener.onComplete(valid ? 0 : -1);
	}

	public void ndLogin(Context context, NdMiscCallbackListener.OnLoginProcessListener listener) {
		if (loginCode == 0) {
			// The same player logs in again under the uin that the first login gave.
			if (loginUin == null) {
				loginUin = String.valueOf(++lastUin);
			}
			sessionId = UUID.randomUUID().toString();
		}
		Log.i(TAG, "ndLogin code=" + loginCode + " uin=" + loginUin + " sessionId=" + sessionId);
		listener.finishLoginProcess(loginCode);
	}

	public String getLoginUin() {
		return loginUin;
	}

	public String getSessionId() {
		return sessionId;
	}

	public boolean isLogined() {
		return sessionId != null;
	}

	/** Pays nothing: every order answers -18003, failed. */
	public void ndUniPayAsyn(NdBuyInfo info, Context context, NdMiscCallbackListener.OnPayProcessListener listener) {
		Log.i(TAG, "ndUniPayAsyn serial=" + info.getSerial() + " productId=" + info.getProductId()
				+ " productName=" + info.getProductName() + " price=" + info.getProductPrice()
				+ " count=" + info.getCount() + " description=" + info.getPayDescription());
		listener.finishPayProcess(-18003);
	}

	public void ndEnterUserSetting(int flag, Context context) {
		Log.i(TAG, "ndEnterUserSetting " + flag);
	}

	public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
		Log.i(TAG, "ndExit");
		listener.onComplete();
	}

	public void destory() {
		Log.i(TAG, "destory");
		loginUin = null;
		sessionId = null;
	}

	public void ndPause(NdPageCallbackListener.OnPauseCompleteListener listener) {
		Log.i(TAG, "ndPause");
		listener.onComplete();
	}

	public void setRestartWhenSwitchAccount(boolean restart) {
		Log.i(TAG, "setRestartWhenSwitchAccount " + restart);
	}

	public void setOnSwitchAccountListener(NdMiscCallbackListener.OnSwitchAccountListener listener) {
		switchAccountListener = listener;
	}

	/** The listener that the platform calls when the player switches account. */
	public NdMiscCallbackListener.OnSwitchAccountListener getOnSwitchAccountListener() {
		return switchAccountListener;
	}
}
