// Stand-in for Glide 3's GlideAnimation under a renamed package; loads here run without one (null).
package com.telrotro.imagetransition;

public interface ImageTransition<R> {
}
