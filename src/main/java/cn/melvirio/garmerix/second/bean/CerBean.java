package cn.melvirio.garmerix.second.bean;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class CerBean {
}
