// Stand-in for Android-PickerView (Bigkoo / contrarywind) builder.OptionsPickerBuilder, under the
// obfuscated name the app uses (d.d.a.b.a_2). Written from the app's callers (ThemedLoadingConfig
// subclasses it): the look of an option picker and the listener it reports to; a() builds the
// picker (d.d.a.f.h_2).
//
// The int setters, by what each sets here: c text size (sp), d divider colour, a(int) title bar
// background, h picker background, i title colour, b(int) confirm-button colour, e cancel-button
// colour, f colour of the wheels' text, g colour of the other text (kept only: a NumberPicker
// has one text colour); a(int, int) the first and
// second level selected at start; b(boolean) whether the wheels wrap round; a(boolean) whether a
// tap outside the picker closes it.
package d.d.a.b;

import android.content.Context;
import android.graphics.Color;

import d.d.a.d.d_2;
import d.d.a.f.h_2;

public class a_2 {
    public final Context context;
    public final d_2 listener;
    public int textSizeContent = 18;
    public int dividerColor = Color.LTGRAY;
    public int titleBackgroundColor = Color.WHITE;
    public int backgroundColor = Color.WHITE;
    public int titleColor = Color.BLACK;
    public int submitColor = Color.BLUE;
    public int cancelColor = Color.BLUE;
    public int textColorCenter = Color.BLACK;
    public int textColorOut = Color.GRAY;
    public int option1;
    public int option2;
    public boolean cyclic;
    public boolean outSideCancelable = true;

    public a_2(Context context, d_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 c(int textSizeSp) {
        this.textSizeContent = textSizeSp;
        return this;
    }

    public a_2 d(int color) {
        this.dividerColor = color;
        return this;
    }

    public a_2 a(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    public a_2 a(int color) {
        this.titleBackgroundColor = color;
        return this;
    }

    public a_2 h(int color) {
        this.backgroundColor = color;
        return this;
    }

    public a_2 i(int color) {
        this.titleColor = color;
        return this;
    }

    public a_2 b(int color) {
        this.submitColor = color;
        return this;
    }

    public a_2 e(int color) {
        this.cancelColor = color;
        return this;
    }

    public a_2 f(int color) {
        this.textColorCenter = color;
        return this;
    }

    public a_2 g(int color) {
        this.textColorOut = color;
        return this;
    }

    public a_2 b(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public a_2 a(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    /** Builds the picker (build). */
    public <T> h_2<T> a() {
        return new h_2<T>(this);
    }
}
