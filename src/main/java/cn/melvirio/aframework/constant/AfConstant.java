package cn.melvirio.aframework.constant;

/**
 * Base of the app's constant holders.
 */
public class AfConstant {
}
