/*
 * Base for beans; toString renders the object's fields, subclass fields included, as JSON through
 * Gson.
 */
package com.callenix.baselibrary.base;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 实体基类；Serializable以便经Intent和磁盘缓存传递
 **/

public class BaseBean implements Serializable {

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
