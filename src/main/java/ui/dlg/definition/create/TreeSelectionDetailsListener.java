/*
 * Shows the name and description of the newly selected file group tree node in the owner dialog's
 * description area, name first and description on the next line. When the selection is cleared,
 * the new lead path is null and the text is left unchanged.
 */
package ui.dlg.definition.create;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

class TreeSelectionDetailsListener implements TreeSelectionListener
{
  final AddFileGroupDialog owner;

  TreeSelectionDetailsListener(final AddFileGroupDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void valueChanged(final TreeSelectionEvent e)
  {
    final TreePath newPath = e.getNewLeadSelectionPath();
    if (newPath != null)
    {
      final FileGroupNode fgn = (FileGroupNode) newPath.getLastPathComponent();
      owner.descriptionArea.setText(fgn.getName() + "\n" + fgn.getDescription());
    }
  }
}
