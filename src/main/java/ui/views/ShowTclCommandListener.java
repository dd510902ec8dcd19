/*
 * Keeps the current find tab's Tcl command panel visible exactly while the Show Tcl Command toggle
 * is selected, and reacts to every change of that toggle. With no tabs, or no current result tab,
 * nothing happens.
 */
package ui.views;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ShowTclCommandListener implements ItemListener {
    final FindView view;

    ShowTclCommandListener(FindView findView) {
       this.view = findView;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
       if (this.view.tabbedPane.getTabCount() != 0) {
          if (this.view.getCurrentTab() != null) {
             FindResultPanel panel = this.view.getCurrentTab();
             panel.setInfoVisible(this.view.showTclCmdButton.isSelected());
          }

       }
    }
}
