package com.norbeto.reader.lc.helper;

import android.os.Build;

import androidx.fragment.app.Fragment;

import g.x.d.j_2;

/**
 * Single shared instance for runtime camera permission checks.
 */
public final class PermissionHelper extends Object {
	public static final PermissionHelper instance = new PermissionHelper();
	
	private PermissionHelper(){
		
	}
	
	// Requests the camera permission if it is missing; returns whether it was already granted.
	public final boolean ensureCameraPermission(int requestCode, Fragment contextCompat){
		// Below API 23 permissions are granted at install time, so this always returns true there.
		if(Build.VERSION.SDK_INT >= 23) {
			androidx.fragment.app.d_2 activity = contextCompat.i();
			// Fails when the fragment has no activity.
			if (activity == null) {
				j_2.a();
			}
			// A non-zero result means the permission is not granted, so a request is made and the
			// caller waits for the callback.
			if (androidx.core.content.a.a(activity, "android.permission.CAMERA") != 0) {
				contextCompat.a(new String[]{"android.permission.CAMERA"}, requestCode);
				return false;
			}
		}
		return true;
	}
}
