// Stand-in for BasePopup 2.x (razerdp) BasePopupWindow. Written from the app's callers (the
// dialogs and popups in com.android.dos.menu): the subclass gives its content view in
// onCreateContentView(), usually createPopupById(layoutId); the popup shows it in a full-screen
// translucent android.app.Dialog over the activity, placed by the gravity set with
// setPopupGravity, on a dimmed background that dismisses it when tapped (unless
// setAllowDismissWhenTouchOutside(false)). The show animation (onCreateShowAnimator() or
// onCreateShowAnimation()) is played on the content; dismissing is immediate, so the dismiss
// animations (onCreateDismissAnimator(), onCreateDismissAnimation()) are not played.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public abstract class BasePopupWindow {
    /** Asked just before the popup shows; returning false keeps it hidden. */
    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimation);
    }

    private static final int MASK_COLOR = Color.parseColor("#8f000000");
    private static final int DEFAULT_DURATION = 300;

    private final Context context;
    private final FrameLayout rootView;
    private final View contentView;
    private int gravity = Gravity.CENTER;
    private boolean dismissOnTouchOutside = true;
    private OnBeforeShowCallback beforeShowCallback;
    private Dialog dialog;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.rootView = new FrameLayout(context);
        rootView.setBackgroundColor(MASK_COLOR);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        this.contentView = onCreateContentView();
        if (contentView != null) {
            // Taps on the content stay there instead of reaching the dimmed background.
            contentView.setClickable(true);
            ViewParent parent = contentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(contentView);
            }
            rootView.addView(contentView, contentLayoutParams());
        }
    }

    /** The popup's content view. */
    public abstract View onCreateContentView();

    /** Inflates a layout as content, keeping its layout_width / layout_height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** Where the content sits on the screen (a Gravity value). */
    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        if (contentView != null) {
            contentView.setLayoutParams(contentLayoutParams());
        }
        return this;
    }

    /** Whether a tap outside the content dismisses the popup (default true). */
    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    /** The view the animations run on: the content view. */
    public View getDisplayAnimateView() {
        return contentView;
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        this.beforeShowCallback = callback;
        return this;
    }

    /** The activity the popup was made for. */
    public Activity getContext() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the popup (nothing happens while it is showing or the activity is finishing). */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        Activity activity = getContext();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Animator showAnimator = onCreateShowAnimator();
        Animation showAnimation = showAnimator == null ? onCreateShowAnimation() : null;
        boolean animated = showAnimator != null || showAnimation != null;
        if (beforeShowCallback != null && !beforeShowCallback.onBeforeShow(rootView, null, animated)) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog(activity);
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (showAnimator != null) {
            showAnimator.start();
        } else if (showAnimation != null && contentView != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Back key while showing: returns whether it was handled; by default it dismisses. */
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Moves the content vertically, from fromY to toY times its own height. */
    public Animation getTranslateVerticalAnimation(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /** Fades in (true) or out (false). */
    public Animation getDefaultAlphaAnimation(boolean isEnter) {
        Animation animation = isEnter ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(DEFAULT_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /** Slides the content up from the bottom of the screen while it fades in. */
    public Animator getDefaultSlideFromBottomAnimationSet() {
        View view = getDisplayAnimateView();
        float distance = view.getHeight() > 0 ? view.getHeight()
                : view.getResources().getDisplayMetrics().heightPixels / 2f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", distance, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f));
        set.setDuration(DEFAULT_DURATION);
        set.setInterpolator(new DecelerateInterpolator());
        return set;
    }

    private FrameLayout.LayoutParams contentLayoutParams() {
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp != null) {
            width = lp.width;
            height = lp.height;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
            params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        return params;
    }

    private Dialog createDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (!BasePopupWindow.this.onBackPressed()) {
                    super.onBackPressed();
                }
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
