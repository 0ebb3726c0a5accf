/*
 * Shared intent extra key, plus request codes that tell gallery pick, camera capture and crop
 * results apart.
 */
package com.dordevio.threedbody.base;

public class CommonConst {
    public static final String EXTRA_DOCTOR = "extra_doctor";

    public static final int REQUEST_PHOTO_FROM_GALLERY = 0x01;
    public static final int REQUEST_PHOTO_FROM_CAMERA = 0x02;
    public static final int REQUEST_PHOTO_CUT = 0x03;
}
