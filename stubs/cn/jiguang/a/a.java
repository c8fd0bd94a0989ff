// Stand-in for the push SDK's gate checks used by cn.jiguang.a.c: with no push service, no gate opens.
package cn.jiguang.a;

import android.content.Context;

final class a {

    private a() {
    }

    static boolean a(Context context) {
        return false;
    }

    static boolean b(Context context) {
        return false;
    }
}
