/*
 * Empty response type that only inherits BaseEvent's fields.
 */
package cn.melvirio.garmerix.competition.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class DatunListEvent extends BaseEvent {

}
