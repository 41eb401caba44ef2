// Stand-in for Android-PickerView (Bigkoo / contrarywind) listener.OnOptionsSelectListener, under
// the obfuscated name the app uses (d.d.a.d.d_2). Written from the app's callers: the positions
// chosen in an option picker (the unused levels are 0) and the view that confirmed them.
package d.d.a.d;

import android.view.View;

public interface d_2 {
    void a(int options1, int options2, int options3, View v);
}
