// Stand-in for AndroidSVG's SVG class as named in Glide 3 request chains (as(SvgModelType.class)); the
// SVG decoders yield com.caverock.androidsvg.SVG.
package com.telrotro.svg;

public final class SvgModelType {
    private SvgModelType() {
    }
}
