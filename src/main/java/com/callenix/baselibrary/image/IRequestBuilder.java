/*
 * Hook that takes a framework request builder and returns it with shared options applied.
 */
package com.callenix.baselibrary.image;

/**
 * 对图片请求追加统一配置
 **/

public interface IRequestBuilder<T> {
    T applyBuilder(T requestBuilder);
}
