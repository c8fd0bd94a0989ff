/*
 * Dagger component, scoped with PerActivity, for the registration screen, combining RegisterModule
 * with bindings exposed by ApplicationComponent such as the header object.
 */
package com.example.usermodule.component;

import com.example.usermodule.fragment.RegisterFragment;
import com.example.usermodule.model.PerActivity;
import com.example.usermodule.model.RegisterModule;
import com.garmeRix.baselibrary.component.ApplicationComponent;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                RegisterModule.class
        }
)
public interface RegisterComponent {
    // Sets the fragment's presenter and service fields, so it must be called before the fragment
    // uses either of them.
    void inject(RegisterFragment registerFragment);
}
