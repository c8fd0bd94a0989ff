/*
 * Dagger component for the login screen, scoped with PerActivity, drawing on LoginModule and on
 * bindings exposed by ApplicationComponent.
 */
package com.example.usermodule.component;

import com.example.usermodule.LoginFragment;
import com.example.usermodule.model.LoginModule;
import com.example.usermodule.model.PerActivity;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.Component;

/**
 * 这里是请求登录接口的component
 */
@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                LoginModule.class
        }
)
public interface LoginComponent{
    // Fills the injectable fields of the given fragment, so it must be called before the fragment
    // uses its presenter.
    void inject(LoginFragment loginFragment);
}
