/*
 * Subclass of NewsDetails that adds nothing, giving the same data a distinct type.
 */
package cn.melvirio.garmerix.entity;

import cn.melvirio.garmerix.fragment.event.NewsDetails;

public class JoinEvent extends NewsDetails {
}
