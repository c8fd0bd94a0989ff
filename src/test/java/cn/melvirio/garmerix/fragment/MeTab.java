/*
 * Test helper: open clicks the me button of MainActivity's bottom bar and returns the view of the
 * first MeFragment that has one, failing with an AssertionError when none has a view yet.
 */
package cn.melvirio.garmerix.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.melvirio.garmerix.MainActivity;
import cn.melvirio.garmerix.R;
import cn.melvirio.garmerix.testing.AppDriver;

/** Taps the me tab of MainActivity and gives MeFragment's view. */
public final class MeTab {

    private MeTab() {
    }

    public static View open(MainActivity main) {
        // outsidePages looks the id up outside the pager's pages, where another view may reuse the
        // same id.
        AppDriver.click(AppDriver.outsidePages(main.getWindow().getDecorView(), R.id.rb_me));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("the me tab did not open");
    }
}
