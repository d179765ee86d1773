// Stand-in: the obfuscated name com.bumptech.glide.e_2 for Glide 4's request chain; collects the load and options, then hands them to com.bumptech.glide.Glide.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class e_2 {
    private final RequestManager requestManager;
    private RequestBuilder<Drawable> request;
    private RequestOptions options = new RequestOptions();

    private e_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** Glide.with. */
    public static e_2 b(Context context) {
        return new e_2(Glide.with(context));
    }

    /** load. */
    public e_2 a(File file) {
        request = requestManager.load(file);
        return this;
    }

    /** placeholder. */
    public e_2 a(int placeholderId) {
        options = options.placeholder(placeholderId);
        return this;
    }

    /** centerCrop. */
    public e_2 a() {
        options = options.centerCrop();
        return this;
    }

    /** into. */
    public void a(ImageView view) {
        request.apply(options).into(view);
    }
}
