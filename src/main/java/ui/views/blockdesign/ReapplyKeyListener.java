package ui.views.blockdesign;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ReapplyKeyListener extends KeyAdapter
{
   final AddressTreeController host;

   ReapplyKeyListener(AddressTreeController controller)
   {
      this.host = controller;
   }

   /**
    * Invoked when a key has been typed.
    * See the class description for {@link java.awt.event.KeyEvent} for a definition of
    * a key typed event.
    */
   public void keyTyped(KeyEvent e)
   {
      // Runs on every typed character, so the tree selection is updated after each keystroke.
      host.selectCurrentInTree();
   }
}
