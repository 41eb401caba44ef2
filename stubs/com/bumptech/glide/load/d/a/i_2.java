package com.bumptech.glide.load.d.a;

/** Obfuscated name of com.bumptech.glide.load.resource.bitmap.CircleCrop. */
public class i_2 extends com.bumptech.glide.load.resource.bitmap.CircleCrop {
}
