package ui.dlg.common.chooser.completion;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

/**
 * This <tt>KeyListener</tt> implementation listens for delete key events and clicks
 * the toolbar's delete button.
 */
class DeleteKeyListener extends KeyAdapter {
   /**
    * Invoked when a key has been pressed.
    * See the class description for {@link KeyEvent} for a definition of
    * a key pressed event.
    *
    * @param e the event to be processed
    */
   public void keyPressed(final KeyEvent e) {
      int keyCode = e.getKeyCode();
      switch(keyCode) {
         case KeyEvent.VK_DELETE:
            // Deferred so the button click happens after this key event has been dispatched.
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  if (FileChooserDialogs.disposed) return;
                  // Alternates: while pendingUpdate is set, the next Delete only clears it instead
                  // of clicking again.
                  if (!ChooserSidebar.pendingUpdate) {
                     ChooserSidebar.pendingUpdate = true;
                     ChooserSidebar.toolBar.getButton( "FolderChooser.toolbar.delete" ).doClick();
                  } else {
                     ChooserSidebar.pendingUpdate = false;
                  }
               }
            });
            break;
         default:
      }
   }
}
