/*
 * ViewModel holding one mutable LiveData of TheoryEventSkill. getBeans returns it directly, so
 * every caller shares the same holder.
 */
package cn.melvirio.garmerix.fragment.event;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import cn.melvirio.garmerix.entity.TheoryEventSkill;

public class MilitarySkillModel extends ViewModel {

    private MutableLiveData<TheoryEventSkill> beans = new MutableLiveData<>();

    public MutableLiveData<TheoryEventSkill> getBeans() {
        return beans;
    }
}
