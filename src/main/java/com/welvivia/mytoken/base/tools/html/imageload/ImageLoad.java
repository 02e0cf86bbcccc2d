/*
 * Loads an image URL into a caller-supplied Picasso Target through a freshly built Picasso
 * instance with logging on, showing the loading drawable both while waiting and on failure, and
 * resizing with ImageTransform.
 */
package com.welvivia.mytoken.base.tools.html.imageload;

import android.content.Context;

import com.welvivia.mytoken.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageLoad {

    public static void loadPlaceholder(Context context, String url, Target target) {
        Picasso picasso = new Picasso.Builder(context).loggingEnabled(true).build();
        picasso.load(url)
                .placeholder(R.drawable.ic_loading)
                .error(R.drawable.ic_loading)
                .transform(new ImageTransform())
                .into(target);
    }

}
