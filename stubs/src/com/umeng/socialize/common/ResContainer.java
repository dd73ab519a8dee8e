/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. Only the
 * members the app calls; sharing contacts no platform: ShareAction.share() records what was shared
 * in ShareAction.SENT (a test reads it there) and reports the result to the listener.
 */
package com.umeng.socialize.common;

import android.content.Context;

/** Looks resources of the app up by name. */
public class ResContainer {
    private final Context context;

    private ResContainer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ResContainer get(Context context) {
        return new ResContainer(context);
    }

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int layout(String name) {
        return getResourceId(context, "layout", name);
    }

    public int id(String name) {
        return getResourceId(context, "id", name);
    }

    public int drawable(String name) {
        return getResourceId(context, "drawable", name);
    }

    public int string(String name) {
        return getResourceId(context, "string", name);
    }
}
