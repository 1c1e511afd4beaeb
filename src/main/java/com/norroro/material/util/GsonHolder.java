/*
 * One shared Gson that maps camelCase fields to lower_case_with_underscores names and writes null
 * fields instead of omitting them.
 */
package com.norroro.material.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
    private static Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).serializeNulls().create();

    public static Gson getGson() {
        return GSON;
    }
}
