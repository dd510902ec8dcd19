/*
 * Keeps the net tree in step with the hierarchy chooser's text: any insert, removal or attribute
 * change passes the chooser's resolved instance and found flag to NetTree.refresh, then
 * re-evaluates the OK button.
 */
package ui.dlg.netprobes;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class HierarchyDocumentListener implements DocumentListener
{
    final ConnectNetDialog dialog;

    HierarchyDocumentListener(ConnectNetDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void insertUpdate(DocumentEvent e)
    {
        // refresh rebuilds only when the instance or the found flag differs from the last call, so
        // edits that resolve to the same instance and flag leave the tree as it is.
        dialog.netTree.refresh(dialog.hierarchyBox.getSelectedInstance(), dialog.hierarchyBox.isInstanceFound());
        dialog.updateOkButtonState();
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
        dialog.netTree.refresh(dialog.hierarchyBox.getSelectedInstance(), dialog.hierarchyBox.isInstanceFound());
        dialog.updateOkButtonState();
    }

    @Override
    public void changedUpdate(DocumentEvent e)
    {
        dialog.netTree.refresh(dialog.hierarchyBox.getSelectedInstance(), dialog.hierarchyBox.isInstanceFound());
        dialog.updateOkButtonState();
    }
}
