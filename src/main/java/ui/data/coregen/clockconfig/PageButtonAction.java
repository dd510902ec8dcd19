/*
 * Click handler for one page button: it marks that button selected, shows the matching card, and
 * sets the title through setTitleText, which pads it and toggles the home button.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;

class PageButtonAction extends PageSwitchListener {
   final JideButton button;
   final PageButtonBar pageBar;

   PageButtonAction(PageButtonBar pageBar, String pageName, JideButton button) {
      super(pageBar, pageName);
      this.pageBar = pageBar;
      this.button = button;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.pageBar.selectButton(this.button);
      this.pageBar.cardLayout.show(this.pageBar.pageDeck, this.pageName);
      this.pageBar.owner.setTitleText(this.pageName);
   }
}
