/*
 * Models a three-level region tree: a province holds cities (CityBean), and each city holds
 * districts (CityBean2), each with an id and a label. Only the province implements the picker's
 * data interface, so a picker lists provinces by label while cities and districts are read through
 * their getters.
 */
package cn.melvirio.garmerix.action.dialog;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A province of the province.json asset (Gson keys: id, label, children), with its cities and
 * their districts.
 */
public class CityJsonBean implements IPickerViewData {

    private String id;
    private String label;
    /**
     * Left null by Gson when the JSON lacks the key, so callers must check it before iterating.
     */
    private List<CityBean> children;

    public List<CityBean> getChildren() {
        return children;
    }

    /** The name the picker shows. */
    @Override
    public String getPickerViewText() {
        return label;
    }

    /** The province's code. */
    public String getPickerViewText2() {
        return id;
    }

    /**
     * A city inside a province, with its districts in children.
     */
    public static class CityBean {
        private String id;
        private String label;
        /**
         * Null when the city entry has no children key in the JSON.
         */
        private List<CityBean2> children;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public List<CityBean2> getChildren() {
            return children;
        }
    }

    /**
     * A district, the lowest level; it has no children of its own.
     */
    public static class CityBean2 {
        private String id;
        private String label;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }
    }
}
