/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.zenrezo.CrazyFingers2;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zenrezo.CrazyFingers2.permission.JPUSH_MESSAGE";
    }
}
