/*
 * Holds one int constant, webDefault, with the value zero.
 */
package cn.melvirio.garmerix.webComments;

public interface WebStateType {
     int webDefault=0;
}
