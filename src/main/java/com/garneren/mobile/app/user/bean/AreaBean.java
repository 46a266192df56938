/*
 * Holds one area record, made of an id, a parent id (pid), a name and an int path, and turns a
 * JSON array into a list of these records with Gson. SortLetters holds extra display data that the
 * JSON sample does not list, and toString leaves it out.
 */
package com.garneren.mobile.app.user.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AreaBean implements Serializable {
    /**
     * _id : 10
     * pid : 3
     * name : 哈尔滨
     * path : 2
     */

    private String id;
    private String pid;
    private String name;
    private int path;
    /**
     * Must be set by the caller after parsing, since it does not appear in the record sample
     * above.
     */
    private String SortLetters;  //显示数据拼音的首字母

    /**
     * The anonymous TypeToken subclass keeps the ArrayList<AreaBean> type that erasure would lose,
     * so Gson builds AreaBean items rather than generic maps. A null input returns null, and
     * malformed JSON throws JsonSyntaxException.
     */
    public static List<AreaBean> arrayAreaBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<AreaBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * get_id and set_id read and write the field id. Gson matches JSON keys to field names, not to
     * these accessors.
     */
    public String get_id() {
        return id;
    }

    public void set_id(String _id) {
        this.id = _id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPath() {
        return path;
    }

    public void setPath(int path) {
        this.path = path;
    }

    public String getSortLetters() {
        return SortLetters;
    }

    public void setSortLetters(String sortLetters) {
        SortLetters = sortLetters;
    }

    @Override
    public String toString() {
        return "AreaBean{" +
                "_id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", path=" + path +
                '}';
    }
}
