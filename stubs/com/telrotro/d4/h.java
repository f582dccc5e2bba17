// Stand-in for Glide's SVG model class under an obfuscated name: only its .class is passed to a3.e.
package com.telrotro.d4;

public class h {
}
