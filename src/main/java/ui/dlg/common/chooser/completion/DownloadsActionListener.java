package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to {@link ChooserSidebar#navigateDownloads()}.
 */
class DownloadsActionListener implements ActionListener {
   /**
    * Invoked when an action occurs.
    *
    * @param actionEvent the event
    */
   public void actionPerformed(ActionEvent actionEvent) {
      // Called on the event thread, so navigateDownloads may update Swing components directly.
      ChooserSidebar.navigateDownloads();
   }
}
