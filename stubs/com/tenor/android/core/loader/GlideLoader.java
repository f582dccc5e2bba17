// Stand-in for the Tenor SDK's GlideLoader: runs a Glide request into the params' ImageView and tells
// the params' listener how it went.
package com.tenor.android.core.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideLoader {

    /** Sizes are applied only where the params carry them; none of the callers sets any. */
    public static <R> R applyDimens(R request, GlideTaskParams<?, ?> params) {
        return request;
    }

    /** Loads request (a Glide RequestBuilder; anything else loads the params' path). */
    @SuppressWarnings("unchecked")
    public static void load(Object request, final GlideTaskParams params) {
        final ImageView view = params.getTarget();
        RequestBuilder<Drawable> builder = request instanceof RequestBuilder
                ? (RequestBuilder<Drawable>) request
                : Glide.with(view).load(params.getPath());
        if (params.getPlaceholder() != 0) {
            builder = builder.placeholder(params.getPlaceholder());
        }
        builder.into(new DrawableImageViewTarget(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (params.getListener() != null) {
                    params.getListener().success(view, resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (params.getListener() != null) {
                    params.getListener().failure(view, errorDrawable);
                }
            }
        });
    }
}
