package com.zz.mallapp.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送服务
 */

public class MService extends JCommonService {

}
