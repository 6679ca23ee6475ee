/*
 * Runtime switches and a channel name; IApplication.init reads isLog from it.
 */
package com.callenix.baselibrary;

/**
 * 由Application实现，向基础库提供运行配置
 **/

public interface IApp {
    boolean isDebug();

    boolean isHttpDebug();

    boolean isLog();

    String walleChannel();
}
