/*
 * Holds the flashlight permission name as a constant in a nested permission class.
 */
package com.obdalio.room;

public final class Manifest {

	public static final class permission {
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    }

}
