/*
 * Full-screen translucent dialog listing five purchase buttons, tmt001 to tmt005, each labelled
 * with point and price values from BPConstants. A click reads the item ID from the button's tag.
 * If the market billing flag is set, the click asks BillingController for that purchase; otherwise
 * it only shows a toast.
 */
package com.cyrator.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyrator.constants.BPConstants;
import com.cyrator.refurbished.BPDialog;
import com.cyrator.utils.BPLog;
import com.cyrator.utils.BPUtil;

import net.robotmedia.billing.BillingController;

public class BPIAP extends BPDialog{

	private LinearLayout lContainer;

	private String itemID;

	@Override
	protected View getRootView() {
		return null;
	}

	public BPIAP(final Context context) {
		super(context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		setContentView(R.layout.layout_iaps);
		setbasic();

	}

	/**
	 * @param view
	 */
	void handleInAppClicks(View view){

		// The tag set in setbasic is the only link from a button to its product; itemID keeps the
		// last clicked ID.
		itemID = (String) view.getTag();
		BPLog.i("IN AP id "+itemID);

		if(BPConstants.isMarketBillingAvailable){
			Toast.makeText(getContext(), "in Progress  ", Toast.LENGTH_SHORT).show();
			try {
				// Any Exception or Throwable from the request is swallowed after the progress
				// toast has already appeared.
				BillingController.requestPurchase(getContext(), itemID, true);
			} catch (Exception e) {
			}catch(Throwable th){
			}
		}else if(!BPConstants.isMarketBillingAvailable){
			Toast.makeText(getContext(), "Purchase is Not available ", Toast.LENGTH_SHORT).show();
		}
	}

	void setbasic() {
		lContainer = (LinearLayout)findViewById(R.id.lnHelp);

		// i runs 1 to 5, giving tags tmt001..tmt005 and view IDs 1..5.
		for (int i = 1; i <=5 ; i++) {

			Button btnInterAcp = new Button(getContext());
			btnInterAcp.setLayoutParams(new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			btnInterAcp.setText(BPConstants.getItemIdsSolutions("tmt00" + i) + " Train Points for $"+BPConstants.getItemIdsDolar("tmt00" + i));
			btnInterAcp.setWidth(380);
			btnInterAcp.setTypeface(BPUtil.getTypeFace(BPIAP.this.getContext()));
			btnInterAcp.setId(i);
			btnInterAcp.setTag("tmt00" + i);
			btnInterAcp.setBackgroundResource(R.drawable.btn_small_transparent);
			btnInterAcp.setTextSize(12.0f);
			btnInterAcp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					handleInAppClicks(arg0);
				}
			});
			lContainer.addView(btnInterAcp);
		}
	}
}
