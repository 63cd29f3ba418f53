/*
 * Launches the system camera to write a photo into a new file under the app's external pictures
 * directory, and can shrink an image file afterwards. takePicture calls dispatchTakePictureIntent,
 * which creates the file through createImageFile and hands it to the camera as a FileProvider URI.
 * The path comes back through the static lastPhotoPath, which every call shares. compressImage
 * works on whatever file it is given and rewrites that file in place.
 */
package com.norbeto.reader.lc.helper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CameraHelper {
	public static final CameraHelper instance = new CameraHelper();
	/**
	 * Shared by all callers: createImageFile writes it, and it is reset to empty when file
	 * creation fails.
	 */
	private static String lastPhotoPath = "";
	
	private CameraHelper(){
		
	}
	
	@SuppressLint("SimpleDateFormat")
	private final File createImageFile(androidx.appcompat.app.AppCompatActivity activity) throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// Fails when no external picture directory is available.
		if (storageDir == null) {
			throw new NullPointerException();
		}
		// createTempFile adds its own generated digits after the prefix, so two captures in the
		// same second still get distinct names.
		File file = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
		lastPhotoPath = file.getAbsolutePath();
		return file;
	}
	
	private final void dispatchTakePictureIntent(androidx.appcompat.app.AppCompatActivity activity, Fragment fragment){
		Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		// When no app handles the capture action, no file is created and nothing is started.
		if(takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = instance.createImageFile(activity);
			}
			catch (IOException ex) {
				// Without a target file the camera is not started, and no earlier path is returned.
				lastPhotoPath = "";
			}

			if(photoFile != null) {
				Uri photoURI = FileProvider.getUriForFile(activity, "com.norbeto.lcreaderdemo", photoFile);
				// "output" is the extra that the capture action reads as its target location, so
				// the full-size image is written to photoFile.
				takePictureIntent.putExtra("output", photoURI);

				// The result is delivered to this fragment under request code 111.
				fragment.startActivityForResult(takePictureIntent, 111);

			}

		}

	}

	public final File compressImage(File file){
		try {
			int IMAGE_MAX_SIZE = 75;
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			o.inSampleSize = 6;
			FileInputStream inputStream = new FileInputStream(file);
			BitmapFactory.decodeStream(inputStream, null, o);
			inputStream.close();
			int scale = 1;
			// Halves the image while both sides would stay at least 75 px. Example: a bounds
			// result of 1000 by 800 moves scale to 2, then 4, then 8, and stops because 1000/8/2 =
			// 62 is below 75.
			while ((o.outWidth / scale / 2 >= IMAGE_MAX_SIZE) && (o.outHeight / scale / 2 >= IMAGE_MAX_SIZE)) {
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream inputStream2 = new FileInputStream(file);
			Bitmap b = BitmapFactory.decodeStream(inputStream2, null, o2);
			inputStream2.close();
			// A file that does not decode is left as it is.
			if (b == null) {
				return null;
			}

			file.createNewFile();
			FileOutputStream outputStream = new FileOutputStream(file);
			// Overwrites the original file with the decoded, downsampled bitmap at JPEG quality
			// 100.
			b.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.close();


		} catch (Exception e) {
			// Any failure, including an unreadable file, yields null.
			return null;
		}

			return file;
	}
	
	/**
	 * Starts the capture and returns the path at once, before the camera has finished writing. If
	 * the file could not be made, this is the empty path.
	 */
	public final String takePicture(androidx.appcompat.app.AppCompatActivity activity, Fragment fragment){
		dispatchTakePictureIntent(activity, fragment);
		return lastPhotoPath;
	}

}
