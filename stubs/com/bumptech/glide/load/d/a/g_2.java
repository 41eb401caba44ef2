package com.bumptech.glide.load.d.a;

/** Obfuscated name of com.bumptech.glide.load.resource.bitmap.CenterCrop. */
public class g_2 extends com.bumptech.glide.load.resource.bitmap.CenterCrop {
}
