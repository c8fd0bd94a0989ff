/*
 * Plain holder for one course category, filled and read through its public fields.
 */
package cn.melvirio.garmerix.bean;

/**
 * Course category: id, name and cover image path.
 */
public class CourseCategoryList {

    public String id;
    public String name;
    public String img;
}
