/*
 * Dagger module with four provider methods, each returning a newly constructed object per request.
 * MainCategoryDialog and HomePresent need no dependencies, while BenefitPresenter and
 * PracticePresenter are built around the injected ApiModule.
 */
package cn.melvirio.garmerix.fragment.module;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.presenter.BenefitPresenter;
import cn.melvirio.garmerix.fragment.presenter.HomePresent;
import cn.melvirio.garmerix.fragment.presenter.PracticePresenter;
import cn.melvirio.garmerix.widget.MainCategoryDialog;

import dagger.Provides;

@dagger.Module
public class HomeModule {
    @Provides
    MainCategoryDialog provideDialog() {
        return new MainCategoryDialog();
    }

    @Provides
    HomePresent providePresent() {
        return new HomePresent();
    }

    @Provides
    BenefitPresenter presenter(ApiModule apiModule) {
        return new BenefitPresenter(apiModule);
    }

    @Provides
    PracticePresenter practicePresenter(ApiModule apiModule){
        return new PracticePresenter(apiModule);
    }
}
