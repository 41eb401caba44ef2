// Stand-in for BasePopup 2.x (razerdp) QuickPopupConfig, under the obfuscated name the app uses
// (i.a.y). Written from the app's callers: the settings of a QuickPopupBuilder (i.a.x) popup.
package i.a;

import android.view.Gravity;

public class y {
    int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    boolean flag;

    /** Where the popup sits relative to its anchor (a Gravity value; TOP = above it). */
    public y b(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The one boolean option the app sets (to true). The real option it stands for is not known
     * from the code (a background-blur / alignment switch); it does not change placement here.
     */
    public y a(boolean flag) {
        this.flag = flag;
        return this;
    }
}
