package cn.jiguang.a;

import android.content.Context;
import android.os.Bundle;

final class c implements Runnable {
	Context context;
	boolean alternate;
	String action;
	Bundle extras;

	c(Context context, boolean alternate, String action, Bundle extras) {
		this.context = context;
		this.alternate = alternate;
		this.action = action;
		this.extras = extras;
	}

	@Override
	public final void run() {
		// Any Throwable is swallowed, so a failure never escapes the executing thread.
		try {
			// alternate selects which gate is checked in a and which entry point of cn.jiguang.ai.c is
			// called with the action and extras.
			if (this.alternate) {
				if (a.b(this.context)) {
					cn.jiguang.ai.c.a().b(this.context, this.action, this.extras);
				}
			} else if (a.a(this.context)) {
				cn.jiguang.ai.c.a();
				cn.jiguang.ai.c.a(this.context, this.action, this.extras);
			}
		} catch (Throwable e) {
			// failures are ignored
		}
	}
}
