/*
 * Hosts InputFocusCommentFragment as a separate activity. It copies the "focusId" intent extra
 * into the fragment's arguments and puts the fragment into main_fragment_container with no
 * animations. If the reflection fails, the exception is only printed and the container stays
 * empty.
 */
package com.fennetix.qijia.business.qijia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.fennetix.qijia.R;
import com.fennetix.qijia.business.comments.fragment.InputFocusCommentFragment;

/**
 * 评论界面独立activity
 * 
 */
public class CommentActivity extends FragmentActivity {

    /* 关注评论的输入页面 */
    private InputFocusCommentFragment focusFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Creates the instance by reflection from the class's own name, which is why the three
            // checked exceptions below must be caught.
            focusFragment = (InputFocusCommentFragment) Class.forName(InputFocusCommentFragment.class.getName()).newInstance();
            Bundle bundle = new Bundle();
            // Uses the same "focusId" key that InputFocusCommentFragment.readArguments reads. A
            // missing extra gives null.
            bundle.putString("focusId", getIntent().getStringExtra("focusId"));
            focusFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Four zeros turn off the enter, exit, pop-enter and pop-exit animations.
            transaction.setCustomAnimations(0,0,0,0);
            // onCreate does not check savedInstanceState, so a recreated activity always replaces
            // the container with a new fragment. commitAllowingStateLoss does not throw if the
            // state has already been saved.
            transaction.replace(R.id.main_fragment_container, focusFragment).commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void finish() {
        super.finish();
    }
}
