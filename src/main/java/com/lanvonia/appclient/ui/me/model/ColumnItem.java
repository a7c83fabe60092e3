/*
 * Holds one column entry: a numeric id, a name and a picture string, each read and written through
 * a plain getter and setter.
 */
package com.lanvonia.appclient.ui.me.model;

public class ColumnItem
{
    /**
     * Unset fields keep Java defaults: 0 for the id and null for both strings.
     */
    private int columnId;
    private String columnName;
    private String columnPic;
    public int getColumnId()
    {
        return columnId;
    }
    public void setColumnId(int columnId)
    {
        this.columnId = columnId;
    }
    public String getColumnName()
    {
        return columnName;
    }
    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }
    public String getColumnPic()
    {
        return columnPic;
    }
    public void setColumnPic(String columnPic)
    {
        this.columnPic = columnPic;
    }
    
    

}
