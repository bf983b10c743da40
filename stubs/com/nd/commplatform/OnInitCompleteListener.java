/* Stand-in for the 91 platform SDK: the listener that ndInit answers with its flag, 0 for success. */
package com.nd.commplatform;

public abstract class OnInitCompleteListener {
	protected abstract void onComplete(int ndFlag);
}
