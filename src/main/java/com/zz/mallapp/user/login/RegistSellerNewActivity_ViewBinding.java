/*
 * Binds RegistSellerNewActivity's layout into its fields: et_mobile and et_code as EditText,
 * tv_send_code, tv_yonghuxieyi, tv_tiaokuan and tv_regis as TextView, and rb_xieyi as CheckBox.
 * Each goes through a lookup that throws when the view is absent or of the wrong type. Those
 * clickable views plus iv_back get debouncing listeners that call target.onViewClicked. unbind
 * nulls the fields and detaches the six listeners, and a second call throws.
 */
package com.zz.mallapp.user.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zz.mallapp.R;

public class RegistSellerNewActivity_ViewBinding implements Unbinder {
    /**
     * Set while bound and nulled by unbind, which is how repeated unbinding is caught.
     */
    private RegistSellerNewActivity target;

    /**
     * Six clicked views are kept so unbind can detach their listeners: tv_send_code, rb_xieyi,
     * tv_yonghuxieyi, tv_tiaokuan, tv_regis and iv_back, in that order.
     */
    private View view7f090563;
    private View view7f0903ca;
    private View view7f09058a;
    private View view7f090570;
    private View view7f090555;
    private View view7f090241;

    public RegistSellerNewActivity_ViewBinding(RegistSellerNewActivity target) {
        // The decor view is used as the root, so the layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public RegistSellerNewActivity_ViewBinding(final RegistSellerNewActivity target, View source) {
        this.target = target;

        View view;
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The view is looked up once, then both cast into the field and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view7f090563 = view;
        // Debouncing drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_xieyi, "field 'rbXieyi' and method 'onViewClicked'");
        target.rbXieyi = Utils.castView(view, R.id.rb_xieyi, "field 'rbXieyi'", CheckBox.class);
        view7f0903ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi' and method 'onViewClicked'");
        target.tvYonghuxieyi = Utils.castView(view, R.id.tv_yonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
        view7f09058a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tiaokuan, "field 'tvTiaokuan' and method 'onViewClicked'");
        target.tvTiaokuan = Utils.castView(view, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
        view7f090570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_regis, "field 'tvRegis' and method 'onViewClicked'");
        target.tvRegis = Utils.castView(view, R.id.tv_regis, "field 'tvRegis'", TextView.class);
        view7f090555 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back has no activity field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegistSellerNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call fail the check above.
        this.target = null;

        target.etMobile = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.rbXieyi = null;
        target.tvYonghuxieyi = null;
        target.tvTiaokuan = null;
        target.tvRegis = null;

        // Clearing the listeners stops the views from calling back into the activity after unbind.
        view7f090563.setOnClickListener(null);
        view7f090563 = null;
        view7f0903ca.setOnClickListener(null);
        view7f0903ca = null;
        view7f09058a.setOnClickListener(null);
        view7f09058a = null;
        view7f090570.setOnClickListener(null);
        view7f090570 = null;
        view7f090555.setOnClickListener(null);
        view7f090555 = null;
        view7f090241.setOnClickListener(null);
        view7f090241 = null;
    }
}
