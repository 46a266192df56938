/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.garneren.mobile;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.garneren.mobile.permission.JPUSH_MESSAGE";
    }
}
