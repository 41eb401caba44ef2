// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary) ZoomMediaLoader, under the
// obfuscated name the app uses (com.previewlibrary.l). Written from the app's callers
// (DosApplication: l.a().a(new PreviewImageLoader())): holds the image loader of the preview.
package com.previewlibrary;

public final class l {
    private static final l INSTANCE = new l();
    private com.previewlibrary.b.a_2 loader;

    private l() {
    }

    /** The one instance (getInstance). */
    public static l a() {
        return INSTANCE;
    }

    /** Registers the image loader (init). */
    public void a(com.previewlibrary.b.a_2 loader) {
        this.loader = loader;
    }

    /** The registered image loader, or null. */
    public com.previewlibrary.b.a_2 b() {
        return loader;
    }
}
