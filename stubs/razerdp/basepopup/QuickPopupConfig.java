// Stand-in for BasePopup 2.x (razerdp) QuickPopupConfig. Written from the app's callers: the
// settings of a QuickPopupBuilder popup.
package razerdp.basepopup;

import android.view.Gravity;

public class QuickPopupConfig {
    int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    boolean flag;

    /** Where the popup sits relative to its anchor (a Gravity value; TOP = above it). */
    public QuickPopupConfig gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The one boolean option the app sets (to true). The real option it stands for is not known
     * from the code (a background-blur / alignment switch); it does not change placement here.
     */
    public QuickPopupConfig a(boolean flag) {
        this.flag = flag;
        return this;
    }
}
