/*
 * Toolbar action that expands the view's whole settings tree when the action command is
 * "expand_all" and collapses it for any other command.
 */
package ui.data.coregen.clockconfig;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction4 extends AbstractAction {
   final GenSettingView view;


   ExpandCollapseAction4(GenSettingView view) {
      super();
      this.view = view;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if ("expand_all".equals(e.getActionCommand())) {
         view.settingsTree.expandAll();
      } else {
         view.settingsTree.collapseAll();
      }
   }
}
