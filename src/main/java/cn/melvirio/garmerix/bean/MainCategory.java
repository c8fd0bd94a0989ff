/*
 * Serializable category with an id and a name. The no-argument constructor leaves both null.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class MainCategory implements Serializable {

    public MainCategory(){}

    public MainCategory(String id, String name){
        this.id = id;
        this.name = name;
    }

    public String id;
    public String name;
}
