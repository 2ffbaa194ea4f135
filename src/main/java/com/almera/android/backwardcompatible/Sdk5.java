package com.almera.android.backwardcompatible;

import android.widget.ScrollView;

/** Calls of API level 5 and later, kept apart so that older devices never load them. */
public class Sdk5 {
	public static void scrollView_setScrollbarFadingEnabled(ScrollView scrollView, boolean fadeScrollbars) {
		scrollView.setScrollbarFadingEnabled(fadeScrollbars);
	}
}
