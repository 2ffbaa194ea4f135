/*
 * Writes a SaveGame through Preferences on a background thread. Callers poll isFinished, then
 * isSuccessful, which holds the setter's boolean result. Both flags are volatile so the polling
 * thread sees them.
 */
package com.almera.cyberdefense.views;

import com.almera.cyberdefense.Preferences;
import com.almera.cyberdefense.SaveGame;

public class SaveGameThread extends Thread {
   private SaveGame saveGame;
   private volatile boolean finished;
   private volatile boolean successful;

   public SaveGameThread(SaveGame saveGame) {
      this.saveGame = saveGame;
      finished = false;
      successful = false;
   }

   @Override
   public void run() {
      successful = Preferences.setSaveGame(saveGame);
      finished = true;
   }

   public boolean isFinished() {
      return finished;
   }

   public boolean isSuccessful() {
      return successful;
   }

}
