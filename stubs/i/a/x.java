// Stand-in for BasePopup 2.x (razerdp) QuickPopupBuilder, under the obfuscated name the app uses
// (i.a.x). Written from the app's callers: x.a(context).a(layoutId).a(config).a(anchor) shows the
// layout in an android.widget.PopupWindow next to the anchor view, placed by the config's gravity
// (TOP = above the anchor, BOTTOM = below, CENTER_VERTICAL = over it; horizontally centred, or
// aligned to the anchor's left/right edge); a tap outside dismisses it.
package i.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class x {
    private final Context context;
    private int layoutId;
    private y config = new y();

    private x(Context context) {
        this.context = context;
    }

    public static x a(Context context) {
        return new x(context);
    }

    public x a(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public x a(y config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    /** Builds the popup and shows it at the anchor. */
    public PopupWindow a(View anchor) {
        View content = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        PopupWindow popup = new PopupWindow(content, width, height, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = width > 0 ? width : content.getMeasuredWidth();
        int popupHeight = height > 0 ? height : content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        int gravity = config.gravity;
        int px;
        switch (Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                px = location[0];
                break;
            case Gravity.RIGHT:
                px = location[0] + anchor.getWidth() - popupWidth;
                break;
            default:
                px = location[0] + (anchor.getWidth() - popupWidth) / 2;
                break;
        }
        int py;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                py = location[1] - popupHeight;
                break;
            case Gravity.CENTER_VERTICAL:
                py = location[1] + (anchor.getHeight() - popupHeight) / 2;
                break;
            default:
                py = location[1] + anchor.getHeight();
                break;
        }
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, Math.max(px, 0), Math.max(py, 0));
        return popup;
    }
}
