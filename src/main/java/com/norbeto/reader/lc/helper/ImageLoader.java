/*
 * Loads an image from a file or a path string into an ImageView with Glide. Both overloads apply a
 * circle crop, cache both the source and the transformed result on disk, and cross-fade the new
 * image in. Each request is tied to the view's context through Glide.with.
 */
package com.norbeto.reader.lc.helper;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class ImageLoader {
	public static final ImageLoader instance = new ImageLoader();
	
	private ImageLoader(){
		
	}
	
	public final void load(File file, ImageView v){
		RequestBuilder<Drawable> request = Glide.with(v.getContext()).load(file).apply(RequestOptions.circleCropTransform()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
		request.transition(DrawableTransitionOptions.withCrossFade());
		// into starts the load and replaces any earlier request on the same view.
		request.into(v);
	}
	
	public final void load(String file, ImageView v){
		RequestBuilder<Drawable> request = Glide.with(v.getContext()).load(file).apply(RequestOptions.circleCropTransform()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
		request.transition(DrawableTransitionOptions.withCrossFade());
		request.into(v);
	}

}
