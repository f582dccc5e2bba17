// Stand-in for Glide's Transition type under an obfuscated name: only passed to onResourceReady.
package com.telrotro.z3;

public interface c<R> {
}
