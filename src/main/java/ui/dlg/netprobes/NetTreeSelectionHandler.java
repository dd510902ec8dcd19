/*
 * Re-evaluates the dialog's OK button whenever the net tree's selection changes, so that only a
 * net, bus or placeholder enables it.
 */
package ui.dlg.netprobes;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class NetTreeSelectionHandler implements TreeSelectionListener
{

    final ConnectNetDialog dialog;

    NetTreeSelectionHandler(ConnectNetDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(TreeSelectionEvent e)
    {
        dialog.updateOkButtonState();
    }
}
