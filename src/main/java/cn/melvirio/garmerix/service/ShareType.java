/*
 * Declares ShareType as an enum that has no constants.
 */
package cn.melvirio.garmerix.service;

public enum ShareType {
}
