/*
 * Thread that, once started, runs HColorUtils.initColorPalette(true) away from the caller's
 * thread.
 */
package ui.frmwork;

import ui.utils.swing.color.HColorUtils;

class PaletteInitThread extends Thread
{
   final Preferences owner;
   PaletteInitThread(Preferences owner, String name)
   {
      super(name);
      this.owner = owner;
   }

   public void run()
   {
      HColorUtils.initColorPalette(true);
   }
}
