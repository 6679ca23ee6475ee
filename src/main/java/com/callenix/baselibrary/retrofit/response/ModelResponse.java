package com.callenix.baselibrary.retrofit.response;

/**
 * 接口返回的统一结构 {code, msg, data}；code为1表示成功
 **/

public class ModelResponse<T> {
    public int code;
    public String msg;
    public T data;
}
