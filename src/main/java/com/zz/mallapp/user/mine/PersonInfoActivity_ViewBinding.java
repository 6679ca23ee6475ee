/*
 * Binds iv_avatar and et_nick onto the activity's fields, looking them up in the window decor view
 * unless another root is given. Taps on the avatar go to onViewClicked through a
 * DebouncingOnClickListener, which drops rapid repeated taps. The avatar view is kept in a field
 * so that unbind can detach its listener. unbind clears both fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.zz.mallapp.user.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.zz.mallapp.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    private PersonInfoActivity target;

    private View ivAvatarView;

    @UiThread
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RCImageView.class);
        ivAvatarView = view;
        // target is final so the anonymous listener can call it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.etNick = null;

        // Removing the listener stops the view from holding a reference to the unbound activity.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
    }
}
