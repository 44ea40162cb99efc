// Stand-in for the PlayHaven ad SDK's content request: send() records the placement, then
// answers that the service cannot be reached and no content is shown.
package com.playhaven.src.publishersdk.content;

import android.app.Activity;

import com.playhaven.src.common.PHAPIRequest;

import java.util.ArrayList;
import java.util.List;

public class PHPublisherContentRequest extends PHAPIRequest {
	public interface ContentDelegate extends PHAPIRequest.Delegate {
		void willGetContent(PHPublisherContentRequest request);

		void willDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDismissContent(PHPublisherContentRequest request, PHDismissType type);
	}

	public interface FailureDelegate {
		void didFail(PHPublisherContentRequest request, String error);

		void contentDidFail(PHPublisherContentRequest request, Exception exception);
	}

	// Content is never shown here, so it is never dismissed.
	public enum PHDismissType {
	}

	// The placements sent, oldest first.
	public static final List<String> sentPlacements = new ArrayList<String>();

	private final String mPlacement;
	private FailureDelegate mFailureDelegate;

	public PHPublisherContentRequest(Activity activity, String placement) {
		mPlacement = placement;
	}

	public void setOverlayImmediately(boolean overlay) {
	}

	public void setOnContentListener(ContentDelegate delegate) {
		setDelegate(delegate);
	}

	public void setOnFailureListener(FailureDelegate delegate) {
		mFailureDelegate = delegate;
	}

	@Override
	public void send() {
		sentPlacements.add(mPlacement);
		super.send();
		if (mFailureDelegate != null) {
			mFailureDelegate.didFail(this, "no content for " + mPlacement);
		}
	}
}
