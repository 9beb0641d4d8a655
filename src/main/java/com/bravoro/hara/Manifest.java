/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.bravoro.hara;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bravoro.hara.permission.C2D_MESSAGE";
    }
}
