// Stand-in for Glide's stream encoder under an obfuscated name: a3.e.D takes it and Glide 4 needs none.
package com.telrotro.l3;

public class o {
}
