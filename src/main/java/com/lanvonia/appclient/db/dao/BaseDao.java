/*
 * Wraps an ORMLite Dao for one entity type, giving subclasses insert, update, delete and query
 * helpers, most of which catch database errors and report them as null, false or zero instead of
 * throwing. The constructor resolves the entity class from the subclass's generic parameters and
 * asks the shared DatabaseHelper for its Dao. Every other method works through that Dao or through
 * the helper's connection source. The query helpers build conditions from column-name maps, and
 * the raw-SQL helpers run caller-supplied statements and close their result sets.
 */
package com.lanvonia.appclient.db.dao;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.ParameterizedType;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseDao<T, ID> {
    private static final Logger LOG = LoggerFactory.getLogger(BaseDao.class);
    /**
     * 最后一次插入的对象
     */
    private T lastInserted;
    /**
     * dao对象
     */
    private Dao<T, ID> dao = null;

    /**
     * Shared helper whose connection source deleteAll uses to clear this entity's table.
     */
    private DatabaseHelper helper;

    public BaseDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
        // If the Dao cannot be created, dao stays null and the write methods below return null or
        // false without touching the database.
        try {
            dao = helper.getDao(getEntityClass());
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("转换dao失败");
        }

    }

    /**
     * Reads the first type argument of the runtime class's generic superclass, so it only works on
     * a subclass that fixes T. For example, a subclass declared as BaseDao<Page, Integer> yields
     * Page, while a direct BaseDao instance fails the ParameterizedType cast.
     */
    private Class<T> getEntityClass() {
        ParameterizedType type = (ParameterizedType) getClass()
                .getGenericSuperclass();
        return (Class<T>) type.getActualTypeArguments()[0];
    }

    public Dao<T, ID> getBaseDao() {
        return dao;
    }

    public T insertT(T t) {
        if (null != dao) {
            try {
                // createIfNotExists returns the stored row when one with the same id already
                // exists, and otherwise inserts t and returns it; either way the result becomes
                // lastInserted.
                lastInserted = dao.createIfNotExists(t);
                return lastInserted;
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("{}对象{}保存失败", t.getClass().getSimpleName(),
                        JSON.toJSONString(t));
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 将指定对象保存到数据库
     *
     * @param t
     * @return
     */
    public boolean insert(T t) {
        if (null != dao) {
            try {
                int result = dao.create(t);
                // create reports the number of rows written, so only exactly one counts as
                // success.
                if (result == 1) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("{}对象{}保存失败", t.getClass().getSimpleName(),
                        JSON.toJSONString(t));
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean update(T t) {
        if (dao != null) {
            try {
                int result = dao.update(t);
                // Zero means no row matched t's id; only a single updated row returns true.
                if (result == 1) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LOG.error("{}对象{}更新失败", t.getClass().getSimpleName(),
                        JSON.toJSONString(t));
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean delete(T t) {
        boolean result = false;
        if (dao != null) {
            try {
                // Any positive row count counts as deleted; zero, for a row already gone, returns
                // false.
                if (dao.delete(t) > 0) {
                    result = true;
                }
            } catch (SQLException e) {
                e.printStackTrace();
                LOG.error("{}对象{}删除失败", t.getClass().getSimpleName(),
                        JSON.toJSONString(t));
                result = false;

            }
        }
        return result;
    }

    public void deleteById(ID id) {
        if (dao != null) {
            try {
                // The returned row count is ignored, so an id with no matching row passes without
                // any report.
                dao.deleteById(id);
            } catch (SQLException e) {
                e.printStackTrace();
                LOG.error("{}对象{}删除失败", lastInserted.getClass()
                        .getSimpleName(), id);
            }
        }
    }

    public void deleteAll() {
        try {
            // clearTable deletes every row but keeps the table itself.
            TableUtils.clearTable(helper.getConnectionSource(),
                    getEntityClass());
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error("清空表{}失败", getEntityClass().getSimpleName());

        }
    }

    /**
     * 根据主键ID,查询对象
     *
     * @param ID
     */
    public T get(ID ID) {
        T t = null;
        try {
            // Returns null both when no row has this id and when the query throws.
            t = dao.queryForId(ID);
        } catch (Exception e) {
            LOG.error("根据主键{}查询出错", ID);
        }
        return t;
    }

    public List<T> getAll() {
        List<T> data = null;
        try {
            // Yields null on failure, which callers must tell apart from an empty list.
            data = dao.queryForAll();
        } catch (Exception e) {
            LOG.error("查询失败{}", "getAll");
            e.printStackTrace();
        }
        return data;
    }

    public List<T> find(Map<String, Object> condition) {
        // Plain lookup joining equalities with AND, with no ordering, grouping or paging.
        return find(condition, null, null, null, null);
    }

    public List<T> find(Map<String, Object> condition,
                        Map<String, Boolean> order) {
        return find(condition, order, null, null, null);
    }

    public List<T> findOr(Map<String, Object> condition,
                          Map<String, Boolean> order) {
        List<T> data = null;
        QueryBuilder<T, ID> builder = dao.queryBuilder();
        try {
            Where<T, ID> where = null;
            // Each entry adds column = value, then or(n) joins the last n clauses, so
            // {"state":1,"type":2} becomes state = 1 OR type = 2. An empty or null map leaves no
            // WHERE and matches all rows.
            if (condition != null && condition.size() > 0) {
                where = builder.where();
                Iterator<Map.Entry<String, Object>> iterator = condition
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    where.eq(entry.getKey(), entry.getValue());
                }
                where.or(condition.size());

            }
            // Each entry orders by its column, true ascending and false descending, in the map's
            // iteration order.
            if (order != null && order.size() > 0) {
                Iterator<Map.Entry<String, Boolean>> iterator = order
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> entry = iterator.next();
                    builder.orderBy(entry.getKey(), entry.getValue());
                }
            }
            // Adds DISTINCT so identical result rows appear only once.
            builder.distinct();
            PreparedQuery<T> preparedQuery = builder.prepare();
            data = dao.query(preparedQuery);
        } catch (Exception e) {
            LOG.error("findOr查询出错");
        }
        return data;
    }

    public List<T> findOrder(Map<String, Boolean> order) {
        List<T> data = null;
        QueryBuilder<T, ID> builder = dao.queryBuilder();
        try {
            // With no entries, the query returns the whole table in no set order.
            if (order != null && order.size() > 0) {
                Iterator<Map.Entry<String, Boolean>> iterator = order
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> entry = iterator.next();
                    builder.orderBy(entry.getKey(), entry.getValue());
                }
            }
            PreparedQuery<T> preparedQuery = builder.prepare();
            data = dao.query(preparedQuery);
        } catch (Exception e) {
            LOG.error("findOrder查询出错");
        }
        return data;
    }

    /**
     * 根据信息条件，执行分组，排序，限制条数查询对应的数据对象
     *
     * @param condition
     * @param order
     * @param groupBy
     * @param offset
     * @param limit
     * @return
     */

    public List<T> find(Map<String, Object> condition,
                        Map<String, Boolean> order, List<String> groupBy, Long offset,
                        Long limit) {
        List<T> data = null;

        QueryBuilder<T, ID> builder = dao.queryBuilder();
        Where<T, ID> where = null;
        try {

            // Builds conditions the same way as findOr, but and(n) joins the clauses, so
            // {"state":1,"type":2} gives state = 1 AND type = 2.
            if (condition != null && condition.size() > 0) {
                where = builder.where();
                Iterator<Map.Entry<String, Object>> iterator = condition
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    where.eq(entry.getKey(), entry.getValue());
                }
                where.and(condition.size());

            }

            // Each listed column is added to GROUP BY in list order.
            if (groupBy != null && groupBy.size() > 0) {
                Iterator<String> iterator = groupBy.iterator();
                while (iterator.hasNext()) {
                    builder.groupBy(iterator.next());
                }
            }

            if (order != null && order.size() > 0) {
                Iterator<Map.Entry<String, Boolean>> iterator = order
                        .entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> entry = iterator.next();
                    builder.orderBy(entry.getKey(), entry.getValue());
                }
            }

            // Paging is applied only when both values are given. Offset 20 with limit 10 returns
            // rows 21 to 30, while a limit given without an offset is ignored.
            if (limit != null && offset != null) {
                builder.offset(offset).limit(limit);
            }
            PreparedQuery<T> preparedQuery = builder.prepare();
            data = dao.query(preparedQuery);
        } catch (SQLException e) {
            LOG.error("查询出错");
        }
        return data;
    }


    /**
     * Runs the given SQL and returns every column of every row as strings; null or empty sql
     * returns null without querying.
     */
    public List<String[]> findStringSql(String sql) {
        List<String[]> data = null;
        if (!TextUtils.isEmpty(sql)) {
            GenericRawResults<String[]> rawResult = null;
            try {
                rawResult = dao.queryRaw(sql);
                data = rawResult.getResults();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the raw result cursor whether getResults succeeded
                // or threw.
                if (rawResult != null) {
                    try {
                        rawResult.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        LOG.error("关闭rawResult出错");
                    }
                }
            }
        }
        return data;

    }


    public List<Object[]> findObjectSql(String sql) {
        List<Object[]> data = null;
        if (!TextUtils.isEmpty(sql)) {
            GenericRawResults<Object[]> rawResult = null;
            try {
                // The one-element DataType array tells ORMLite to read the first result column as
                // an INTEGER.
                rawResult = dao.queryRaw(sql, new DataType[]{DataType.INTEGER});
                data = rawResult.getResults();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (rawResult != null) {
                    try {
                        rawResult.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                        LOG.error("关闭rawResult出错");
                    }
                }
            }
        }
        return data;

    }

    public List<T> findTSql(String sql, RawRowMapper<T> mapper) {
        List<T> data = null;
        if (!TextUtils.isEmpty(sql)) {
            GenericRawResults<T> rawResult = null;
            try {
                // The mapper converts each raw row to T; a query error is swallowed and leaves
                // data null.
                rawResult = dao.queryRaw(sql, mapper);
                data = rawResult.getResults();
            } catch (SQLException e) {
            } finally {
                if (rawResult != null) {
                    try {
                        rawResult.close();
                    } catch (SQLException e) {
                        LOG.error("关闭rawResult出错");
                    }
                }
            }
        }
        return data;
    }

    public int queryCount(String sql) {
        int count = 0;
        try {
            GenericRawResults<String[]> genericRawResults = dao.queryRaw(sql);
            // Takes the first column of the first row as the count, so the SQL should return a
            // single value such as SELECT COUNT(*); a result of "42" yields 42. Only SQLException
            // is caught, so an empty result or a non-numeric value throws from here.
            String[] temps = genericRawResults.getResults().get(0);
            count = Integer.valueOf(temps[0]);
        } catch (SQLException e) {
            e.printStackTrace();
            LOG.error("根据sql语句{}查询总数出错", sql);
        }
        return count;
    }

    public void updateRawSql(String sql) {
        if (dao != null) {
            try {
                // Runs an UPDATE, INSERT or DELETE statement through the Dao; failures are logged
                // with the SQL text and not reported to the caller.
                dao.updateRaw(sql);
            } catch (Exception e) {
                LOG.error("执行{}失败", sql);
            }
        }
    }

}
