package com.telrotro.emojifragments;

import android.graphics.drawable.PictureDrawable;
import android.view.View;

import com.telrotro.a4.j;
import com.telrotro.imagerequest.RequestListener;
import com.telrotro.imagetarget.ImageTarget2;

/**
 * Listens to an SVG load. A PictureDrawable draws only on a software layer, so the target view is
 * switched to one when the picture is ready and back to none when the load fails.
 */
public class SvgRequestListener<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(Exception e, T model, ImageTarget2<PictureDrawable> target, boolean isFirstResource) {
        setLayerType(target, View.LAYER_TYPE_NONE);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, ImageTarget2<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Loads made through a3 hand over a j target; the adapters override the j overload for them.
        if (target instanceof j) {
            return onResourceReady(resource, model, (j<PictureDrawable>) target, isFromMemoryCache, isFirstResource);
        }
        setLayerType(target, View.LAYER_TYPE_SOFTWARE);
        return false;
    }

    public boolean onResourceReady(PictureDrawable resource, T model, j<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        setLayerType(target, View.LAYER_TYPE_SOFTWARE);
        return false;
    }

    private static void setLayerType(ImageTarget2<PictureDrawable> target, int layerType) {
        View view = target.getView();
        if (view != null) {
            view.setLayerType(layerType, null);
        }
    }
}
