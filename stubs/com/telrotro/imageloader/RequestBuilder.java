// Stand-in for Glide 3's request builders (GenericRequestBuilder and its typed forms) under a renamed
// package: records the request and hands it on to Glide 4 (com.bumptech.glide) at into().
package com.telrotro.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Registry;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.caverock.androidsvg.SVG;
import com.telrotro.cache.DiskCacheStrategy;
import com.telrotro.imagecache.CachePolicy;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imageresource.GifResource;
import com.telrotro.imagetarget.ImageTarget;
import com.telrotro.imagetarget.ImageTarget2;
import com.telrotro.resource.ResourceWrapper;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder<M> {
    // Glide 4 takes decoders per registry, not per request: the SVG pair is added once to each.
    private static final Map<Registry, Boolean> SVG_REGISTERED = Collections.synchronizedMap(new WeakHashMap<>());

    private final ImageLoader loader;
    private Object model;
    protected Class<?> resourceClass = Drawable.class;
    RequestOptions options = new RequestOptions();
    RequestListener<?, ?> listener;
    private RequestBuilder<?> thumbnail;
    private Registry registry;
    private ResourceDecoder<InputStream, SVG> decoder;
    private ResourceTranscoder<SVG, ?> transcoder;

    protected RequestBuilder(ImageLoader loader, Object model) {
        this.loader = loader;
        this.model = model;
    }

    protected RequestBuilder<M> using(Registry registry) {
        this.registry = registry;
        return this;
    }

    /**
     * The model class is ignored, unlike Glide 3, which keeps it; Glide 4 picks its loader from
     * the class of the model given to load.
     */
    public RequestBuilder<M> from(Class<?> modelClass) {
        return this;
    }

    // The decoded type is the one the decoder yields (AndroidSVG's SVG).
    public RequestBuilder<M> as(Class<?> decodedClass) {
        return this;
    }

    public <R> RequestBuilder<M> transcode(ResourceTranscoder<SVG, R> transcoder, Class<R> transcodeClass) {
        this.transcoder = transcoder;
        this.resourceClass = transcodeClass;
        return this;
    }

    // Glide 4 writes the source stream into its disk cache itself.
    public RequestBuilder<M> sourceEncoder(DiskCacheStrategy encoder) {
        return this;
    }

    /**
     * The argument is dropped, unlike Glide 3, which sets the disk cache strategy from it; here
     * only the CachePolicy overloads change the strategy.
     */
    public RequestBuilder<M> diskCacheStrategy(DiskCacheStrategy encoder) {
        return sourceEncoder(encoder);
    }

    // Glide 4 reads its cached source back through the registered decoder.
    public RequestBuilder<M> cacheDecoder(ResourceWrapper<? extends ResourceDecoder<InputStream, SVG>> cacheDecoder) {
        // Unlike Glide 3, which keeps a cache decoder apart from the source decoder, this one only
        // stands in as the decoder when none was set.
        if (decoder == null) {
            decoder = cacheDecoder.getDecoder();
        }
        return this;
    }

    public RequestBuilder<M> decoder(ResourceDecoder<InputStream, SVG> decoder) {
        this.decoder = decoder;
        return this;
    }

    public RequestBuilder<M> listener(RequestListener<?, ?> listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder<M> setListener(RequestListener<?, ?> listener) {
        return listener(listener);
    }

    public RequestBuilder<M> diskCacheStrategy(CachePolicy policy) {
        options = options.diskCacheStrategy(policy.strategy);
        return this;
    }

    public RequestBuilder<M> cachePolicy(CachePolicy policy) {
        return diskCacheStrategy(policy);
    }

    public RequestBuilder<M> setCachePolicy(CachePolicy policy) {
        return diskCacheStrategy(policy);
    }

    public RequestBuilder<M> diskCache(CachePolicy policy) {
        return diskCacheStrategy(policy);
    }

    public RequestBuilder<M> skipMemoryCache(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    public RequestBuilder<M> placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    public RequestBuilder<M> error(int resId) {
        options = options.error(resId);
        return this;
    }

    public RequestBuilder<M> resize(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public RequestBuilder<M> thumbnail(RequestBuilder<?> thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public RequestBuilder<M> load(M model) {
        this.model = model;
        return this;
    }

    public BitmapRequestBuilder<M> asBitmap() {
        BitmapRequestBuilder<M> bitmap = new BitmapRequestBuilder<>(loader, model);
        bitmap.options = options;
        bitmap.listener = listener;
        return bitmap;
    }

    public void into(ImageView view) {
        request().into(view);
    }

    public void into(final ImageTarget<?> target) {
        // Unlike Glide 3, which hands a target an animation object, ready passes the transition on
        // as null.
        into(new TargetAdapter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void ready(Object resource) {
                ((ImageTarget<Object>) target).onResourceReady(resource, null);
            }

            @Override
            protected void failed(Exception e, Drawable errorDrawable) {
                target.onLoadFailed(e, errorDrawable);
            }
        });
    }

    protected void into(TargetAdapter target) {
        request().addListener(target).into(target);
    }

    // The target handed to this request's listener.
    protected ImageTarget2<Object> target(Target<?> target) {
        return new ImageTarget2<>(target);
    }

    @SuppressWarnings("unchecked")
    private com.bumptech.glide.RequestBuilder<Object> request() {
        if (decoder != null && transcoder != null) {
            Registry svgRegistry = registry != null ? registry : com.bumptech.glide.Glide.get(loader.context).getRegistry();
            // Only the first decoder and transcoder put into a registry take effect; a later
            // request with other ones still decodes through the first pair, unlike Glide 3, which
            // uses each request's own.
            if (SVG_REGISTERED.put(svgRegistry, Boolean.TRUE) == null) {
                svgRegistry.append(InputStream.class, SVG.class, decoder)
                        .register(SVG.class, (Class<Object>) resourceClass, (ResourceTranscoder<SVG, Object>) transcoder);
            }
        }
        RequestManager manager = loader.manager();
        com.bumptech.glide.RequestBuilder<?> typed = resourceClass == Bitmap.class ? manager.asBitmap() : manager.as(resourceClass);
        com.bumptech.glide.RequestBuilder<Object> request = ((com.bumptech.glide.RequestBuilder<Object>) typed).load(model).apply(options);
        if (thumbnail != null) {
            request = request.thumbnail(thumbnail.request());
        }
        if (listener != null) {
            final RequestListener<Object, Object> glide3Listener = (RequestListener<Object, Object>) listener;
            request = request.listener(new com.bumptech.glide.request.RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    return glide3Listener.onException(e, model, target(target), isFirstResource);
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    // Glide 3 handed plain loads over as a drawable of its own type.
                    Object ready = resourceClass == Drawable.class ? new GifResource((Drawable) resource) : resource;
                    return glide3Listener.onResourceReady(ready, model, target(target), dataSource == DataSource.MEMORY_CACHE, isFirstResource);
                }
            });
        }
        return request;
    }

    /** A Glide 4 target for Glide 3 style callbacks, which also get the exception of a failed load. */
    protected abstract static class TargetAdapter extends CustomTarget<Object> implements com.bumptech.glide.request.RequestListener<Object> {
        private Exception failure;

        protected abstract void ready(Object resource);

        protected abstract void failed(Exception e, Drawable errorDrawable);

        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) {
            ready(resource);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            failed(failure, errorDrawable);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
            failure = e;
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }
}
