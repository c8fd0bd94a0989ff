// Stand-in for the push SDK's action dispatcher called by cn.jiguang.a.c; with no push service it drops the actions.
package cn.jiguang.ai;

import android.content.Context;
import android.os.Bundle;

public final class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public static void a(Context context, String action, Bundle extras) {
    }

    public void b(Context context, String action, Bundle extras) {
    }
}
