/*
 * Reads the saved game from Preferences on a background thread. Callers poll isFinished, then
 * isSuccessful, which is true when a non-null save came back. saveGame is written before the
 * volatile flags, so a reader that sees finished also sees it.
 */
package com.almera.cyberdefense.views;

import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.SaveGame;

public class LoadGameThread extends Thread {
   private SaveGame saveGame = null;
   private volatile boolean finished = false;
   private volatile boolean successful = false;
   
   @Override
   public void run() {
      saveGame = Preferences.getSaveGame();
      if(saveGame != null)
         successful = true;
      finished = true;
   }

   public boolean isFinished() {
      return finished;
   }

   public boolean isSuccessful() {
      return successful;
   }
   
   public SaveGame getSaveGame() {
      return saveGame;
   }

}
