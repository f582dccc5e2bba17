package com.telrotro.emojifragments;

import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Both halves of the SVG path: the adapters use it as the decoder (SVG file to document) and as the
 * transcoder (document to PictureDrawable).
 */
public class SvgDrawableDecoder extends SvgByteDecoder implements ResourceTranscoder<SVG, PictureDrawable> {
    private final SvgDrawableTranscoder transcoder = new SvgDrawableTranscoder();

    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        return transcoder.transcode(toTranscode, options);
    }
}
