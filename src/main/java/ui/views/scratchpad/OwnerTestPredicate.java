/*
 * Each action call passes false to the navigator's setContentVisible, and ShowNavigatorAction
 * passes true to undo it. Calling this while the content is already hidden only repeats the call.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Close button action of the navigator header: hides the navigator's content, leaving only its
 * show button.
 */
class OwnerTestPredicate extends AbstractAction {
   OwnerTestPredicate(NavigatorView navigator) {
      m_navigator = navigator;
   }

   public void actionPerformed(ActionEvent e) {
      m_navigator.setContentVisible(false);
   }

   final NavigatorView m_navigator;
}
