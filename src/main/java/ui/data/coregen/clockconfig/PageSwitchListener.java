/*
 * Base page-switch listener: it shows the named card in the bar's deck and puts the name, with no
 * padding, straight into the owner's title label.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageSwitchListener implements ActionListener {
   String pageName;
   final PageButtonBar pageBar;

   PageSwitchListener(PageButtonBar pageBar, String pageName) {
      this.pageBar = pageBar;
      this.pageName = pageName;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.pageBar.cardLayout.show(this.pageBar.pageDeck, this.pageName);
      this.pageBar.owner.titleLabel.setText(this.pageName);
   }
}
