/*
 * Serializable holder with a single rating description text field.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

/**
 * 评级描述
 */

public class BmiDesc implements Serializable {
    public String BmiDesc;
}
