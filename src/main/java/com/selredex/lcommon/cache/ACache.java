/*
 * File-backed key-value store under cacheDir/ACache: each key maps to a file named by
 * key.hashCode() holding one Java-serialized value. Strings take the same path, and getAsString
 * returns toString of whatever object was stored. Failures are swallowed: a failed write deletes
 * the file and a failed read returns null.
 */
package com.selredex.lcommon.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A key-value cache kept as files under the app's cache folder: a value per file, strings and
 * serialized objects alike.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Runs on every get, so a deleted folder is recreated; the result is ignored.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        // Keys with equal hashCode map to the same file, so the later put replaces the earlier
        // value.
        File file = new File(dir, String.valueOf(key.hashCode()));
        // Storing null removes the entry.
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Removes a partly written file so later reads do not find it.
            file.delete();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // Any stored object comes back as text, for example an Integer 5 as "5".
        return value == null ? null : value.toString();
    }

    public Object getAsObject(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void clear() {
        // listFiles gives null when the folder is missing, in which case there is nothing to
        // clear.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
