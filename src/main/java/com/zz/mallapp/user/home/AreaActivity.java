/*
 * Screen that hosts an area picker from activity_area and reports the pick. When the picker's
 * listener fires with its three levels, the screen posts a new AreaChangeEvent on the default
 * EventBus and then closes. HomeFragment receives that event. No presenter is created. The picker
 * field is filled by AreaActivity_ViewBinding.
 */
package com.zz.mallapp.user.home;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.AreaChangeEvent;
import com.zz.mallapp.widget.AreaSelectView;

import org.greenrobot.eventbus.EventBus;

public class AreaActivity extends BaseMvpActivity {

    AreaSelectView areaSelectView;

    AreaBean areaBean;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    public void initListener() {
        // areaSelectView must already be bound by the view binding, or this call throws
        // NullPointerException.
        areaSelectView.setListener(new AreaSelectView.OnAreaListener() {
            @Override
            public void onSelect(AreaBean.DiquBean diquBean1, AreaBean.DiquBean.DiquBeanChild diquBean2, AreaBean.DiquBean.DiquBeanChild.DiquSonBean diquBean3) {

                // HomeFragment.areaChange subscribes to this event on the main thread and reloads
                // its data from it.
                EventBus.getDefault().post(new AreaChangeEvent());

                // Closing right after posting returns the user to the screen that opened the
                // picker.
                finish();
            }
        });
    }

    @Override
    public void initData() {

        mTitleBar.setTitle("区域");
    }
}
