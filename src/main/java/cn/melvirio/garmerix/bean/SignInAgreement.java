/*
 * Wraps a single string field, signInAgreement, with no other data or behaviour.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class SignInAgreement implements Serializable {

    public String signInAgreement;
}
