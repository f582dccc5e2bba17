// Stand-in for Glide 3's Glide and RequestManager under a renamed package: every load is handed on to
// Glide 4 (com.bumptech.glide) for the given context.
package com.telrotro.imageloader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Registry;

import java.io.File;

public class ImageLoader {
    final Context context;

    ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader withContext(Context context) {
        return with(context);
    }

    public static ImageLoader withActivity(Activity activity) {
        return with(activity);
    }

    public static ImageLoader withFragmentActivity(FragmentActivity activity) {
        return with(activity);
    }

    public static ImageLoader forContext(Context context) {
        return with(context);
    }

    public static ImageLoader forActivity(Activity activity) {
        return with(activity);
    }

    public static ImageLoader get(Context context) {
        return with(context);
    }

    // Glide 4 keeps its model loaders (Uri, File, String... to InputStream) in its registry.
    public static Registry buildStreamLoader(Class<?> modelClass, Context context) {
        // The modelClass argument is ignored and Glide 4's whole registry is returned, unlike
        // Glide 3, whose buildStreamModelLoader returns a loader for that one model class.
        return com.bumptech.glide.Glide.get(context).getRegistry();
    }

    RequestManager manager() {
        return com.bumptech.glide.Glide.with(context);
    }

    /**
     * The dataClass argument is ignored and the request starts with no model, unlike Glide 3,
     * where using(...) types the request by the data class.
     */
    public RequestBuilder<Object> using(Registry streamLoader, Class<?> dataClass) {
        return new RequestBuilder<>(this, null).using(streamLoader);
    }

    public ImageRequest<String> load(String string) {
        return new ImageRequest<>(this, string);
    }

    public ImageRequest<File> load(File file) {
        return new ImageRequest<>(this, file);
    }

    public ImageRequest<Uri> load(Uri uri) {
        return new ImageRequest<>(this, uri);
    }

    public ImageRequest<Integer> load(int resId) {
        return new ImageRequest<>(this, resId);
    }

    public ImageRequest<String> loadPath(String path) {
        return load(path);
    }

    public ImageRequest<String> loadUrl(String url) {
        return load(url);
    }

    public ImageRequest<Uri> loadUri(Uri uri) {
        return load(uri);
    }

    public ImageRequest<Integer> loadResource(int resId) {
        return load(resId);
    }

    public ImageRequest<byte[]> loadBytes(byte[] bytes) {
        return new ImageRequest<>(this, bytes);
    }

    public void onDestroy() {
        manager().onDestroy();
    }

    public void clearMemory() {
        com.bumptech.glide.Glide.get(context).clearMemory();
    }

    // Glide runs this only off the main thread.
    public void clearDiskCache() {
        com.bumptech.glide.Glide.get(context).clearDiskCache();
    }
}
