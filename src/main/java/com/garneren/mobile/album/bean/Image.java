/*
 * Describes one picture by its source path, name, time and the path of its processed copy.
 * Equality and hash code use only path, so two Image objects with the same path but different
 * names or times count as one image in lists and sets.
 */
package com.garneren.mobile.album.bean;

import java.io.Serializable;

/**
 * 图片：原路径、名称、时间，filterPath 为处理后的图片路径；按路径判断是否同一张。
 */
public class Image implements Serializable {

    private String path;
    private String name;
    private long time;
    private String filterPath;
    private String newPath;

    public Image(String path, String name, long time, String filterPath) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.filterPath = filterPath;
    }

    public String getPath() {
        return path;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public String getNewPath() {
        return newPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        Image other = (Image) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        // filterPath and newPath are left out of the text.
        return "Image{path='" + path + "', name='" + name + "', time=" + time + "}";
    }
}
