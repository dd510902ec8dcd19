/*
 * Toolbar action shared by the Expand All and Collapse All buttons of a FindView; it tells them
 * apart by action command and acts only on the tree table of the current result tab.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.dlg.common.SelectableTreeTableBase;

class ExpandCollapseAction extends AbstractAction {
    final FindView view;

    ExpandCollapseAction(FindView findView) {
       this.view = findView;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
       // With no tabs, or when the current tab shows a table rather than a tree, the action does
       // nothing.
       if (this.view.tabbedPane.getTabCount() != 0) {
          FindResultPanel panel = this.view.getCurrentTab();
          if (panel.getResultsView().isTreeView()) {
             final SelectableTreeTableBase stp = panel.getResultsView().getCurrentTreePanel();
             // These command strings match the button ids given in FindView.createToolBar.
             if ("expand_all".equals(e.getActionCommand())) {
                // The expansion is queued on the Swing event thread and runs after the current
                // event finishes.
                SwingUtilities.invokeLater(new Runnable() {
                   public void run() {
                      stp.getTreeTable().expandAll();
                   }
                });
             } else if ("collapse_all".equals(e.getActionCommand())) {
                SwingUtilities.invokeLater(new Runnable() {
                   public void run() {
                      stp.getTreeTable().collapseAll();
                   }
                });
             }

          }
       }
    }
}
