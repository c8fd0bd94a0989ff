/*
 * Serializable category option that pairs a value with a display label.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;

public class CollectCategoryList implements Serializable {


    /**
     * value : 0
     * label : asdasd
     */

    public String value;
    public String label;

    public CollectCategoryList(){

    }

    /**
     * The id becomes value and the name becomes label.
     */
    public CollectCategoryList(String id, String name){
        this.value = id;
        this.label = name;
    }
}
