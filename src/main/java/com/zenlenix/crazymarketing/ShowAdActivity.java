/*
 * Shows one downloaded JPEG full screen and marks it as shown by adding a "_" prefix to its file
 * name. It finishes at once when the storage directory holds no JPEG, and reuses shown images once
 * none is left unshown.
 */
package com.zenlenix.crazymarketing;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenlenix.cm.util.AppUtil;

import java.io.File;

public class ShowAdActivity extends Activity {
	// The shown image's name as downloaded (<package>.jpg) and its game's store page.
	public String currentFileName;
	public String targetUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File dir = new File(AppUtil.getStorageDir(this));
		String[] images = dir.list(new JpgFileFilter(this));
		if (images == null || images.length == 0) {
			finish();
			return;
		}
		// Images not shown yet come first; shown ones carry the "_" prefix.
		images = dir.list(new RegularJpgFilter(this));
		boolean shown = images.length == 0;
		if (shown) {
			images = dir.list(new UnderscoreJpgFilter(this));
		}
		File image = new File(dir, images[0]);
		// For example, "_a.b.jpg" gives "a.b.jpg", whose store id "a.b" goes into targetUrl.
		currentFileName = shown ? images[0].substring(1) : images[0];
		targetUrl = "market://details?id=" + currentFileName.substring(0, currentFileName.length() - ".jpg".length());

		ImageView view = new ImageView(this);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
		view.setOnClickListener(new ImageClickListener(this));
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(view);
		if (!shown) {
			// Renamed after the view is set, so the next launch picks another unshown image.
			image.renameTo(new File(dir, "_" + images[0]));
		}
	}
}
