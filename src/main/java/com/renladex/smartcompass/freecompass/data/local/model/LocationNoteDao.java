/*
 * Maps LocationNote objects to the LOCATION_NOTE SQLite table for greenDAO. Properties gives each
 * column an ordinal that matches its position. createTable and dropTable build the schema.
 * bindValues writes an entity into a prepared statement using 1-based parameter indexes. readKey
 * and readEntity read back from a cursor at 0-based positions past an offset. The column order
 * (_id, LATITUDE, LONGITUDE, ADDRESS, CREATED_TIME_MILLIS) must match in all of these, or values
 * land in the wrong fields.
 */
package com.renladex.smartcompass.freecompass.data.local.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LocationNoteDao extends AbstractDao<LocationNote, Long> {
    public static final String TABLENAME = "LOCATION_NOTE";

    public static class Properties {
        /**
         * The primary key is mapped to the "_id" column. It is a nullable Long, so a note that has
         * never been inserted has no key.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public static final Property Longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public static final Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public static final Property CreatedTimeMillis = new Property(4, long.class, "createdTimeMillis", false, "CREATED_TIME_MILLIS");
    }

    public LocationNoteDao(DaoConfig config) {
        super(config);
    }

    public LocationNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the SQL starts with "CREATE TABLE IF NOT EXISTS \"LOCATION_NOTE\" (",
     * so calling it again on an existing table does nothing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ");
        builder.append(ifNotExists ? "IF NOT EXISTS " : "");
        builder.append("\"LOCATION_NOTE\" (");
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        builder.append("\"LATITUDE\" REAL NOT NULL ,");
        builder.append("\"LONGITUDE\" REAL NOT NULL ,");
        // ADDRESS is the only non-key column that may be NULL, which matches the null checks in
        // bindValues and the read methods.
        builder.append("\"ADDRESS\" TEXT,");
        builder.append("\"CREATED_TIME_MILLIS\" INTEGER NOT NULL );");
        db.execSQL(builder.toString());
    }

    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder builder = new StringBuilder();
        builder.append("DROP TABLE ");
        builder.append(ifExists ? "IF EXISTS " : "");
        builder.append("\"LOCATION_NOTE\"");
        db.execSQL(builder.toString());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationNote entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getCreatedTimeMillis());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationNote entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getCreatedTimeMillis());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LocationNote readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. For example, a NULL at offset + 3 gives a note whose
        // address is null.
        LocationNote entity = new LocationNote(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.getDouble(offset + 1), cursor.getDouble(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), cursor.getLong(offset + 4));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LocationNote entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedTimeMillis(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(LocationNote entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LocationNote entity) {
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(LocationNote entity) {
        return entity.getId() != null;
    }
}
