/* Stand-in for the 91 platform SDK's floating toolbar: it draws nothing and logs under "NdCommplatform". */
package com.nd.commplatform.gc.widget;

import android.app.Activity;
import android.util.Log;

public class NdToolBar {
	private static final String TAG = "NdCommplatform";
	private final int place;

	private NdToolBar(int place) {
		this.place = place;
	}

	public static NdToolBar create(Activity activity, int place) {
		return new NdToolBar(place);
	}

	public void show() {
		Log.i(TAG, "toolbar show place=" + place);
	}

	public void recycle() {
		Log.i(TAG, "toolbar recycle");
	}
}
