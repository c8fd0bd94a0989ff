/*
 * Dagger component, scoped with PerActivity, serving the SMS login and verification code screens
 * from SmsLoginModule and the bindings exposed by ApplicationComponent.
 */
package com.example.usermodule.component;

import com.example.usermodule.fragment.SmsLoginFragment;
import com.example.usermodule.fragment.VerifyCodeFragment;
import com.example.usermodule.model.PerActivity;
import com.example.usermodule.model.SmsLoginModule;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                SmsLoginModule.class
        }
)
public interface SmsLoginComponent {
    // Each screen has its own overload, chosen by the argument's declared type, and each call
    // fills only that fragment's presenter field.
    void inject(SmsLoginFragment smsLoginFragment);
    void inject(VerifyCodeFragment verifyCodeFragment);
}
