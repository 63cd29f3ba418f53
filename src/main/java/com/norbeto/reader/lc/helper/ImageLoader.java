package com.norbeto.reader.lc.helper;

import android.widget.ImageView;

import com.bumptech.glide.i_2;

import java.io.File;

/**
 * Single shared instance for loading images into an ImageView through Glide.
 */
public final class ImageLoader extends Object {
	public static final ImageLoader instance = new ImageLoader();
	
	private ImageLoader(){
		
	}
	
	/**
	 * The request is built from the view's context, so the view must already be attached to a
	 * context.
	 */
	public final void load(File file, ImageView v){
		i_2 request = com.bumptech.glide.b.d(v.getContext()).a(file).a(com.bumptech.glide.q.f_2.J()).a(new com.bumptech.glide.q.f_2().a(com.bumptech.glide.load.o.j_2.a_3));
		request.a(com.bumptech.glide.load.q.f.c.f());
		request.a(v);
	}
	
	/**
	 * Same request as the File overload, but the source is a String.
	 */
	public final void load(String file, ImageView v){
		i_2 request = com.bumptech.glide.b.d(v.getContext()).a(file).a(com.bumptech.glide.q.f_2.J()).a(new com.bumptech.glide.q.f_2().a(com.bumptech.glide.load.o.j_2.a_3));
		request.a(com.bumptech.glide.load.q.f.c.f());
		request.a(v);
	}

}
