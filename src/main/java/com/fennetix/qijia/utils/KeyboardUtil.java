package com.fennetix.qijia.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具：系统输入法的显示与隐藏（静态方法），以及应用内自定义键盘（字母、身份证号）的切换
 */
public class KeyboardUtil {

    /**
     * 自定义键盘的类型：字母键盘、身份证号键盘
     */
    public enum KeyType {
        QWERTY, IDENTY
    }

    /** 弹出系统输入法前的延时，等编辑框获得焦点 */
    private static final long SHOW_DELAY_MS = 200;

    KeyboardView keyboardView;
    Keyboard currentKeyboard;
    Keyboard qwertyLowerKeyboard;
    Keyboard qwertyUpperKeyboard;
    Keyboard identityKeyboard;
    EditText currentEditText;
    boolean isUpperCase;
    boolean canShow = true;
    boolean callbackOnShow;

    public KeyboardUtil(KeyboardView keyboardView, Keyboard qwertyLowerKeyboard,
                        Keyboard qwertyUpperKeyboard, Keyboard identityKeyboard) {
        this.keyboardView = keyboardView;
        this.qwertyLowerKeyboard = qwertyLowerKeyboard;
        this.qwertyUpperKeyboard = qwertyUpperKeyboard;
        this.identityKeyboard = identityKeyboard;
        // Starts on the lowercase letter keyboard.
        this.currentKeyboard = qwertyLowerKeyboard;
    }

    /**
     * 重新显示被隐藏的键盘；callback 为 true 时显示后回调 onKeyboardShown
     */
    public void reveal(boolean callback) {
        // The task runs later on the UI thread, so the flag is set before posting. A second call
        // before the task runs overwrites it.
        callbackOnShow = callback;
        keyboardView.post(new KeyboardRevealTask(this));
    }

    public void hide() {
        // GONE also gives up the keyboard's layout space, unlike INVISIBLE.
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * 键盘显示后让当前编辑框保持焦点
     */
    void onKeyboardShown() {
        if (currentEditText != null) {
            currentEditText.requestFocus();
        }
    }

    /**
     * 隐藏系统输入法
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's token still names this window, so the input
            // method can be hidden.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 编辑框获得焦点并弹出系统输入法
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        // Both focus flags are set so requestFocus succeeds even if the layout made the field
        // unfocusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.postDelayed(new ShowInputTask(editText), SHOW_DELAY_MS);
    }
}
