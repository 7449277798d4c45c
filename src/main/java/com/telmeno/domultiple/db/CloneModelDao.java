/*
 * Maps CloneModel entities to rows of the CLONE_MODEL SQLite table for greenDAO's AbstractDao. The
 * Properties ordinals 0 to 12 must match three things: the column order in createTable, the bind
 * index (ordinal plus one) in both bindValues overloads, and the cursor offset in readKey and
 * readEntity. Writes leave null fields unbound, so they are stored as SQL NULL. Booleans are
 * stored as 0 or 1 integers. After an insert, the new row id is copied into the entity's id.
 */
package com.telmeno.domultiple.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.CloneModel;
import unnamed.DaoSession;

/**
 * DAO for table "CLONE_MODEL".
 */
public class CloneModelDao extends AbstractDao<CloneModel, Long> {

    /**
     * Must equal the quoted table name in createTable, since AbstractDao builds its statements
     * from the configured table name.
     */
    public static final String TABLENAME = "CLONE_MODEL";

    /**
     * Properties of entity CloneModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, stored in the "_id" column; ordinal 0 is bind index
         * 1 and cursor position offset+0.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property packageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property path = new Property(2, String.class, "path", false, "PATH");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property description = new Property(4, String.class, "description", false, "DESCRIPTION");
        /**
         * index and clonedTime are the only primitive-typed properties, which is why their columns
         * are declared NOT NULL and they are bound and read without null checks.
         */
        public final static Property index = new Property(5, int.class, "index", false, "INDEX");
        public final static Property clonedTime = new Property(6, long.class, "clonedTime", false, "CLONED_TIME");
        /**
         * Boolean properties are held in INTEGER columns as 1 for true and 0 for false, with NULL
         * meaning unset.
         */
        public final static Property notificationEnable = new Property(7, Boolean.class, "notificationEnable", false, "NOTIFICATION_ENABLE");
        public final static Property lockerState = new Property(8, Integer.class, "lockerState", false, "LOCKER_STATE");
        public final static Property launched = new Property(9, Integer.class, "launched", false, "LAUNCHED");
        public final static Property hasWhite = new Property(10, Boolean.class, "hasWhite", false, "HAS_WHITE");
        public final static Property notificationRed = new Property(11, Boolean.class, "notificationRed", false, "NOTIFICATION_RED");
        public final static Property notificationCount = new Property(12, Integer.class, "notificationCount", false, "NOTIFICATION_COUNT");
    }

    ;


    /**
     * Passes the table configuration and owning session straight to AbstractDao, which uses them
     * for statement creation and entity lookups.
     */
    public CloneModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "CLONE_MODEL" (...), so
        // repeated calls do not fail on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid,
        // so inserting with no id bound gets a fresh value assigned. Keep this column order
        // aligned with the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"CLONE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"PATH\" TEXT," + // 2: path
                "\"NAME\" TEXT," + // 3: name
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"INDEX\" INTEGER NOT NULL ," + // 5: index
                "\"CLONED_TIME\" INTEGER NOT NULL ," + // 6: clonedTime
                "\"NOTIFICATION_ENABLE\" INTEGER," + // 7: notificationEnable
                "\"LOCKER_STATE\" INTEGER," + // 8: lockerState
                "\"LAUNCHED\" INTEGER," + // 9: launched
                "\"HAS_WHITE\" INTEGER," + // 10: hasWhite
                "\"NOTIFICATION_RED\" INTEGER," + // 11: notificationRed
                "\"NOTIFICATION_COUNT\" INTEGER);"); // 12: notificationCount
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloneModel entity) {
        // The statement is reused across entities, so bindings are cleared first; without this, a
        // null field would silently keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        // Bound unconditionally because these getters return primitives, matching the NOT NULL
        // columns.
        stmt.bindLong(6, entity.getIndex());
        stmt.bindLong(7, entity.getClonedTime());

        Boolean notificationEnable = entity.getNotificationEnable();
        if (notificationEnable != null) {
            // A true flag binds 1 and false binds 0; a null flag leaves index 8 unbound, which
            // stores NULL.
            stmt.bindLong(8, notificationEnable ? 1L : 0L);
        }

        Integer lockerState = entity.getLockerState();
        if (lockerState != null) {
            stmt.bindLong(9, lockerState);
        }

        Integer launched = entity.getLaunched();
        if (launched != null) {
            stmt.bindLong(10, launched);
        }

        Boolean hasWhite = entity.getHasWhite();
        if (hasWhite != null) {
            stmt.bindLong(11, hasWhite ? 1L : 0L);
        }

        Boolean notificationRed = entity.getNotificationRed();
        if (notificationRed != null) {
            stmt.bindLong(12, notificationRed ? 1L : 0L);
        }

        Integer notificationCount = entity.getNotificationCount();
        if (notificationCount != null) {
            stmt.bindLong(13, notificationCount);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; both
     * must change together or the two write paths will store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloneModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
        stmt.bindLong(6, entity.getIndex());
        stmt.bindLong(7, entity.getClonedTime());

        Boolean notificationEnable = entity.getNotificationEnable();
        if (notificationEnable != null) {
            stmt.bindLong(8, notificationEnable ? 1L : 0L);
        }

        Integer lockerState = entity.getLockerState();
        if (lockerState != null) {
            stmt.bindLong(9, lockerState);
        }

        Integer launched = entity.getLaunched();
        if (launched != null) {
            stmt.bindLong(10, launched);
        }

        Boolean hasWhite = entity.getHasWhite();
        if (hasWhite != null) {
            stmt.bindLong(11, hasWhite ? 1L : 0L);
        }

        Boolean notificationRed = entity.getNotificationRed();
        if (notificationRed != null) {
            stmt.bindLong(12, notificationRed ? 1L : 0L);
        }

        Integer notificationCount = entity.getNotificationCount();
        if (notificationCount != null) {
            stmt.bindLong(13, notificationCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor; a NULL id yields null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CloneModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-args constructor in property order. The offset lets
        // the cursor hold other columns first: with offset 3, id is read from column 3 and
        // notificationCount from column 15. Index and clonedTime skip the null check because their
        // columns are NOT NULL.
        CloneModel entity = new CloneModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
                cursor.getInt(offset + 5), // index
                cursor.getLong(offset + 6), // clonedTime
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // notificationEnable
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // lockerState
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // launched
                cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0,
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0,
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12)
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CloneModel entity, int offset) {
        // Refills an existing entity through setters using the same column layout. Every field is
        // overwritten, so a NULL column clears any value the entity already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read directly with no null check, relying on the NOT NULL constraint.
        entity.setIndex(cursor.getInt(offset + 5));
        entity.setClonedTime(cursor.getLong(offset + 6));
        // Any nonzero stored value maps to true: 1 gives true, 0 gives false, NULL gives null.
        entity.setNotificationEnable(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setLockerState(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLaunched(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setHasWhite(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setNotificationRed(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setNotificationCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(CloneModel entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert's rowId equals the "_id" value, so the
        // entity now carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(CloneModel entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CloneModel entity) {
        // A key exists exactly when id is non-null. Unlike getKey, this dereferences the entity
        // directly, so callers must pass a non-null entity.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that loaded entities may be changed in place, which the
        // setter-based readEntity overload supports.
        return true;
    }

}
