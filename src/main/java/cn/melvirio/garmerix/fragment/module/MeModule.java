/*
 * Builds a presenter, an item asset holder and two list adapters, all marked FragmentScope so that
 * one component reuses each instance. The Activity given at construction feeds both adapter
 * providers. Both adapters draw their item lists from the one scoped ItemAssest.
 */
package cn.melvirio.garmerix.fragment.module;

import android.app.Activity;

import cn.melvirio.garmerix.api.ApiModule;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.fragment.ItemAssest;
import cn.melvirio.garmerix.fragment.adapter.FunctionItemAdapter;
import cn.melvirio.garmerix.fragment.adapter.ItemFunctionAdapter;
import cn.melvirio.garmerix.fragment.presenter.MePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MeModule {

    /**
     * Set once in the constructor and read by both adapter providers when they look up icon lists
     * and build FunctionItemAdapter.
     */
    private Activity activity;

    public MeModule(Activity activity){
        this.activity = activity;
    }

    @FragmentScope
    @Provides
    MePresenter provideMePresenter(ApiModule module){
        return new MePresenter(module);
    }

    @FragmentScope
    @Provides
    ItemAssest provideAssest(){
        return new ItemAssest();
    }

    @FragmentScope
    @Provides
    FunctionItemAdapter provideAdapter(ItemAssest assest){
        // FunctionItemAdapter gets both the icon list and the activity, while ItemFunctionAdapter
        // below gets only its list.
        return new FunctionItemAdapter(assest.getIconItem(activity),activity);
    }


    @FragmentScope
    @Provides
    ItemFunctionAdapter provideItemAdapter(ItemAssest assest){
        return new ItemFunctionAdapter(assest.getIcons_item(activity));
    }



}
