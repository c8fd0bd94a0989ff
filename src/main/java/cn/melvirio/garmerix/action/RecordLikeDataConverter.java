/*
 * Turns a JSON response holding a "rows" array into BaseEntity objects, one per row, copying a
 * fixed set of string fields under the same key names. Entities are added to the inherited
 * ENTITIES list, and that same list is returned, so results from several calls build up unless the
 * caller clears it first.
 */
package cn.melvirio.garmerix.action;

import cn.melvirio.garmerix.webComments.recycler.entity.BaseDataConverter;
import cn.melvirio.garmerix.webComments.recycler.entity.BaseEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class RecordLikeDataConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        // getJsonData returns the text last passed to setJsonData, so setJsonData must be called
        // before convert.
        JSONObject root = JSON.parseObject( getJsonData() );
        // A response without "rows" gives a null array, so nothing is added.
        JSONArray dataArray = root.getJSONArray( "rows" );
        if (dataArray == null) {
            // The list is returned as it is, keeping any entities added by earlier calls.
            return ENTITIES;
        }
        final int size = dataArray.size();
        for (int i = 0; i < size; i++) {
            // Each array element is read back as a string and parsed again into its own object.
            final JSONObject data = JSON.parseObject( dataArray.getString( i ) );
            // fastjson returns null for a missing key, so an absent field is stored as null rather
            // than skipped.
            final String id = data.getString( "id" );
            final String forumid = data.getString( "forumid" );
            final String userid = data.getString( "userid" );

            final String isdz = data.getString( "isdz" );
            final String isshow = data.getString( "isshow" );
            final String userpic = data.getString( "userpic" );
            final String conNick = data.getString( "conNick" );

            final BaseEntity entity = BaseEntity.builder()
                    .setField( "id", id )
                    .setField( "forumid", forumid )
                    .setField( "userid", userid )

                    .setField( "isdz", isdz )
                    .setField( "isshow", isshow )
                    .setField( "userpic", userpic )
                    .setField( "conNick", conNick )
                    .build();
            // Appending rather than replacing is what lets RecordLikeFragment grow the list page
            // by page.
            ENTITIES.add( entity );
        }
        return ENTITIES;
    }
}
