// Stand-in for BasePopup 2.x (razerdp) BasePopupWindow, under the obfuscated name the app uses
// (i.a.l; l.d_2 = OnBeforeShowCallback). Written from the app's callers (the dialogs and popups
// in com.android.dos.menu): the subclass gives its content view in a(), usually a(layoutId); the
// popup shows it in a full-screen translucent android.app.Dialog over the activity, placed by the
// gravity set with n(int), on a dimmed background that dismisses it when tapped (unless f(false)).
// The show animation (o() or n()) is played on the content; dismissing is immediate, so the
// dismiss animations (m(), l()) are not played.
//
// Members, by the real library's names: a() onCreateContentView, a(int) createPopupById,
// b(int) findViewById, n(int) setPopupGravity, f(boolean) setAllowDismissWhenTouchOutside,
// g() getDisplayAnimateView, s() showPopupWindow, c() dismiss, i() isShowing, e() getContext,
// a(d_2) setOnBeforeShowCallback, a(float, float, int) getTranslateVerticalAnimation,
// b(boolean) getDefaultAlphaAnimation, f() getDefaultSlideFromBottomAnimationSet,
// o()/m() onCreateShowAnimator/onCreateDismissAnimator, n()/l() onCreateShowAnimation/
// onCreateDismissAnimation, j() onBackPressed.
package i.a;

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

public abstract class l {
    /** Asked just before the popup shows; returning false keeps it hidden. */
    public interface d_2 {
        boolean a(View popupRootView, View anchorView, boolean hasShowAnimation);
    }

    private static final int MASK_COLOR = Color.parseColor("#8f000000");
    private static final int DEFAULT_DURATION = 300;

    private final Context context;
    private final FrameLayout rootView;
    private final View contentView;
    private int gravity = Gravity.CENTER;
    private boolean dismissOnTouchOutside = true;
    private d_2 beforeShowCallback;
    private Dialog dialog;

    public l(Context context) {
        this.context = context;
        this.rootView = new FrameLayout(context);
        rootView.setBackgroundColor(MASK_COLOR);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTouchOutside) {
                    c();
                }
            }
        });
        this.contentView = a();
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
    public abstract View a();

    /** Inflates a layout as content, keeping its layout_width / layout_height. */
    public View a(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View b(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** Where the content sits on the screen (a Gravity value). */
    public l n(int gravity) {
        this.gravity = gravity;
        if (contentView != null) {
            contentView.setLayoutParams(contentLayoutParams());
        }
        return this;
    }

    /** Whether a tap outside the content dismisses the popup (default true). */
    public l f(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    /** The view the animations run on: the content view. */
    public View g() {
        return contentView;
    }

    public l a(d_2 callback) {
        this.beforeShowCallback = callback;
        return this;
    }

    /** The activity the popup was made for. */
    public Activity e() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public boolean i() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the popup (nothing happens while it is showing or the activity is finishing). */
    public void s() {
        if (i()) {
            return;
        }
        Activity activity = e();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Animator showAnimator = o();
        Animation showAnimation = showAnimator == null ? n() : null;
        boolean animated = showAnimator != null || showAnimation != null;
        if (beforeShowCallback != null && !beforeShowCallback.a(rootView, null, animated)) {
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

    public void c() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Back key while showing: returns whether it was handled; by default it dismisses. */
    public boolean j() {
        c();
        return true;
    }

    protected Animator o() {
        return null;
    }

    protected Animator m() {
        return null;
    }

    protected Animation n() {
        return null;
    }

    protected Animation l() {
        return null;
    }

    /** Moves the content vertically, from fromY to toY times its own height. */
    public Animation a(float fromY, float toY, int duration) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /** Fades in (true) or out (false). */
    public Animation b(boolean isEnter) {
        Animation animation = isEnter ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(DEFAULT_DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /** Slides the content up from the bottom of the screen while it fades in. */
    public Animator f() {
        View view = g();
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
                if (!j()) {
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
