/*
 * Turns an image URL into a Bitmap by way of FileLoader's cached download; a null or empty URL
 * returns null without any network access.
 */
package com.app.allblacks.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

public class ImageLoader {
	public static Bitmap load(String urlImage,Context context) {
		Bitmap result = null;
		if(!TextUtils.isEmpty(urlImage)) {
			File fileImage = FileLoader.open(urlImage,context);
			result = BitmapFactory.decodeFile(fileImage.getPath());
		}
		return result;
	}
}
