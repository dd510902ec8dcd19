/*
 * Lets a dialog change the shared selection while it is open and puts the original selection back
 * when it closes through OK or Cancel. The first selectObjects call snapshots the current
 * selectables, and each replacement runs with notifications switched off.
 */
package ui.dlg.common;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import ui.data.SelectionModel;

public abstract class AbstractSelectionDialog extends AbstractInfoDialog {

    private ArrayList selectionBackup;
    /**
     * True means no snapshot has been taken yet; the first selectObjects call clears it.
     */
    private boolean backupTaken = true;
    private SelectionModel m_selection;

    public AbstractSelectionDialog(Component owner, String title, SelectionModel sel) {
        super(owner, title);
        m_selection = sel;
    }

    public void selectObjects(Collection selectables) {
        if (backupTaken) {
            backupTaken = false;
            // Copied into a new list so later replaceAll calls leave the backup unchanged.
            selectionBackup = new ArrayList(m_selection.getSelectables());
        }
        m_selection.disableNotify();
        m_selection.replaceAll(selectables.iterator(), this);
        m_selection.enableNotify();
    }

    @Override
    public void onCancel() {
        super.onCancel();
        restoreSelection();
    }

    @Override
    public void onOK() {
        super.onOK();
        restoreSelection();
    }

    private void restoreSelection() {
        // If selectObjects was never called, closing leaves the selection as it is.
        if (!backupTaken) {
            m_selection.disableNotify();
            m_selection.replaceAll(selectionBackup.iterator(), this);
            m_selection.enableNotify();
        }
    }
}
