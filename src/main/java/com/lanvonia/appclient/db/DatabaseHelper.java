/*
 * Opens the SQLite database talk.db through ORMLite, creating every entity table on first open and
 * moving older schemas forward on upgrade. getInstance hands out one shared helper, and onCreate
 * and onUpgrade also use it for their connection source, so the shared instance must exist before
 * either runs. Table definitions come from the precompiled config resource and the class list in
 * DatabaseConfigUtil.
 */
package com.lanvonia.appclient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.entity.Cache;
import com.lanvonia.appclient.db.entity.DBCache;
import com.lanvonia.appclient.db.entity.DBLog;
import com.lanvonia.appclient.db.entity.UserPassword;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process; contexts
     * passed in later calls are ignored.
     */
    private static DatabaseHelper instance;
    /**
     * 当前选择的数据库的名称
     */
    private static final String DB_NAME = "talk.db";

    private static Map<String, DatabaseHelper> instances = new HashMap<String, DatabaseHelper>();
    /**
     * Schema version handed to SQLite; raising it makes onUpgrade run with the stored version as
     * oldVersion.
     */
    private static final int VERSION = 3;

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DatabaseHelper.DB_NAME, null, VERSION,
                R.raw.ormlite_config);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        Class<?>[] entityClasses = DatabaseConfigUtil.entityClasses;
        try {
            // Tables are created in DatabaseConfigUtil order. Any failure stops the loop, skips
            // initDatabase and is only logged, so the database may be left partly built.
            for (Class<?> entityClass : entityClasses) {
                TableUtils.createTable(instance.getConnectionSource(),
                        entityClass);
            }

            initDatabase(database);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("创建数据库失败");
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            Class<?>[] entityClasses = DatabaseConfigUtil.entityClasses;
            try {
                // The steps run in sequence, so a version 1 database gets every table added since
                // then, up to newVersion.
                if (oldVersion == 1) {
                    TableUtils.createTable(connectionSource, DBCache.class);
                    TableUtils.createTable(connectionSource, Cache.class);
                    oldVersion = 2;
                }
                if (oldVersion == 2) {
                    TableUtils.createTable(connectionSource, UserPassword.class);
                    // onCreate makes DBLog as part of the version 3 schema, so an upgrade does too.
                    TableUtils.createTableIfNotExists(connectionSource, DBLog.class);
                    oldVersion = 3;
                }
                if (oldVersion == 3 && newVersion > 3) {
                    TableUtils.createTable(connectionSource, DBLog.class);
                    oldVersion = 4;
                }

                // Reached only when the stepwise upgrades did not land on newVersion. For example,
                // old 1 and new 5 steps up to 4, then drops and recreates every table, losing
                // their rows.
                if (oldVersion != newVersion) {
                    for (Class<?> entityClass : entityClasses) {
                        TableUtils.dropTable(instance.getConnectionSource(),
                                entityClass, true);
                    }
                    for (Class<?> entityClass : entityClasses) {
                        TableUtils.createTable(instance.getConnectionSource(),
                                entityClass);
                    }

                    initDatabase(database);
                }

            } catch (Exception e) {
                // A failed step is logged but not rethrown, so SQLite still records the new
                // version.
                logger.error("更新数据库失败:{}", e.getMessage());
            }
        }

    }

    /**
     * 初始化数据库
     */
    public void initDatabase(SQLiteDatabase database) {
    }

    /**
     * Removes the helper stored under the given mobile key; an unknown key leaves the map
     * unchanged.
     */
    public static void release(String mobile) {
        if (instances.containsKey(mobile)) {
            instances.remove(mobile);
        }
    }
}
