// Stand-in for Android-PickerView (Bigkoo / contrarywind) listener.OnOptionsSelectListener.
// Written from the app's callers: the positions chosen in an option picker (the unused levels are
// 0) and the view that confirmed them.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
