package ui.dlg.common.chooser.completion;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to {@link ChooserSidebar#navigateHome()}.
 */
class HomeActionListener implements ActionListener {
   /**
    * Invoked when an action occurs.
    *
    * @param actionEvent the event
    */
   public void actionPerformed(ActionEvent actionEvent) {
      // Called on the event thread, so navigateHome may update Swing components directly.
      ChooserSidebar.navigateHome();
   }
}
