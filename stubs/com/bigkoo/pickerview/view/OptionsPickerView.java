// Stand-in for Android-PickerView (Bigkoo / contrarywind) view.OptionsPickerView. Written from the
// app's callers: a one- or two-level option picker shown as a dialog at the bottom of the screen,
// with a cancel and a confirm button over one android.widget.NumberPicker wheel per level (the
// second level follows the first); confirm reports the chosen positions to the builder's listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * Builds a new Dialog on each show() from the builder's fields and the lists given to setPicker.
 * On confirm it stores the wheel positions back into option1 and option2, so a later show() starts
 * from them. Android-PickerView by default attaches its picker to the activity's decor view and
 * uses a Dialog only when isDialog is set; this stub always shows a Dialog.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;
    private int option1;
    private int option2;
    private Dialog dialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        this.option1 = builder.option1;
        this.option2 = builder.option2;
    }

    /** One level of options. */
    public void setPicker(List<T> items) {
        setPicker(items, null);
    }

    /** Two levels: options2Items.get(i) are the choices under options1Items.get(i). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items != null ? options1Items : new ArrayList<T>();
        this.options2Items = options2Items;
    }

    /** Position selected in the first level when shown. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    /** Positions selected in the first and second level when shown. */
    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the picker. */
    public void show() {
        if (isShowing()) {
            return;
        }
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.backgroundColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(builder.titleBackgroundColor);
        int padding = (int) (16 * density);
        titleBar.setPadding(padding, 0, padding, 0);
        TextView cancel = button(context, "取消", builder.cancelColor);
        View gap = new View(context);
        final TextView submit = button(context, "确定", builder.submitColor);
        titleBar.addView(cancel);
        titleBar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));

        final NumberPicker first = wheel(context);
        final NumberPicker second = options2Items != null ? wheel(context) : null;
        wheels.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        setValues(first, options1Items, option1);
        if (second != null) {
            wheels.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            setValues(second, secondLevel(first.getValue()), option2);
            first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setValues(second, secondLevel(newVal), second.getValue());
                }
            });
        }

        final Dialog shown = new Dialog(context);
        shown.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shown.setContentView(root);
        shown.setCanceledOnTouchOutside(builder.outSideCancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shown.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options1Items.isEmpty()) {
                    shown.dismiss();
                    return;
                }
                option1 = first.getValue();
                option2 = second != null ? second.getValue() : 0;
                shown.dismiss();
                if (builder.listener != null) {
                    builder.listener.onOptionsSelect(option1, option2, 0, submit);
                }
            }
        });
        dialog = shown;
        shown.show();
        Window window = shown.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private List<T> secondLevel(int option1) {
        if (options2Items == null || option1 < 0 || option1 >= options2Items.size() || options2Items.get(option1) == null) {
            return new ArrayList<>();
        }
        return options2Items.get(option1);
    }

    private TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
        return view;
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(builder.cyclic);
        // NumberPicker has setTextColor and setTextSize only from Android 10 (API 29). Below that,
        // this stub keeps the platform's wheel text colour and size, while Android-PickerView
        // applies textColorCenter and textSizeContent on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(builder.textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private void setValues(NumberPicker picker, List<T> items, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items.isEmpty()) {
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            picker.setValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(builder.cyclic);
        picker.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }
}
