package com.almera.android.backwardcompatible;

import android.os.Build;

/** The SDK level of the device the game runs on. */
public class Sdk {
	public static final int ANDROID_SDK_INT = Build.VERSION.SDK_INT;
}
