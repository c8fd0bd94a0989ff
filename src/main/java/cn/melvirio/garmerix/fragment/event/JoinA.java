/*
 * Adds nothing to NewsDetails, so it holds and behaves exactly the same; only the type differs.
 */
package cn.melvirio.garmerix.fragment.event;

public class JoinA extends NewsDetails {
}
