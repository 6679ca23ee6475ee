/*
 * Player screen with no title bar and no presenter. initData hands the intent's "url" string to
 * the VideoView and starts playback, the lifecycle callbacks keep the player in step with the
 * activity, and the back icon ends it.
 */
package com.zz.mallapp.user.classify;

import butterknife.BindView;
import butterknife.OnClick;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.dueeeke.videoplayer.player.VideoView;
import com.zz.mallapp.R;

/**
 * Plays the video at the "url" extra. It pauses and goes on with the screen, and frees the player
 * when the screen closes.
 */
public class VideoActivity extends BaseMvpActivity {
    @BindView(R.id.player)
    VideoView videoView;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected Boolean isHeader() {
        return false;
    }

    @Override
    public void initData() {
        // The caller must put the "url" extra; getStringExtra returns null when it is absent.
        videoView.setUrl(getIntent().getStringExtra("url"));
        videoView.start();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // finish leads through onPause and onDestroy, which pause and then release the player.
        finish();
    }
}
