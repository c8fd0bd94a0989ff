/*
 * Pairs a size count with a list of PraiseList entries; nothing keeps the two in step.
 */
package cn.melvirio.garmerix.bean;

import java.io.Serializable;
import java.util.List;

public class PraiseListData implements Serializable {

    public int size;
    public List<PraiseList> list;

}
