package com.norbeto.reader.lc.helper;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

/**
 * Single shared instance for runtime camera permission checks.
 */
public final class PermissionHelper {
	public static final PermissionHelper instance = new PermissionHelper();
	
	private PermissionHelper(){
		
	}
	
	// Requests the camera permission if it is missing; returns whether it was already granted.
	public final boolean ensureCameraPermission(int requestCode, Fragment fragment){
		// Below API 23 permissions are granted at install time, so this always returns true there.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
			// Fails when the fragment has no activity.
			if (activity == null) {
				throw new NullPointerException();
			}
			// A non-zero result means the permission is not granted, so a request is made and the
			// caller waits for the callback.
			if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
				fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, requestCode);
				return false;
			}
		}
		return true;
	}
}
