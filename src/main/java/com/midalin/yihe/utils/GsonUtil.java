/*
 * Wraps a default Gson to turn a JSON string into the given class. A new Gson is built on each
 * call, and malformed JSON throws Gson's unchecked JsonSyntaxException.
 */
package com.midalin.yihe.utils;

import com.google.gson.Gson;

/**
 * Json解析工具
 */
public class GsonUtil {

    /**
     * json转对象，空串返回null
     */
    public static <T> T fromJsonToClass(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
