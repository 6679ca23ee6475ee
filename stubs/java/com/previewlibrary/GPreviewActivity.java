// Stand-in for ZoomPreviewPicture's preview screen (com.previewlibrary), which no registry here
// serves: the pictures full screen on black, one page each, loaded through the loader the app gave
// ZoomMediaLoader, with a spinner until each has loaded and dots when there are several. It opens
// without the zoom from the thumbnail and has no pinch zoom.
package com.previewlibrary;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    static final String KEY_DATA = "imagePaths";
    static final String KEY_INDEX = "position";
    static final String KEY_SINGLE_FLING = "isSingleFling";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PreviewFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (isFinishing() && loader != null) {
            loader.clearMemory(getApplicationContext());
        }
    }

    public static class PreviewFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final FragmentActivity activity = requireActivity();
            final List<IThumbViewInfo> data = activity.getIntent().getParcelableArrayListExtra(KEY_DATA);
            final List<IThumbViewInfo> pictures = data == null ? new ArrayList<>() : data;
            final boolean singleFling = activity.getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);

            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);
            ViewPager pager = new ViewPager(activity);
            root.addView(pager);
            final TextView dots = new TextView(activity);
            dots.setTextColor(Color.WHITE);
            dots.setPadding(0, 0, 0, 48);
            root.addView(dots, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            dots.setVisibility(pictures.size() > 1 ? View.VISIBLE : View.GONE);

            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pictures.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    FrameLayout page = new FrameLayout(activity);
                    ImageView imageView = new ImageView(activity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    page.addView(imageView);
                    final ProgressBar progress = new ProgressBar(activity);
                    page.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    if (singleFling) {
                        imageView.setOnClickListener(v -> activity.finish());
                    }
                    IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                    if (loader != null) {
                        // Gifs too go through displayImage, which shows their first frame.
                        loader.displayImage(PreviewFragment.this, pictures.get(position).getUrl(), imageView, new MySimpleTarget() {
                            @Override
                            public void onResourceReady() {
                                progress.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                progress.setVisibility(View.GONE);
                            }
                        });
                    }
                    container.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    dots.setText(dots(pictures.size(), position));
                }
            });
            int index = activity.getIntent().getIntExtra(KEY_INDEX, 0);
            pager.setCurrentItem(index, false);
            // setCurrentItem(0) on a new pager reports no change, so the dots are set here too.
            dots.setText(dots(pictures.size(), index));
            return root;
        }

        private static String dots(int count, int current) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < count; i++) {
                text.append(i == current ? "● " : "○ ");
            }
            return text.toString().trim();
        }

        @Override
        public void onStop() {
            super.onStop();
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.onStop(this);
            }
        }
    }
}
