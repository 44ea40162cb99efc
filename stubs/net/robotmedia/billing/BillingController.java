// Stand-in for the in-app billing library's BillingController: no store here, so a purchase
// request is logged and nothing is paid for.
package net.robotmedia.billing;

import android.content.Context;
import android.util.Log;

public class BillingController {
	public static void requestPurchase(Context context, String itemId, boolean confirm) {
		Log.i("BillingController", "purchase of " + itemId + " not made: billing unavailable");
	}
}
