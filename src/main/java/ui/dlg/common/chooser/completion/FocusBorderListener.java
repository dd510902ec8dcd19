package ui.dlg.common.chooser.completion;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.border.Border;

import ui.utils.swing.border.DottedBorder;

/**
 * A border listener for folder tree component.
 */
class FocusBorderListener implements FocusListener {
   /** Border for the JTree. */
   final Border originalBorder;

   /**
    * Instantiates a new border listener.
    *
    * @param originalBorder the border
    */
   FocusBorderListener(Border originalBorder) {
      // Kept so focus loss restores exactly the border the tree had before.
      this.originalBorder = originalBorder;
   }

   /**
    * Restores the original border when focus is lost.
    *
    * @param e the event
    */
   public void focusLost(FocusEvent e) {
      ChooserSidebar.folderTree.setBorder(originalBorder);
   }

   /**
    * Dotted border when focus is gained.
    *
    * @param e the event
    */
   public void focusGained(FocusEvent e) {
      // A fresh dotted border on every focus gain marks the tree as focus owner.
      ChooserSidebar.folderTree.setBorder(new DottedBorder());
   }
}
