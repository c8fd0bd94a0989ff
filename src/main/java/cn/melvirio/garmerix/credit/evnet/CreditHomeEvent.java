package cn.melvirio.garmerix.credit.evnet;

import com.garmeRix.baselibrary.entity.BaseEvent;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class CreditHomeEvent extends BaseEvent {
}
