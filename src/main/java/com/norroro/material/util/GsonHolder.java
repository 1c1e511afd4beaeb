package com.norroro.material.util;

import com.a.a.k;
import com.a.a.s;

public class GsonHolder {
    /**
     * Shared instance is built once at class load and reused by every caller of getGson.
     */
    private static k GSON = new s().a(com.a.a.d_2.LOWER_CASE_WITH_UNDERSCORES).a().b();

    public static k getGson() {
        return GSON;
    }
}
