/*
 * Group by Hierarchy toolbar action that, on the Swing event thread after the current event,
 * copies the current find tab's items into a new objects view.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class GroupByHierarchyAction extends AbstractAction {
    final FindView view;

    GroupByHierarchyAction(FindView findView) {
       this.view = findView;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
       SwingUtilities.invokeLater(new Runnable() {
          public void run() {
             view.sendItemsToView();
          }
       });
    }
}
