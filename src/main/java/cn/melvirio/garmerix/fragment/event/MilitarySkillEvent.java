/*
 * Empty class with no members; unlike its sibling events, it does not extend BaseEvent.
 */
package cn.melvirio.garmerix.fragment.event;

public class MilitarySkillEvent {
}
