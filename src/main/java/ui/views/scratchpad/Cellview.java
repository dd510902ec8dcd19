/*
 * Navigator action named "Cell View" that asks the tab's view manager to show the NETLIST view.
 */
package ui.views.scratchpad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.ViewType;

/**
 * Action of the navigator's Cell View button: shows the view of the design's cells (the netlist
 * view) of the navigator's tab.
 */
class Cellview extends AbstractAction {
   Cellview(NavigatorView navigator) {
      super("Cell View");
      m_navigator = navigator;
   }

   public void actionPerformed(ActionEvent e) {
      // Tab and view manager are resolved at click time through the navigator's view.
      m_navigator.view.getPlanAheadTab().getViewManager().showView(ViewType.NETLIST);
   }

   final NavigatorView m_navigator;
}
