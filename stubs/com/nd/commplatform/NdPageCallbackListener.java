/* Stand-in for the 91 platform SDK: the listeners of its exit and pause pages. */
package com.nd.commplatform;

import android.app.Activity;

public class NdPageCallbackListener {
	public abstract static class OnExitCompleteListener {
		public OnExitCompleteListener(Activity activity) {
		}

		public abstract void onComplete();
	}

	public abstract static class OnPauseCompleteListener {
		public OnPauseCompleteListener(Activity activity) {
		}

		public abstract void onComplete();
	}
}
