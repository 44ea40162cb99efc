/*
 * Wraps the PlayHaven SDK behind one lazily created, synchronized singleton. Every getInstance
 * call replaces the stored weak context, so later requests use the context from the latest call.
 * initPlayHaven writes the token and secret into the global PHConfig and sends the open request,
 * and displayContent requests content for a named placement. Every callback only logs, under the
 * class-name tag.
 */
package com.cyrator.managers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Single instance wrapping the PlayHaven requests. It keeps a weak reference to the most recent
 * Context given to getInstance.
 */
public class PHManager
{
	public static final  String TOKEN = "YOUR_PLAYHAVEN_TOKEN"; 
	public static final  String SECRET = "YOUR_PLAYHAVEN_SECRET";

	private static PHManager instance = null;

	/**
	 * Static and weak, so the singleton does not keep the context alive; get() returns null once
	 * the context is collected.
	 */
	private static WeakReference<Context> mcontext = null;

	String TAG = PHManager.class.getName();

	private PHManager()
	{

	}

	public synchronized static PHManager getInstance(Context context)
	{
		// Overwritten on every call, even when the instance already exists.
		mcontext = new WeakReference<Context>(context);
		if(instance == null)
		{
			instance = new PHManager();
		}
		return instance;
	}	

	/**
	 * The stored context is cast to Activity, so the latest getInstance call must have passed an
	 * Activity that is still reachable.
	 */
	public void displayContent(String placement)
	{
		// Request content for a specific placement.
		PHPublisherContentRequest request = new PHPublisherContentRequest((Activity)mcontext.get(), placement);

		request.setOverlayImmediately(true);

		// Setup callbacks
		request.setOnContentListener(new PHPublisherContentRequest.ContentDelegate() {

			@Override
			public void willGetContent(PHPublisherContentRequest request)
			{
				Log.i(TAG, "willGetContent==PHPublisherContentRequest");
			}

			@Override
			public void requestFailed(PHAPIRequest request, Exception exception) 
			{

				// A null exception is logged as an empty message.
				Log.i(TAG, (exception!=null)? exception.getMessage():"");
			}

			@Override
			public void requestSucceeded(PHAPIRequest request, JSONObject responseData)
			{
				Log.i(TAG, "requestSucceeded==PHPublisherContentRequest");
			}

			@Override
			public void didDismissContent(PHPublisherContentRequest request,PHPublisherContentRequest.PHDismissType type) 
			{
				Log.i(TAG, "didDismissContent==PHPublisherContentRequest");
			}

			@Override
			public void didDisplayContent(PHPublisherContentRequest request,PHContent content)
			{
				Log.i(TAG, "didDisplayContent==PHPublisherContentRequest");
			}

			@Override
			public void willDisplayContent(PHPublisherContentRequest request,PHContent content)
			{
				Log.i(TAG, "willDisplayContent==PHPublisherContentRequest");
			}
		});

		// Setup failure callback
		request.setOnFailureListener(new PHPublisherContentRequest.FailureDelegate()
		{
			@Override
			public void contentDidFail(PHPublisherContentRequest request,Exception exception)
			{
				Log.i(TAG, (exception!=null)? exception.getMessage():"");
			}

			@Override
			public void didFail(PHPublisherContentRequest request,String error)
			{
				Log.i(TAG, error);
			}
		});

		// Send off request
		request.send();

	}

	public void initPlayHaven()
	{

		// PHConfig holds these globally and, in the code shown, only this method sets them, so
		// displayContent's requests depend on it having run first.
		PHConfig.token = TOKEN;
		PHConfig.secret = SECRET;
		// Takes the plain Context, unlike displayContent, which needs an Activity.
		PHPublisherOpenRequest request = new PHPublisherOpenRequest(mcontext.get());
		request.setDelegate(new PHAPIRequest.Delegate()
		{

			@Override
			public void requestSucceeded(PHAPIRequest request, JSONObject responseData)
			{
				Log.i(TAG, "requestSucceeded==PHPublisherOpenRequest");
			}

			@Override
			public void requestFailed(PHAPIRequest request, Exception exception) 
			{
				Log.i(TAG, "requestFailed==PHPublisherOpenRequest");
			}
		});

		request.send();
	}

}
