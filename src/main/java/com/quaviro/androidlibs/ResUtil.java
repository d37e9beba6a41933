/*
 * Looks up a string resource id by name in the app's own package; getIdentifier returns 0 when no
 * such resource exists.
 */
package com.quaviro.androidlibs;

import android.content.Context;

public class ResUtil {

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
