/* Stand-in for the 91 platform SDK: the app's id and key, handed to ndInit. */
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo {
	private Context ctx;
	private int appId;
	private String appKey;
	private int versionCheckStatus;

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getNdVersionCheckStatus() {
		return versionCheckStatus;
	}

	public void setNdVersionCheckStatus(int status) {
		this.versionCheckStatus = status;
	}
}
