/*
 * Listens to the interface tree's row selection and refills the dialog's port list whenever the
 * selected object is an AbstractionDefinition. Other selections leave the list unchanged. The
 * handler reads the dialog's interfaceTree field, so it depends on that field being set.
 */
package ui.dlg.coregen.icon;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.Selectable;
import ui.data.coregen.AbstractionDefinition;

class SelectionHandler implements ListSelectionListener
{
    //The parent
    final InterfaceChooserDialog dialog;
    
    SelectionHandler(InterfaceChooserDialog dialog)
    {
        this.dialog = dialog;
    }
    
    @Override
    public void valueChanged(ListSelectionEvent lse)
    {
        Selectable val = dialog.interfaceTree.getSelectedObject();
        if (val instanceof AbstractionDefinition)
            dialog.refreshPorts((AbstractionDefinition)val);
    }

}
