/*
 * Action listener that opens the file it was built with, through ProjectFiles, in the host of the
 * owning stale-info panel.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenFileListener implements ActionListener {
   final File file;
   final StaleInfoPanel owner;

   OpenFileListener(StaleInfoPanel panel, File fileToOpen) {
      owner = panel;
      file = fileToOpen;
   }

   public void actionPerformed(ActionEvent event) {
      ProjectFiles.openFile(owner.host, file, -1);
   }
}
