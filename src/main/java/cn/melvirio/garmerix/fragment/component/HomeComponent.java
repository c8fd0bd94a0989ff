/*
 * Fragment-scoped Dagger component that draws on MainComponent and HomeModule to fill the injected
 * fields of three fragments.
 */
package cn.melvirio.garmerix.fragment.component;

import cn.melvirio.garmerix.component.MainComponent;
import cn.melvirio.garmerix.fragment.BenefitFragment;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.HomeFragment;
import cn.melvirio.garmerix.fragment.PracticeFragment;
import cn.melvirio.garmerix.fragment.module.HomeModule;

import dagger.Component;

@Component(dependencies = MainComponent.class, modules = HomeModule.class)
@FragmentScope
public interface HomeComponent {
    void inject(HomeFragment fragment);

    void inject(BenefitFragment fragment);

    /**
     * PracticeComponent can also inject PracticeFragment, so which module's bindings it gets
     * depends on the component the caller uses.
     */
    void inject(PracticeFragment fragment);
}
