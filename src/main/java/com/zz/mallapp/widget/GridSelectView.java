/*
 * A frame wrapping a GridView from view_grid_select_view, whose GridSelectAdapter holds the picked
 * media entries. The maxNum, isShow and isVideo attributes are read once at construction and
 * handed to the adapter. The public methods forward straight to that adapter.
 */
package com.zz.mallapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zz.mallapp.R;
import com.zz.mallapp.adapter.GridSelectAdapter;

import java.util.List;

public class GridSelectView extends FrameLayout {
    private int maxNum;
    private Boolean isShow;
    private Boolean isVideo;

    GridView gridView;
    GridSelectAdapter adapter;


    /**
     * Built in code, the view takes the attributes' defaults.
     */
    public GridSelectView(@NonNull Context context) {
        this(context, null);
    }

    public GridSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridSelectView);
        // maxNum defaults to 5 and both flags default to false when the attribute is absent. The
        // adapter receives these values only at construction, so they cannot be changed on an
        // existing view.
        maxNum = typedArray.getInt(R.styleable.GridSelectView_maxNum, 5);
        isShow = typedArray.getBoolean(R.styleable.GridSelectView_isShow, false);
        isVideo = typedArray.getBoolean(R.styleable.GridSelectView_isVideo, false);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.view_grid_select_view, this);
        gridView = view.findViewById(R.id.grid_view);

        adapter = new GridSelectAdapter(getContext(), maxNum, isShow, isVideo);
        gridView.setAdapter(adapter);
    }

    /**
     * The adapter builds the URLs into a single string here, while getData returns them as a list.
     */
    public String getUrls() {
        return adapter.getUrlListString();
    }

    public List<String> getData() {
        return adapter.getData();
    }

    /**
     * Both setData overloads pass their input straight to the adapter's addData.
     */
    public void setData(String url) {
        adapter.addData(url);
    }

    public void setData(List<String> data) {
        adapter.addData(data);
    }
    
}
