/*
 * Toggle button whose setEnabled override only refreshes the drawable state and invalidates the
 * view.
 */
package com.almera.cyberdefense.views;

import android.content.Context;
import android.widget.ToggleButton;

public class OptionsToggleButton extends ToggleButton {

   public OptionsToggleButton(Context context) {
      super(context);
   }

   @Override
   public void setEnabled(boolean enabled) {
      refreshDrawableState();
      invalidate();
   }

}
