/*
 * Holds an album folder's name, path, cover image and image list. Equality and hash code depend
 * only on path. Two Folder objects with the same path, or both with a null path, count as the same
 * folder in lists and hash sets, whatever their other fields hold.
 */
package com.garneren.mobile.album.bean;

import java.util.List;

/**
 * 相册文件夹：名称、路径、封面和其中的图片；按路径判断是否同一文件夹。
 */
public class Folder {

    private String name;
    private String path;
    private Image cover;
    private List<Image> images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Image getCover() {
        return cover;
    }

    public void setCover(Image cover) {
        this.cover = cover;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Folder)) {
            return false;
        }
        Folder other = (Folder) o;
        return path == null ? other.path == null : path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which agrees with equals treating two null paths as equal.
        return path == null ? 0 : path.hashCode();
    }
}
