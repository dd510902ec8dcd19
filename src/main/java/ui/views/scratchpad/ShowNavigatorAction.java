/*
 * Action with the given name and icon whose only effect is setContentVisible(true) on the
 * navigator, reversing OwnerTestPredicate.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action of the show button: shows the hidden navigator content again.
 */
class ShowNavigatorAction extends AbstractAction {
   ShowNavigatorAction(NavigatorView navigator, String name, Icon icon) {
      super(name, icon);
      m_navigator = navigator;
   }

   public void actionPerformed(ActionEvent e) {
      m_navigator.setContentVisible(true);
   }

   final NavigatorView m_navigator;
}
