/*
 * Dagger component, scoped with PerActivity, that builds PhoneModule dependencies for two screens
 * and relies on ApplicationComponent for shared bindings.
 */
package com.example.usermodule.component;

import com.example.usermodule.fragment.PhoneFragment;
import com.example.usermodule.fragment.SetPasswordFragment;
import com.example.usermodule.model.PerActivity;
import com.example.usermodule.model.PhoneModule;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                PhoneModule.class
        }
)
public interface PhoneComponent {
    // There is one inject overload per fragment type, and Java picks the method by the argument's
    // declared type at compile time.
    void inject(PhoneFragment phoneFragment);
    void inject(SetPasswordFragment setPasswordFragment);

}
