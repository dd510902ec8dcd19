/*
 * An objects text field whose model is created as a FindObjectsDialog for the requested type,
 * titled "Find Objects " followed by the type.
 */
package ui.dlg.report2;

import java.awt.Dialog;

import ui.dlg.find.ObjectType;
import ui.dlg.find.ObjectsTextField;
import ui.dlg.find.OfObjectsDialog;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public class FindObjectsDialogFactory
        extends ObjectsTextField
{
    public FindObjectsDialogFactory(ViewContext2 view, Dialog dialog, HResource infoResource, boolean useSummary)
    {
        super(view, dialog, infoResource, useSummary);
    }

    @Override
    protected OfObjectsDialog createModel(ObjectType type)
    {
        return new FindObjectsDialog(this.view, type, "Find Objects " + type, this.dialog);
    }

    /**
     * The cast relies on the model having been created by createModel.
     */
    public FindObjectsDialog getFindDialog() {
        return (FindObjectsDialog)getModel();
    }
}
