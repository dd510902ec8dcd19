package ui.dlg.common.chooser.completion;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.ComponentFinder;

/**
 * Global key listener. The Escape key clicks the dialog's cancel button and removes this
 * listener; the Tab key accepts the selected path hint while the hint popup is showing.
 */
class EscapeKeyListener implements AWTEventListener {
   /**
    * Processes global <tt>KeyEvent</tt>s for the Escape and Tab keys.
    *
    * @param event the event to decide about
    */
   public void eventDispatched(AWTEvent event) {
      // The cast assumes the listener is registered for key events only.
      KeyEvent keyEvent = (KeyEvent) event;
      if (!SwingUtils.isEscapeKeyEvent(keyEvent)) {
         // Tab with a visible hint popup and a selected hint accepts it like Enter; consuming it
         // keeps focus from moving.
         if ((keyEvent.getKeyCode() == KeyEvent.VK_TAB)
             && (ChooserSidebar.popup != null) && ChooserSidebar.popup.isPopupVisible()) {
            JList pathHintList = (JList) ChooserSidebar.pathHints.getDelegateComponent();
            if (pathHintList.getSelectedValue() == null) {
               return; // nothing selected, so do nothing
            }
            keyEvent.consume();
            ChooserSidebar.handlePathEnterKey(keyEvent, pathHintList);
         }
         return;
      }
      // Escape acts once on press; the release is ignored.
      if (keyEvent.getID() == KeyEvent.KEY_RELEASED) {
         return;
      }
      // While the hint popup is open, Escape is left to close it instead of cancelling the dialog.
      if ((ChooserSidebar.popup == null) || !ChooserSidebar.popup.isPopupVisible()) {
         ButtonPanel buttonPanel = (ButtonPanel) JideSwingUtilities.getDescendantOfClass(ButtonPanel.class, FileChooserDialogs.folderChooser);
         ArrayList buttons = new ArrayList(2);
         ComponentFinder.collectInstances(buttonPanel, JButton.class, buttons);
         // search for the cancel button and click it
         for (Iterator iter = buttons.iterator(); iter.hasNext();) {
            final JButton button = (JButton) iter.next();
            // The cancel button is found by its label, so it must equal cancelButtonText.
            if (button.getText() == null || !button.getText().equals(ChooserSidebar.cancelButtonText)) continue;
            keyEvent.consume();
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  if (FileChooserDialogs.disposed) return;
                  button.doClick();
               }
            });
            break;
         }
         // Removed after the first handled Escape even when no cancel button was found.
         Toolkit.getDefaultToolkit().removeAWTEventListener(ChooserSidebar.globalKeyListener); // decommission
         ChooserSidebar.globalKeyListener = null;
      }
   }
}
