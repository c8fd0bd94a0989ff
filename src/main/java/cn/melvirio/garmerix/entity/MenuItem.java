/*
 * Pairs an int icon value with a display name for one menu entry; both fields stay public and
 * mutable.
 */
package cn.melvirio.garmerix.entity;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class MenuItem extends BaseEvent{

    public int icon;//图标
    public String name;//名字

    public MenuItem(int icon, String name) { //创建构造函数
        this.icon = icon;
        this.name = name;
    }
}
