/*
 * Declares an empty class with no fields, no methods and no BaseEvent parent.
 */
package cn.melvirio.garmerix.entity;

public class ModelItem {
}
