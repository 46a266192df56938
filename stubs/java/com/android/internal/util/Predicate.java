package com.android.internal.util;

/**
 * Stands in for the platform interface that Android 9 removed and Fresco 1.5 still names (its
 * memory caches take one), so that Fresco starts on current platforms.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
