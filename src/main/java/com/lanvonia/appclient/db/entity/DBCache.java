/*
 * ORMLite entity that maps the db_cache table: a string key, a text value and a long timestamp.
 */
package com.lanvonia.appclient.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Key/value cache table of the first schema versions. DatabaseHelper still creates it when it
 * upgrades such a database; nothing reads or writes it now.
 */
@DatabaseTable(tableName = "db_cache")
public class DBCache {

	/**
	 * Primary key, so two rows never share a cacheKey.
	 */
	@DatabaseField(id = true)
	private String cacheKey;

	@DatabaseField
	private String cacheValue;

	@DatabaseField
	private long date;
}
