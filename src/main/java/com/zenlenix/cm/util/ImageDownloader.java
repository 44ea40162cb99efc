/*
 * Fetches an image over HTTP and decodes it to a Bitmap. It then re-encodes the image as JPEG at
 * quality 50 into directoryPath/imageName.jpg. It returns true only once that file has been
 * written and flushed, and every failure yields false.
 */
package com.zenlenix.cm.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloader {
    public static boolean downloadImage(String url, String imageName, String directoryPath) {
        boolean result = false;
        try {
            // A null or blank URL returns false without any network call.
            if (url != null && !url.trim().equals("")) {
                URL imageURL = new URL(url);
                HttpURLConnection httpConnection = (HttpURLConnection) imageURL.openConnection();
                httpConnection.setDoInput(true);
                httpConnection.setConnectTimeout(4000);
                httpConnection.connect();
                InputStream inputStream = new BufferedInputStream(httpConnection.getInputStream());
                // decodeStream returns null for data it cannot decode. compress below then throws,
                // the inner catch takes it, and the result stays false.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
               File directory = new File(directoryPath);
                if(!directory.exists()){
                	// mkdir creates only the last folder. If parent folders are missing it fails,
                	// and opening the file below throws.
                	directory.mkdir();
                }
                File file = new File(directoryPath, imageName+".jpg");
                // try-with-resources closes the stream again after the explicit close; the second
                // close does nothing.
                try(OutputStream outputStream = new FileOutputStream(file)){
	                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
	                outputStream.flush();
	                outputStream.close();
	                result = true;
	                Log.i("imageLoader", file.getAbsolutePath());
	                Log.i("imageLoader", file.toString());
	                Log.i("imageLoader", file.length() + "");
                }catch(Exception e){}
                // This line is reached whatever the write outcome, but not when connecting or
                // decoding throws, since that jumps to the outer catch.
                httpConnection.disconnect();
            }
        } catch (Exception exception){ }
        return result;
    }
}
