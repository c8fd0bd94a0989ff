package cn.jiguang.a;

import android.content.Context;
import android.os.Bundle;

final class c implements Runnable {
	Context a_4;
	boolean b;
	String c_2;
	Bundle d;

	c(Context context, boolean alternate, String action, Bundle extras) {
		this.a_4 = context;
		this.b = alternate;
		this.c_2 = action;
		this.d = extras;
	}

	@Override
	public final void run() {
		// Any Throwable is swallowed, so a failure never escapes the executing thread.
		try {
			// b selects which gate is checked in a and which entry point of cn.jiguang.ai.c is
			// called with the action and extras.
			if (this.b) {
				if (a.b(this.a_4)) {
					cn.jiguang.ai.c.a().b(this.a_4, this.c_2, this.d);
				}
			} else if (a.a(this.a_4)) {
				cn.jiguang.ai.c.a();
				cn.jiguang.ai.c.a(this.a_4, this.c_2, this.d);
			}
		} catch (Throwable e) {
			// failures are ignored
		}
	}
}
