package com.base.lianliansee.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.lianliansee.BaseApplication;

/**
 * Key-value settings. MMKV's native library does not load on the JVM that hosts the app here, so
 * the values live in the application's SharedPreferences file "mmkv".
 */
public class MmKvManager {

    private static final MmKvManager instance = new MmKvManager();

    private MmKvManager() {
    }

    public static MmKvManager getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    /**
     * The stored string, or null when none is stored.
     */
    public String getStringData(String key) {
        return preferences().getString(key, null);
    }

    public void setString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
