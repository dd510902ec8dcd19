/*
 * Keeps the path combo box's drop-down in step with its focus: losing focus hides the popup, and
 * gaining focus shows it again. Both popup changes run later on the event thread, and each is
 * skipped once the dialog is disposed or while the combo box is not showing.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;

/**
 * Helper <tt>FocusListener</tt> for drop-down handling (lost -> hide, gained -> show).
 */
class ComboFocusListener3 implements FocusListener {
   /*
    * (non-Javadoc)
    * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
    */
   public void focusLost(FocusEvent e) {
      // Records whether this loss is temporary. The next focusGained reads the flag: after a
      // temporary loss it only clears the flag and leaves the popup closed.
      ChooserSidebar.initialized = e.isTemporary();
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (FileChooserDialogs.disposed) return;
            if (ChooserSidebar.pathComboBox.isShowing() && ChooserSidebar.pathComboBox.isPopupVisible()) {
               ChooserSidebar.pathComboBox.hidePopup();
            }
         }
      });
   }

   /*
    * (non-Javadoc)
    * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
    */
   public void focusGained(FocusEvent e) {
      if (ChooserSidebar.initialized) {
         ChooserSidebar.initialized = false;
      }  else {
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               if (FileChooserDialogs.disposed) return;
               if (ChooserSidebar.pathComboBox.isShowing() && !ChooserSidebar.pathComboBox.isPopupVisible()) {
                  ChooserSidebar.pathComboBox.showPopup();
               }
            }
         });
      }
   }
}
