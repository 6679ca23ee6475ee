/*
 * Adapts an image URL and optional on-screen bounds to IThumbViewInfo. It is made Parcelable by
 * writing and then reading url and rect, in that order.
 */
package com.zz.mallapp.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

//自定义的{@link com.previewlibrary.enitity.IThumbViewInfo}实现
public class PreImageBean implements IThumbViewInfo {
    private String url;
    private Rect rect;

    public PreImageBean(String url) {
        this.url = url;
    }

    /**
     * Reads in the same order writeToParcel wrote; swapping the two reads would misparse the
     * parcel.
     */
    private PreImageBean(Parcel in) {
        url = in.readString();
        rect = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return rect;
    }

    public void setBounds(Rect bounds) {
        this.rect = bounds;
    }

    @Override
    public String getVideoUrl() {
        // Always returns null, so no video address is offered for any item.
        return null;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // writeParcelable accepts a null rect, so an item whose bounds were never set still
        // round-trips as null.
        dest.writeParcelable(rect, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Parcelable.Creator<PreImageBean> CREATOR = new Parcelable.Creator<PreImageBean>() {
        public PreImageBean createFromParcel(Parcel in) {
            return new PreImageBean(in);
        }

        public PreImageBean[] newArray(int size) {
            return new PreImageBean[size];
        }
    };


}
