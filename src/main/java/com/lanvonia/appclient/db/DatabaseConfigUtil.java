/*
 * Lists the entity classes the ORM maps and, when run as a standalone program, writes their table
 * configuration to ormlite_config.txt. DatabaseHelper reads the same array to create and rebuild
 * tables.
 */
package com.lanvonia.appclient.db;

import com.lanvonia.appclient.db.entity.Cache;
import com.lanvonia.appclient.db.entity.DBLog;
import com.lanvonia.appclient.db.entity.MessageRecord;
import com.lanvonia.appclient.db.entity.Page;
import com.lanvonia.appclient.db.entity.UserPassword;
import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

/**
 * <p/>
 * 该工具类用来生成数据库配置文件ormlite_config.txt
 */
public class DatabaseConfigUtil extends OrmLiteConfigUtil {

    /**
     * The array order is the order in which DatabaseHelper creates and drops the tables.
     */
    public static final Class<?>[] entityClasses = new Class[]{
            Page.class,
            MessageRecord.class,
            Cache.class,
            UserPassword.class,
            DBLog.class

    };

    public static void main(String[] args) throws SQLException, IOException {
        writeConfigFile("ormlite_config.txt", entityClasses);
    }
}
