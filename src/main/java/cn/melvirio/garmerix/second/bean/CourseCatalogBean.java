/*
 * One catalogue chapter: its id, its chaptername and its list of CourseCatalogItemBean entries.
 * open and list are the only mutable fields, so a chapter's expanded flag and its items can change
 * after parsing.
 */
package cn.melvirio.garmerix.second.bean;

import java.util.List;

/**
 * Parsed from the server's JSON; field names are the JSON keys.
 */
public class CourseCatalogBean {

    private List<CourseCatalogItemBean> list;

    public List<CourseCatalogItemBean> getList() {
        return list;
    }

    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String chaptername;

    public String getChaptername() {
        return chaptername;
    }

    public void setList(List<CourseCatalogItemBean> list) {
        this.list = list;
    }
}
