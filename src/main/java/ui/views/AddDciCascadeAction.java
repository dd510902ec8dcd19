/*
 * Starts creating a DCI cascade from the I/O banks selected in the floorplan. It proposes a
 * master, lets the user confirm or change it in AddDciCascadeDialog, then runs an
 * AddDciCascadeCommand with the chosen master and the remaining banks as slaves.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.data.device.IoBank;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.MessageDialogs;
import ui.views.dcicascade.AddDciCascadeCommand;

class AddDciCascadeAction extends AbstractAction
{
    final DciCascadePanel owner;

    AddDciCascadeAction(DciCascadePanel owner)
    {
        super();
        this.owner = owner;
        putValue(Action.NAME,              "Add DCI Cascade");
        putValue(Action.SHORT_DESCRIPTION, "Add DCI Cascade");
        putValue(Action.LONG_DESCRIPTION,  HResourceUtils.getDescription(ResourceStrings.DeviceConstraintsView_ADD_DCI_CASCADE));
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Collection selected = owner.view.getFloorplan4().getSelection().getOfClass(IoBank.class);
        // A cascade needs a master and at least one slave, so a null, empty or one-bank selection
        // only shows a notice.
        if(selected == null || selected.size() <= 1)
        {
            MessageDialogs.showMessage(owner.searchPanel, "Please select at least two I/O banks to create a DCI Cascade.", "Create DCI Cascade", JOptionPane.INFORMATION_MESSAGE);
        }
        else
        {
            // Copied into a list so the proposed master can be taken out; the copy's order decides
            // the default master.
            List list = new ArrayList(selected);
            IoBank master = null;
            HTreeTable table = ((BankTreeDialog)owner.searchPanel).getTreeTable();
            // If the anchor row is a master bank row whose bank is selected, that bank is proposed as
            // master; otherwise the first bank in the selection order is.
            CascadeTableRow anchor = (CascadeTableRow)table.getRowAt(table.getSelectionModel().getAnchorSelectionIndex());
            if(anchor instanceof MasterBankRow && selected.contains(anchor.ioBank))
            {
                master = anchor.ioBank;
            }
            else
            {
                master = (IoBank)list.get(0);
            }
            // What remains in the list are the proposed slaves; the dialog may swap one of them
            // with the master.
            list.remove(master);
            AddDciCascadeDialog dialog = new AddDciCascadeDialog(owner, master, list);
            dialog.showDialog();
            if(dialog.isOK())
            {
                // Read back from the dialog, since onOK may have picked a different master and
                // reordered the slave list.
                master = dialog.getMaster();
                List slaves = dialog.getSlaves();
                AddDciCascadeCommand cmd = new AddDciCascadeCommand(owner.view.getDesignTab(), master, slaves);
                cmd.runCommand();
            }
        }
    }
}
