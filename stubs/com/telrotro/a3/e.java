// Stand-in for Glide 3's request manager and GenericRequestBuilder under obfuscated names: x(loader, type)
// = using, c = from, a = as, L = transcode, D = sourceEncoder, g = cacheDecoder, i = decoder, t = listener,
// j = diskCacheStrategy, o and u = load, x(int) = placeholder, f0 = asBitmap, p and q = into.
package com.telrotro.a3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.telrotro.a4.g;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imageloader.ImageLoader;
import com.telrotro.imageloader.RequestBuilder;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imagetarget.ImageTarget2;

import java.io.File;
import java.io.InputStream;

public class e extends RequestBuilder<Object> {
    e(ImageLoader loader) {
        super(loader, null);
    }

    public e x(Registry streamLoader, Class<?> dataClass) {
        using(streamLoader);
        return this;
    }

    public e c(Class<?> modelClass) {
        from(modelClass);
        return this;
    }

    public e a(Class<?> decodedClass) {
        as(decodedClass);
        return this;
    }

    public <R> e L(ResourceTranscoder<SVG, R> transcoder, Class<R> transcodeClass) {
        transcode(transcoder, transcodeClass);
        return this;
    }

    // Glide 4 writes the source stream into its disk cache itself.
    public e D(Object sourceEncoder) {
        return this;
    }

    // Glide 4 reads its cached source back through the decoder given to i(...).
    public e g(Object cacheDecoder) {
        return this;
    }

    public e i(ResourceDecoder<InputStream, SVG> decoder) {
        decoder(decoder);
        return this;
    }

    public e t(RequestListener<?, ?> listener) {
        listener(listener);
        return this;
    }

    // The obfuscated strategy enum has the same constants as CachePolicy.
    public e j(Enum<?> strategy) {
        diskCacheStrategy(CachePolicy.valueOf(strategy.name()));
        return this;
    }

    public e o(File file) {
        load(file);
        return this;
    }

    public e u(Object model) {
        load(model);
        return this;
    }

    public e x(int placeholderId) {
        placeholder(placeholderId);
        return this;
    }

    public e f0() {
        resourceClass = Bitmap.class;
        return this;
    }

    public void p(ImageView view) {
        into(view);
    }

    public void q(final g<?> target) {
        into(new TargetAdapter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void ready(Object resource) {
                ((g<Object>) target).onResourceReady(resource, null);
            }

            @Override
            protected void failed(Exception failure, Drawable errorDrawable) {
                target.onLoadFailed(failure, errorDrawable);
            }
        });
    }

    @Override
    protected ImageTarget2<Object> target(Target<?> target) {
        return new com.telrotro.a4.j<>(target);
    }
}
