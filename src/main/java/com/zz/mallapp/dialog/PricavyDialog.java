/*
 * Builds a centred consent dialog whose message embeds two tappable links, each opening
 * AgreementActivity with a different type extra, plus a checkbox the user must tick before
 * accepting. Cancel always reports onFail and closes; Sure reports onSure and closes only when the
 * box is ticked, otherwise it shows a toast and stays open. The optional listener is read at tap
 * time, so it may be set after construction.
 */
package com.zz.mallapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.user.login.AgreementActivity;

public class PricavyDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    private CheckBox radioButton;

    OnDialogClickListener listener;


    public PricavyDialog(@NonNull Context context) {
        // Uses the platform's default cancelable behaviour, so a back press can close the dialog
        // without calling either listener method.
        super(context);
        init();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen, so a 1080-pixel-wide screen gives an 864-pixel dialog.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void init() {
        View mCustomView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_privacy, null);
        tvTitle = mCustomView.findViewById(R.id.tv_title);
        tvContent = mCustomView.findViewById(R.id.tv_content);
        tvCancel = mCustomView.findViewById(R.id.tv_cancel);
        tvSure = mCustomView.findViewById(R.id.tv_sure);
        radioButton = mCustomView.findViewById(R.id.radio_btn);

        tvTitle.setText("温馨提示");
        String appName = getContext().getString(R.string.app_name);
        String s = String.format("欢迎使用%s。我们非常重视您的个人信息和隐私保护，在您使用“%s”服务之前，请您务必审慎阅读《隐私政策》和《用户协议》，并充分理解协议条款内容。我们将严格按照您同意的各项条款使用您的个人信息，以便为您提供更好的服务。", appName, appName);
        SpannableString spannableString = new SpannableString(s);
        // Each bracketed title is six characters including both brackets, so indexOf plus 6 covers
        // the whole title; indexOf takes the first match, which is the one in the fixed sentence
        // unless the app name itself contains that title.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorTheme)), s.indexOf("《隐私政策》"), s.indexOf("《隐私政策》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // This link passes type 2 to AgreementActivity, while the user-agreement link
                // below passes type 1.
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", 2));
            }
        }, s.indexOf("《隐私政策》"), s.indexOf("《隐私政策》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not forward touches to the ClickableSpans,
        // and the links would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorTheme)), s.indexOf("《用户协议》"), s.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                getContext().startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("type", 1));
            }
        }, s.indexOf("《用户协议》"), s.indexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The text is set only after all four spans are attached to the SpannableString.
        tvContent.setText(spannableString);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFail();
                }
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radioButton.isChecked()) {
                    if (listener != null) {
                        listener.onSure();
                    }
                    dismiss();
                } else {
                    ToastUtils.showToast(getContext(), "请确保您已阅读《隐私政策》及《用户协议》");
                }

            }
        });

        setContentView(mCustomView);
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public interface OnDialogClickListener{
        void onFail();
        void onSure();
    }
}
