/*
 * A row is built with BaseEntity.builder(), given string fields and an item type, and read back by
 * key with getField or getFieldObject. Fields keep their insertion order, and an unset key reads
 * as null.
 */
package cn.melvirio.garmerix.webComments.recycler.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.LinkedHashMap;

/**
 * One list row: the values a converter read from the server's JSON, kept under the server's key
 * names, plus the view type the multi-type adapters bind by.
 */
public class BaseEntity implements MultiItemEntity {

    private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();
    private int mItemType;

    BaseEntity(LinkedHashMap<Object, Object> fields, int itemType) {
        // Copies the builder's map, so later builder changes do not reach this entity.
        FIELDS.putAll(fields);
        mItemType = itemType;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public final String getField(String key) {
        // Casts to String, so a non-string value stored through getFields throws
        // ClassCastException here.
        return (String) FIELDS.get(key);
    }

    @SuppressWarnings("unchecked")
    public final <T> T getFieldObject(String key) {
        // Unchecked: a wrong T fails only where the caller uses the result.
        return (T) FIELDS.get(key);
    }

    /**
     * Returns the live map, not a copy; changes made through it show up in every later read.
     */
    public final LinkedHashMap<Object, Object> getFields() {
        return FIELDS;
    }

    public final BaseEntity setField(String key, String value) {
        FIELDS.put(key, value);
        return this;
    }

    public static final class Builder {
        private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();
        /**
         * Stays 0 when setItemType is never called.
         */
        private int mItemType;

        public final Builder setItemType(int itemType) {
            mItemType = itemType;
            return this;
        }

        public final Builder setField(String key, String value) {
            FIELDS.put(key, value);
            return this;
        }

        public final BaseEntity build() {
            return new BaseEntity(FIELDS, mItemType);
        }
    }

}
