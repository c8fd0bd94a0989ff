/*
 * ARouter provider contract exposing login state and current user ID.
 */
package com.garmeRix.baselibrary.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface UserService extends IProvider {
    boolean isLogin();
    String getUserID();
}
