/*
 * This Dagger component injects VideoDetails and SignActivity from DetailsModel bindings plus
 * whatever MainComponent exposes. Its FragmentScope must differ from MainComponent's MainScope.
 */
package cn.melvirio.garmerix.component;

import cn.melvirio.garmerix.activity.VideoDetails;
import cn.melvirio.garmerix.activity.me.SignActivity;
import cn.melvirio.garmerix.fragment.FragmentScope;
import cn.melvirio.garmerix.model.DetailsModel;

import dagger.Component;

@FragmentScope
@Component(dependencies = MainComponent.class,modules = DetailsModel.class)
public interface DetailsComponent {
    void inject(VideoDetails videoDetails);
    void inject(SignActivity signActivity);
}
