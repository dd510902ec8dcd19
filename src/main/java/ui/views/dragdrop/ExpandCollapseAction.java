/*
 * Serves both the expand-all and collapse-all toolbar buttons, choosing by action command and
 * acting only on the panel of the currently selected tab.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction
{
  final FileSetView fileSetView;

  ExpandCollapseAction(FileSetView view) {
    super();
    fileSetView = view;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent e) {
    if ("expand_all".equals(e.getActionCommand()))
    {
      // Expanding is skipped when warnIfTooLarge has shown its message and returned true;
      // collapsing is never checked.
      if ( !fileSetView.warnIfTooLarge("Cannot Expand Nodes") ) {
        fileSetView.currentGroup().expandAll();
      }
    }
    else
    {
      fileSetView.currentGroup().getTree().collapseAll();
      fileSetView.currentGroup().getTree().expandFirstLevel();
    }
  }
}
