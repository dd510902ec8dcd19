/*
 * Menu action that lets the user pick an existing interface definition whose ports are copied into
 * the current one. actionPerformed opens a CopyPortsDialog at a display-scaled width of 500, and
 * the dialog's OK handler does the copying and refreshes the owner table. The action is disabled
 * while the definition view is read-only.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import ui.data.coregen.RepoBusAbs;
import ui.dlg.coregen.icon.InterfaceChooserDialog;
import ui.resource.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.facet.action.ActionBase;

class CopyPortsAction
    extends ActionBase
{
    final PortActions owner;

    CopyPortsAction(final PortActions actions, final ViewContext2 viewContext)
    {
        super("Copy Ports From...", viewContext, ResourceStrings.BusDefinitionView_COPY_PORTS);
        owner = actions;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        InterfaceChooserDialog dialog = new CopyPortsDialog(this, owner.wp);
        dialog.setPreferredWidth(SwingUtils.scaleSize(500.0F));
        dialog.setTitle("Copy Interface Ports");
        dialog.showDialog();
    }

    /**
     * Wraps each entry of a list in a CopyPortEntry object
     */
    private ArrayList wrapEntries(ArrayList list)
    {
        // Each element must be a RepoBusAbs, or the cast throws ClassCastException; an empty list
        // gives an empty result.
        ArrayList result = new ArrayList(list.size());
        for(Object i : list)
        {
            RepoBusAbs entry;
            entry = (RepoBusAbs)i;
            result.add(new CopyPortEntry(this, entry));
        }
        return result;
    }


    @Override
    public boolean isEnabled()
    {
        return !owner.ownerTable.definitionView.readOnly;
    }
}
