/*
 * Empty BaseEvent subtype; only its class tells it apart from other events.
 */
package cn.melvirio.garmerix.fragment.event;

import com.garmeRix.baselibrary.entity.BaseEvent;

public class CourseEvent extends BaseEvent {
}
