/*
 * Reads and writes single booleans in a named private SharedPreferences file. putBoolean uses
 * apply, so the disk write happens asynchronously, while reads in the same process see the new
 * value at once.
 */
package com.quaviro.androidlibs.download;

import android.content.Context;

public class DBUtil {

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
