/*
 * A subclass reads the body through getJsonData and appends entities to ENTITIES in convert, as in
 * converter.setJsonData(body).convert().
 */
package cn.melvirio.garmerix.webComments.recycler.entity;

import java.util.ArrayList;

/**
 * Turns a response body (set with setJsonData) into list entities; convert adds them to ENTITIES.
 */
public abstract class BaseDataConverter {

    /**
     * Keeps growing across convert calls until clearData empties it.
     */
    public final ArrayList<BaseEntity> ENTITIES = new ArrayList<>();
    private String mJsonData = null;

    public abstract ArrayList<BaseEntity> convert();

    public BaseDataConverter setJsonData(String json) {
        this.mJsonData = json;
        return this;
    }

    protected String getJsonData() {
        if (mJsonData == null || mJsonData.isEmpty()) {
            // Throws for both null and empty text, so convert cannot work before setJsonData.
            throw new NullPointerException("DATA IS NULL!");
        }
        return mJsonData;
    }

    public void clearData() {
        ENTITIES.clear();
    }
}
