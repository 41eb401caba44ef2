// Stand-in for BasePopup 2.x (razerdp) QuickPopupBuilder. Written from the app's callers:
// QuickPopupBuilder.with(context).contentView(layoutId).config(config).show(anchor) shows the
// layout in an android.widget.PopupWindow next to the anchor view, placed by the config's gravity
// (TOP = above the anchor, BOTTOM = below, CENTER_VERTICAL = over it; horizontally centred, or
// aligned to the anchor's left/right edge); a tap outside dismisses it.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Shows an inflated layout in a plain PopupWindow beside an anchor: with, contentView and config
 * only store settings, and show measures the content and places it by the config's gravity
 * relative to the anchor, clamping coordinates at zero.
 */
public class QuickPopupBuilder {
    private final Context context;
    private int layoutId;
    private QuickPopupConfig config = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        this.context = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        if (config != null) {
            this.config = config;
        }
        return this;
    }

    /** Builds the popup and shows it at the anchor. */
    public PopupWindow show(View anchor) {
        View content = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Unlike BasePopup, whose show returns a QuickPopup, this stub shows and returns a plain
        // PopupWindow.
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
