package com.cyrator.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class BPPopUp {

	/**
	 * Error dialog that finishes the activity when Ok is pressed
	 */
	public static void displayFatalErrorDialog(final Activity mActivity,String msg){

		// Pressing Ok finishes the passed activity, so the caller's screen closes once the message
		// is read.
		new AlertDialog.Builder(mActivity)
		.setTitle(BPMessages.ERROR)
		.setMessage(msg)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {

				mActivity.finish();
			}
		}).show();
	}

	/**
	 * Error dialog with a single Ok button
	 */
	public static void displayMsgDialog(final Activity mActivity,String msg){

		// Ok only dismisses the dialog, and the activity keeps running.
		new AlertDialog.Builder(mActivity)
		.setTitle(BPMessages.ERROR)
		.setMessage(msg)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}

	/*
	 * Method to display Progress Dialog
	 * 	 */
	public static ProgressDialog showProgressDialog(Context mContext,String title,String message){
		// The final true makes the spinner indeterminate. The caller keeps the returned dialog so
		// it can dismiss it later.
		return ProgressDialog.show(mContext, title, message, true);
	}
	
	/**
	 * @param message
	 * 
	 * Method to display Toast
	 */
	public static void showToastShort(Context mContext,String message){
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Method to show longer Toast msg
	 * @param mContext
	 * @param message
	 */
	public static void showToastLong(Context mContext,String message){
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
	}

}
