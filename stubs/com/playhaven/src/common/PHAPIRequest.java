// Stand-in for the PlayHaven ad SDK's PHAPIRequest: there is no ad server here, so send()
// answers through the delegate that the service cannot be reached.
package com.playhaven.src.common;

import java.io.IOException;

import org.json.JSONObject;

public class PHAPIRequest {
	public interface Delegate {
		void requestSucceeded(PHAPIRequest request, JSONObject responseData);

		void requestFailed(PHAPIRequest request, Exception exception);
	}

	private Delegate mDelegate;

	public void setDelegate(Delegate delegate) {
		mDelegate = delegate;
	}

	public void send() {
		if (mDelegate != null) {
			mDelegate.requestFailed(this, new IOException("ad service cannot be reached"));
		}
	}
}
