package ui.dlg.common.chooser.completion;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

/**
 * Listener that gives the focus back to the path combo box after each key release.
 */
class ComboRefocusListener implements KeyListener {
   /**
    * Does nothing.
    *
    * @param e the event
    */
   public void keyPressed(KeyEvent e) {
   }

   /**
    * Requests the focus for the path combo box.
    *
    * @param e the event
    */
   public void keyReleased(final KeyEvent e) {
      // Runs after every key release, whatever the key, and refocuses once the event has been
      // dispatched.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (FileChooserDialogs.disposed) return;
            ChooserSidebar.pathComboBox.requestFocus();
         }
      });
   }

   /**
    * Empty override.
    *
    * @param e the event
    */
   public void keyTyped(KeyEvent e) {
   }
}
