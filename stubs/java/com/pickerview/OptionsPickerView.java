// Stand-in for the options picker of the picker library (com.pickerview.OptionsPickerView): a
// panel at the bottom of the screen with up to three linked wheels (e.g. province, city, area), a
// title, 取消 and 确定. 确定 reports the chosen indexes to the listener and closes the panel.
package com.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;
    private String title;
    private OnOptionsSelectListener listener;
    private ArrayList<T> items1 = new ArrayList<T>();
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage = true;
    private int select1;
    private int select2;
    private int select3;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
            ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.items1 = options1Items != null ? options1Items : new ArrayList<T>();
        this.items2 = options2Items;
        this.items3 = options3Items;
        this.linkage = linkage;
        select1 = select2 = select3 = 0;
        if (dialog != null) {
            refreshWheels();
        }
    }

    public void show() {
        if (dialog == null) {
            build();
        }
        refreshWheels();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void build() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0xF0, 0xF0, 0xF0));
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(title);
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select1 = wheel1.getValue();
                select2 = wheel2.getValue();
                select3 = wheel3.getValue();
                if (listener != null) {
                    listener.onOptionsSelect(select1, select2, select3);
                }
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = newWheel(wheels);
        wheel2 = newWheel(wheels);
        wheel3 = newWheel(wheels);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select1 = newVal;
                select2 = 0;
                select3 = 0;
                refreshWheels();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                select2 = newVal;
                select3 = 0;
                refreshWheels();
            }
        });
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private NumberPicker newWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    /** Fills the wheels from the lists and the current choice; the second and third wheels follow
     *  the first (linked) or show the first entry's lists (not linked). */
    private void refreshWheels() {
        select1 = fill(wheel1, items1, select1);
        List<T> list2 = pick(items2, linkage ? select1 : 0);
        select2 = fill(wheel2, list2, select2);
        List<T> list3 = null;
        if (items3 != null) {
            List<T> sub = null;
            List<ArrayList<T>> byCity = pick(items3, linkage ? select1 : 0);
            if (byCity != null) {
                sub = pick(byCity, linkage ? select2 : 0);
            }
            list3 = sub;
        }
        select3 = fill(wheel3, list3, select3);
    }

    private static <E> E pick(List<E> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size()) {
            return null;
        }
        return lists.get(index);
    }

    private int fill(NumberPicker wheel, List<T> items, int selected) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        wheel.setVisibility(View.VISIBLE);
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof ProvinceBean ? ((ProvinceBean) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setEnabled(!items.isEmpty());
        int value = selected >= 0 && selected < texts.length ? selected : 0;
        wheel.setValue(value);
        return value;
    }
}
