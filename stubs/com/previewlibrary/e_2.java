// Stand-in for ZoomPreviewPicture (yangchaojiang, com.previewlibrary): the obfuscated name e_2
// under which part of the app's code names GPreviewBuilder (e_2.a_2 = IndicatorType).
package com.previewlibrary;

import android.app.Activity;

public class e_2 extends GPreviewBuilder {
    /** IndicatorType under its obfuscated name. */
    public enum a_2 {
        Dot, Number
    }

    protected e_2(Activity activity) {
        super(activity);
    }

    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    public e_2 a(a_2 type) {
        a(type == a_2.Number ? IndicatorType.Number : IndicatorType.Dot);
        return this;
    }
}
