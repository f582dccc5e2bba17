// Stand-in for Glide 3's Target under an obfuscated name: the target handed to listeners of loads made
// through a3.
package com.telrotro.a4;

import com.bumptech.glide.request.target.Target;
import com.telrotro.imagetarget.ImageTarget2;

public class j<R> extends ImageTarget2<R> {
    public j(Target<?> target) {
        super(target);
    }
}
