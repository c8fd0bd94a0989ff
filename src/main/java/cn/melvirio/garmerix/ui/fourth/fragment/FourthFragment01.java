/*
 * Race list fixed to race type 1. It reloads only when a NewsEvent with type -1 arrives, and it
 * ignores every other event type.
 */
package cn.melvirio.garmerix.ui.fourth.fragment;

import cn.melvirio.garmerix.event.NewsEvent;

import com.squareup.otto.Subscribe;

public class FourthFragment01 extends StudyRaceListFragment {

    @Override
    protected int initRaceType() {
        return 1;
    }

    @Subscribe
    public void updateNewsEvent(NewsEvent event){
        switch (event.type){
            case -1:
                refresh();
                break;
        }
    }
}
