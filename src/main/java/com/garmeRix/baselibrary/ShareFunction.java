/*
 * ARouter provider contract with two jobs: start a third-party login of a given type, reporting
 * through the ShareEventInter, and show a menu for a view.
 */
package com.garmeRix.baselibrary;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmeRix.baselibrary.Interfaces.ShareEventInter;

public interface ShareFunction extends IProvider {
    void ThirdLogin(int type, ShareEventInter shareEventInter);

    void showMenuLayout(View view, Activity context);
}
