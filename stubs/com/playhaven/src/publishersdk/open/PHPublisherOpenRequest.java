// Stand-in for the PlayHaven ad SDK's session-open request; see PHAPIRequest.
package com.playhaven.src.publishersdk.open;

import android.content.Context;

import com.playhaven.src.common.PHAPIRequest;

public class PHPublisherOpenRequest extends PHAPIRequest {
	public PHPublisherOpenRequest(Context context) {
	}
}
