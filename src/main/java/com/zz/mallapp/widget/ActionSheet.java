package com.zz.mallapp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.mallapp.R;

/**
 * 底部选项菜单：标题、按顺序排列的选项和取消；点选项回调其下标（从 0 起）后关闭
 */
public class ActionSheet {

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    public interface ActionSheetListener {
        void onOtherButtonClick(int position);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String cancelTitle = "取消";
        private String[] otherTitles = new String[0];
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelButtonTitle(String cancelTitle) {
            this.cancelTitle = cancelTitle;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.otherTitles = titles;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            final Dialog dialog = new Dialog(context, R.style.BottomDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.widget_action_sheet, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
            LinearLayout linear = view.findViewById(R.id.view_linear);
            for (int i = 0; i < otherTitles.length; i++) {
                final int position = i;
                TextView item = (TextView) inflater.inflate(R.layout.widget_action_sheet_item, linear, false);
                item.setText(otherTitles[i]);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOtherButtonClick(position);
                        }
                    }
                });
                linear.addView(item);
            }
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCancel.setText(cancelTitle);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view, new ViewGroup.LayoutParams(
                    context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
            }
            dialog.show();
        }
    }
}
