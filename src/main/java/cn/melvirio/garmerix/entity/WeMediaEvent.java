/*
 * Wraps a single VideoEvent.DataBean rather than a bean of its own, so it shares that type's
 * fields, and any change to VideoEvent.DataBean changes this payload too.
 */
package cn.melvirio.garmerix.entity;

import cn.melvirio.garmerix.fragment.event.VideoEvent;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class WeMediaEvent extends BaseEvent{
    private VideoEvent.DataBean data;

    public VideoEvent.DataBean getData() {
        return data;
    }

    public void setData(VideoEvent.DataBean data) {
        this.data = data;
    }
}
