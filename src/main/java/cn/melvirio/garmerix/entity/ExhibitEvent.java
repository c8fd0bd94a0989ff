/*
 * Declares no fields or methods; an instance carries nothing but its class.
 */
package cn.melvirio.garmerix.entity;

public class ExhibitEvent {
}
