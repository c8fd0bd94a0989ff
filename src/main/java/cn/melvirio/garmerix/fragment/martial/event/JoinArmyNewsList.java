package cn.melvirio.garmerix.fragment.martial.event;

import cn.melvirio.garmerix.fragment.event.NewsDetails;

/**
 * 参军资讯
 */
public class JoinArmyNewsList extends NewsDetails {
}
