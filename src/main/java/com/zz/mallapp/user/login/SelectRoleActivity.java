/*
 * The activity is the role-selection entry screen. On startup, initData runs an XUpdate version
 * check against an address read from the "mallapp.update" system property, falling back to a
 * built-in default. The inner CustomUpdatePrompter takes over the prompt step and shows its own
 * AlertDialog, and that dialog's single button starts the download and drives a horizontal
 * progress dialog. The two role buttons are wired by SelectRoleActivity_ViewBinding to
 * onViewClicked, which opens the buyer or the seller mobile-login screen.
 */
package com.zz.mallapp.user.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.callenix.baselibrary.base.BaseActivity;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.seller.login.MobileLoginSellerActivity;
import com.zz.mallapp.util.HProgressDialogUtils;

import java.io.File;

public class SelectRoleActivity extends BaseActivity {


    @Override
    protected Boolean isHeader() {
        return false;
    }



    @Override
    public void initData() {
        // update() starts the check, and the library calls the prompter below only once the
        // version file has been parsed into an UpdateEntity.
        XUpdate.newBuild(this)
                .updateUrl(System.getProperty("mallapp.update", "https://app.update-host.example/AppVersion.txt"))
                .updatePrompter(new CustomUpdatePrompter(this))
                .update();
    }

    /**
     * It is an inner class rather than a static one so that it can reach the activity's msgToast
     * and getColor. mContext is the activity passed in by initData.
     */
    public class CustomUpdatePrompter implements IUpdatePrompter {
        private Context mContext;

        public CustomUpdatePrompter(Context context) {
            mContext = context;
        }

        /**
         * 当版本更新信息解析成功后的回调
         *
         * @param updateEntity 版本更新实体
         * @param updateProxy  更新代理，可以进行开始更新等操作
         * @param promptEntity 版本更新弹框参数
         */
        @Override
        public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
            // promptEntity is ignored here, because the dialog sets its own look in
            // showUpdatePrompt.
            showUpdatePrompt(updateEntity, updateProxy);
        }

        /**
         * The title is the library's formatted update text. The dialog has only a positive button
         * and setCancelable(false), so the back key and outside taps do not close it.
         */
        private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
            String updateInfo = UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle(updateInfo)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Each of the listener's callbacks opens, updates or closes the shared
                            // HProgressDialogUtils dialog, so they depend on onStart having shown
                            // it first.
                            updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                                @Override
                                public void onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(mContext, "下载进度", false);
                                }

                                @Override
                                public void onProgress(float progress, long total) {

                                     // progress is scaled to a whole percent. For example, 0.456
                                     // times 100 is 45.6, and Math.round gives 46.
                                     HProgressDialogUtils.setProgress(Math.round(progress * 100));
                                }

                                @Override
                                public boolean onCompleted(File file) {
                                    HProgressDialogUtils.cancel();
                                    // Returning true lets XUpdate go on with its own handling of
                                    // the downloaded file.
                                    return true;
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // The progress dialog is closed before the toast, so the
                                    // failure message is not hidden behind it.
                                    HProgressDialogUtils.cancel();
                                    msgToast("下载失败");
                                }
                            });

                        }
                    })
                    .setCancelable(false)
                    .create();

            // AlertDialog creates its buttons only when it is shown, so getButton is reached from
            // onShow rather than right after create().
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    AlertDialog customdialog = (AlertDialog) dialogInterface;
                    // 获取到确定按钮
                    Button button = customdialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    // The cast requires the positive button's parent to be a LinearLayout, and any
                    // other parent would throw ClassCastException.
                    LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams)button.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.gravity = Gravity.CENTER;
                    // 设置确定按钮的字体颜色
                    button.setTextColor(getColor(R.color.uploadButton));
                    // 修改之后需要重新设置一下
                    button.setLayoutParams(layoutParams);
                }

            });
            // Showing the dialog triggers the onShow styling above.
            dialog.show();
        }

    }

    /**
     * This is called by the binding class's debounced listeners for btn_user and btn_seller, and
     * any other id is ignored. Here mContext is the activity's own field, not the prompter's.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_user:
                startActivity(new Intent(mContext, MobileLoginActivity.class));
                break;
            case R.id.btn_seller:
                startActivity(new Intent(mContext, MobileLoginSellerActivity.class));
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_role;
    }

    /**
     * This is left empty because the click handling is attached by SelectRoleActivity_ViewBinding.
     */
    @Override
    public void initListener() {

    }


}
