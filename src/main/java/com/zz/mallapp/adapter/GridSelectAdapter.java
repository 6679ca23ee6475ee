/*
 * Backs a grid of media URLs: in edit mode it adds a trailing add cell until maxNum items exist,
 * and in show mode it only displays them. Tapping the add cell checks storage permissions, opens
 * the EasyPhotos picker and uploads each chosen file; the URL the server returns is appended to
 * mData. Tapping an existing image caches it as a JPEG, opens it in the picture editor and uploads
 * the edited file back into that slot, while an existing video opens VideoActivity. mData is the
 * shared state, changed by addData, the delete button and upload responses, each followed by
 * notifyDataSetChanged.
 */
package com.zz.mallapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zz.mallapp.GlideEngine2;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.PreImageBean;
import com.zz.mallapp.net.Api;
import com.zz.mallapp.user.classify.VideoActivity;
import com.zz.mallapp.util.PermissionWindowUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.TRSPictureEditor;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GridSelectAdapter extends BaseAdapter {
    /**
     * Must be an Activity, and for uploads a BaseMvpActivity, because the picker, preview and
     * upload code cast it.
     */
    private Context mContext;
    /**
     * Upper limit of items; getCount uses it to drop the add cell and easyPhoto uses it to cap how
     * many photos may be picked.
     */
    private int maxNum = 1;
    private List<String> mData = new ArrayList<>();

    /**
     * When true the grid is display-only: no add cell and no delete button. Both flags stay false
     * with the two-argument constructor.
     */
    private Boolean isShow = false;
    /**
     * When true, cells show the video overlay, a tap plays the URL, and the add cell opens the
     * video picker instead of the photo picker.
     */
    private Boolean isVideo = false;

    public GridSelectAdapter(Context context , int max){
        this.mContext = context;
        this.maxNum = max;
    }

    public GridSelectAdapter(Context context , int max,Boolean isShow ,  Boolean isVideo){
        this.mContext = context ;
        this.maxNum = max ;
        this.isShow = isShow ;
        this.isVideo = isVideo;
    }

    /**
     * Replaces the whole list with this one URL rather than appending to it, then redraws.
     */
    public void addData(String imgs) {
        this.mData.clear();
        this.mData.add(imgs);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with the given URLs; addAll copies the elements, so later changes to the
     * caller's list do not reach the adapter.
     */
    public void addData(List<String> images) {
        this.mData.clear();
        this.mData.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Show mode has one cell per URL. In edit mode one add cell follows until the list is
        // full: with maxNum 3, two URLs give 3 cells, the last being the add cell, and three URLs
        // give 3 cells with no add cell.
        if(isShow){
            return mData.size();
        }else{
            return mData.size() == maxNum ? maxNum : mData.size() + 1;
        }

    }

    @Override
    public Object getItem(int position) {
        // Only positions below mData.size() hold data; the trailing add cell has no item behind
        // it.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * One URL is returned as is and none gives an empty string; several use List.toString, so a
     * and b become "[a, b]" with brackets and comma-space separators.
     */
    public String getUrlListString() {
        if(mData.size() == 1){
            return mData.get(0);
        }
        if(mData.size() == 0){
            return "";
        }
        return mData.toString();
    }

    /**
     * Returns the live backing list, not a copy; callers that change it must call
     * notifyDataSetChanged themselves.
     */
    public List<String> getData() {
        return mData;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so every call inflates and wires a new cell.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_grid_image_select, parent,false);
        ImageView ivPic = view.findViewById(R.id.iv_pic);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        FrameLayout layoutVideo = view.findViewById(R.id.layout_video);
        // Cells below mData.size() show a URL; the one beyond them is the add cell, with its image
        // cleared and no delete button.
        if(position < mData.size()){
            DFImage.getInstance().display(ivPic, mData.get(position));
            if(isShow){
                ivDelete.setVisibility(View.GONE);
            }else{
                ivDelete.setVisibility(View.VISIBLE);
            }
            if(isVideo){
                layoutVideo.setVisibility(View.VISIBLE);
            }else{
                layoutVideo.setVisibility(View.GONE);
            }
        }else{
            ivPic.setImageResource(0);
            ivPic.setImageDrawable(null);
            ivDelete.setVisibility(View.GONE);
        }
        // The same position test decides what a tap does: an existing item is opened, while the
        // add cell starts the permission check and then the picker.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isVideo){
                    if(position < mData.size()){
                        // VideoActivity receives the URL as the string extra "url".
                        ActivityUtils.getTopActivity().startActivity(new Intent(ActivityUtils.getTopActivity(), VideoActivity.class).putExtra("url",mData.get(position)));
                    }else{
                        goPermission(true);
                    }
                    return;
                }else{
                    if(position < mData.size()){
                        // Glide decodes the remote image to a Bitmap asynchronously, so the editor
                        // opens only once onResourceReady runs.
                        Glide.with(mContext).asBitmap().load(mData.get(position)).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // A recycled bitmap can no longer be drawn, so the code falls back
                                // to the copy cached by an earlier tap; if that file does not
                                // exist, nothing opens.
                                if(resource.isRecycled()){
                                    Bitmap bitmap = getBitmapFromPath(PathUtils.getCachePathExternalFirst() + "/" + getImageNameFromURL(mData.get(position)));
                                    if (bitmap != null) {
                                        showImageEdit(bitmap, position);
                                    }
                                    return;
                                }
                                // The file name is the URL's last path segment, so a URL ending in
                                // /up/a.png is written as a.png in the external-first cache
                                // directory, holding JPEG data whatever its extension.
                                ImageUtils.save(resource,PathUtils.getCachePathExternalFirst() + "/" + getImageNameFromURL(mData.get(position)), Bitmap.CompressFormat.JPEG);
                                // Re-reading from disk hands the editor its own decoded bitmap
                                // instead of the one Glide manages.
                                Bitmap bitmap = getBitmapFromPath(PathUtils.getCachePathExternalFirst() + "/" + getImageNameFromURL(mData.get(position)));
                                showImageEdit(bitmap, position);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }else{
                        goPermission(false);

                    }


                    return;
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this cell was built; notifyDataSetChanged
                // rebuilds every cell, so later taps see the shifted positions.
                mData.remove(position);
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Returns the text after the last '/', so "a/b/c.jpg" gives "c.jpg"; a string without any
     * slash gives an empty name.
     */
    private String getImageNameFromURL(String imageUrl) {
        int lastSlashIndex = imageUrl.lastIndexOf('/');
        if (lastSlashIndex != -1) {
            return imageUrl.substring(lastSlashIndex + 1);
        }
        return "";
    }

    /**
     * Returns null when the file is missing; BitmapFactory.decodeFile also returns null when the
     * file cannot be decoded.
     */
    private Bitmap getBitmapFromPath(String path) {
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(path);
        }
        return null;
    }


    private void showImageEdit(Bitmap bitmap, int position) {

        TRSPictureEditor.setStyle(320);
        // The editor hands back the edited bitmap through onComplete; onCancel leaves both the
        // list and the cache untouched.
        TRSPictureEditor.edit(mContext,bitmap, new TRSPictureEditor.EditAdapter() {
            @Override
            public void onComplete(Bitmap bitmap) {

                String name = getImageNameFromURL(mData.get(position));
                // The edit overwrites the cached file of the same name, and passing position makes
                // the upload response replace that slot rather than append.
                ImageUtils.save(bitmap,PathUtils.getCachePathExternalFirst() + "/" +name,Bitmap.CompressFormat.JPEG);
                uploadFiles(new File(PathUtils.getCachePathExternalFirst() + "/" + name),position);
            }

            @Override
            public void onCancel() {

            }

        });
    }

    /**
     * The parameter shadows the isVideo field and only picks which picker opens once storage read
     * and write access is granted.
     */
    private void goPermission(Boolean isVideo){
        String[] p = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE};
        if(!XXPermissions.isGranted(mContext, p)){
            // The explanatory popup stays up while the system request runs and is dismissed on
            // either outcome.
            CustomPopWindow popWindow = PermissionWindowUtils.showWindow(mContext,"应用需要访问您的相机、麦克风来拍摄照片视频，需要存储权限来存储图片视频");
            XXPermissions.with(mContext)
                    .permission(p)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if(popWindow != null){
                                popWindow.dissmiss();
                            }
                            if(isVideo){
                                easyVideo();
                            }else{
                                easyPhoto();
                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            OnPermissionCallback.super.onDenied(permissions, never);
                            if(popWindow != null){
                                popWindow.dissmiss();
                            }
                            // never means the user chose not to be asked again, so only the app's
                            // permission settings screen can grant access now; otherwise a failure
                            // toast is shown.
                            if (never) {
                                ToastUtils.showLong("请手动授予权限");
                                // 被永久拒绝时跳转到应用权限设置页面
                                XXPermissions.startPermissionActivity(mContext, permissions);
                            } else {
                                ToastUtils.showLong("获取权限失败");
                            }
                        }
                    });
        }else{
            // Access is already granted, so the picker opens without prompting.
            if(isVideo){
                easyVideo();
            }else{
                easyPhoto();
            }

        }

    }

    public void easyPhoto() {
        // setCount caps selection at the free slots; for example, maxNum 9 with 4 URLs allows 5
        // more photos.
        EasyPhotos.createAlbum( (Activity) mContext, false, false,
                GlideEngine2.getInstance())
                .setCameraLocation(0)
                .setFileProviderAuthority("com.zz.hospitalapp.fileprovider")
                .setVideo(false)
                .setPuzzleMenu(false)//false 关闭拼图
                .setCount( maxNum-mData.size())
                .start(new SelectCallback() {
                    @Override
                    public void onResult( ArrayList<Photo> photos, boolean isOriginal) {
                        // Each photo is uploaded separately with a null position, so each success
                        // appends its URL as its response arrives.
                        for (Photo photo : photos) {
                            uploadFiles(new File(photo.path),null);

                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void easyVideo(){
        EasyPhotos.createAlbum((Activity) mContext, false, false,
                GlideEngine2.getInstance())
                .setFileProviderAuthority("com.zz.hospitalapp.fileprovider")
                .onlyVideo()
                .setPuzzleMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult( ArrayList<Photo> photos, boolean isOriginal) {
                        List<File> srcs = new ArrayList<>();
                        for (Photo photo : photos) {
                            srcs.add(new File(photo.path));

                        }
                        // Only the first selected video is uploaded, and it is appended like a new
                        // item.
                        uploadFiles(new File(photos.get(0).path),null);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }



    private void uploadFiles(File srcs, final Integer position){
        // The cast requires mContext to be a BaseMvpActivity, whose loading indicator and toasts
        // report the upload.
        BaseMvpActivity activity = (BaseMvpActivity) mContext;
        activity.showLoading();
        // Posts the file as the multipart field "file" under its own file name.
        OkHttpUtils.post().url(Api.URL_UPLOAD_FILE)
                .addFile("file", srcs.getName(), srcs)
                .build().execute(new StringCallback() {
            @Override
            public void onAfter(int id) {
                // onAfter runs after both onResponse and onError, so the loading indicator is
                // hidden on either path.
                super.onAfter(id);
                activity.hideLoading();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                activity.msgToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("上传--", response);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // optString gives "" instead of throwing when a key is missing, and turns a
                    // numeric code 1 into "1", so the check below accepts either form.
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    String file = null ;
                    // The uploaded file's URL is read from data.image; file stays null when no
                    // data object is present.
                    if(jsonObject.optJSONObject("data") != null){
                        file = jsonObject.optJSONObject("data").optString("image");
                    }

                    if (code.equals("1")){
                        // A position means an edited image replaces its slot; null means a newly
                        // picked file is appended.
                        if(position != null){

                            mData.set(position,file);
                        }else{
                            mData.add(file);
                        }
                        notifyDataSetChanged();
                    }else {
                        activity.msgToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.msgToast("上传失败");
                }

            }
        });
    }

    /**
     * Opens a single-image preview; the view's visible on-screen rectangle is stored with the
     * image so the preview knows where the thumbnail sits.
     */
    public void startImagePre(String imgUrl, View view){
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        PreImageBean imageInfo = new PreImageBean(imgUrl);
        imageInfo.setBounds(bounds);
        List<IThumbViewInfo> imgList = new ArrayList<>();
        imgList.add(imageInfo);
        GPreviewBuilder.from((Activity) mContext)
                .setData(imgList)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }
}
