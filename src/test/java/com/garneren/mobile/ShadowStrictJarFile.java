package com.garneren.mobile;

import android.util.jar.StrictJarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stands in for the native zip reading of StrictJarFile (libandroid_runtime), which Robolectric
 * has not: without it every APK reads as empty, so PackageManager.getPackageArchiveInfo finds no
 * signature and answers null. Here the JDK's ZipFile reads the entries, and the framework's own
 * JAR (v1) signature check runs on them as on a device. Registered in robolectric.properties.
 */
@Implements(value = StrictJarFile.class, isInAndroidSdk = false)
public class ShadowStrictJarFile {
    /** Open files and running iterations, by the handle the natives hand out. */
    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong next = new AtomicLong();
    @RealObject
    private StrictJarFile jar;

    @Implementation
    protected static long nativeOpenJarFile(String name, int fd) throws IOException {
        long h = next.incrementAndGet();
        handles.put(h, new ZipFile(name));
        return h;
    }

    @Implementation
    protected static long nativeStartIteration(long handle, String prefix) {
        long h = next.incrementAndGet();
        handles.put(h, new Object[]{((ZipFile) handles.get(handle)).entries(), prefix == null ? "" : prefix});
        return h;
    }

    @Implementation
    protected static ZipEntry nativeNextEntry(long iteration) {
        Object[] it = (Object[]) handles.get(iteration);
        Enumeration<? extends ZipEntry> entries = (Enumeration<? extends ZipEntry>) it[0];
        while (entries.hasMoreElements()) {
            ZipEntry e = entries.nextElement();
            if (e.getName().startsWith((String) it[1])) {
                return e;
            }
        }
        handles.remove(iteration);
        return null;
    }

    @Implementation
    protected static ZipEntry nativeFindEntry(long handle, String name) {
        return ((ZipFile) handles.get(handle)).getEntry(name);
    }

    @Implementation
    protected static void nativeClose(long handle) {
        try {
            ((ZipFile) handles.remove(handle)).close();
        } catch (IOException ignored) {
        }
    }

    @Implementation
    protected InputStream getZipInputStream(ZipEntry entry) throws IOException {
        long handle = ReflectionHelpers.getField(jar, "nativeHandle");
        return ((ZipFile) handles.get(handle)).getInputStream(entry);
    }
}
