/*
 * Moves the folder chooser to the directory picked in the path combo box, then updates the path
 * field and refreshes the sidebar. A pick that matches the chooser's current directory is ignored.
 * ChooserSidebar.pendingSelection stays true from the directory change until the path field is set
 * one event-loop turn later. A second, nested invokeLater then clicks refresh.
 */
package ui.dlg.common.chooser.completion;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.dlg.common.chooser.FileChooserDialogs;
import ui.utils.file.HFileUtils;

/**
 * The directory combo-box listener.
 */
class DirectoryComboListener implements ItemListener {
   /* (non-Javadoc)
    * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
    */
   public void itemStateChanged(ItemEvent e) {
      // A change of selection also fires a DESELECTED event for the old item, and only the
      // SELECTED one is acted on.
      if (e.getStateChange() == ItemEvent.DESELECTED) return;
      File chosen = new File((String) ChooserSidebar.pathComboBox.getSelectedItem());
      File chooserFolder = FileChooserDialogs.folderChooser.getCurrentDirectory();
      if (chosen.equals(chooserFolder)) return; // folder chooser already displaying the selected folder
      ChooserSidebar.pendingSelection = true;
      chosen = new File((String)(ChooserSidebar.pathComboBox.getSelectedItem()));
      File cwd = FileChooserDialogs.folderChooser.getCurrentDirectory();
      if (!chosen.equals(cwd)) {
         FileChooserDialogs.folderChooser.setCurrentDirectory(chosen);
      }
      final File selectedDir = chosen;
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            if (FileChooserDialogs.disposed) return;
            // The path field gets the canonical form of the chosen path, not the raw text of the
            // combo item.
            ChooserHelpers.setFieldPath(ChooserSidebar.pathField, HFileUtils.getCanonicalPath(selectedDir, false, true));
            ChooserSidebar.pendingSelection = false;
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  if (FileChooserDialogs.disposed) return;
                  // Read before the refresh click so the same item can be selected again
                  // afterwards. A null selection is left as it is.
                  String workaroundProtectValue = (String) ChooserSidebar.pathComboBox.getSelectedItem();
                  ChooserSidebar.refreshButton.doClick();
                  if (workaroundProtectValue != null) {
                     ChooserSidebar.pathComboBox.setSelectedItem(workaroundProtectValue); // restore the selection after the refresh
                  }
               }
            });
         }
      });
   }
}
