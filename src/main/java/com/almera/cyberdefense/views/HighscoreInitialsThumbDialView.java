/*
 * Sizes the dial by UIConstants.WIDTH_SCALE as two square items tall, scrolling at half an item.
 */
package com.almera.cyberdefense.views;

import android.content.Context;

public class HighscoreInitialsThumbDialView extends ThumbDialView {

	public HighscoreInitialsThumbDialView(Context context) {
		super(context);
		
		width = (int)(64 * UIConstants.WIDTH_SCALE);
		height = (int)(128 * UIConstants.WIDTH_SCALE);
		itemHeight = width;
		scrollDeltaThreshold = itemHeight / 2;
	}

}
