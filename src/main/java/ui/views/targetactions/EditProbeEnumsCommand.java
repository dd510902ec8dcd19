/*
 * Opens the probe enumeration dialog for the first debug probe in the selection. The dialog is
 * view-only, because isEditAllowed returns false here; a subclass can override that protected
 * method.
 */
package ui.views.targetactions;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.labtools.LabTools;
import ui.dlg.ibert.ProbeEnumDialog;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class EditProbeEnumsCommand extends ViewCommand {

    public EditProbeEnumsCommand(ViewContext2 cp) {
        super(cp);
    }

    @Override
    public boolean canRun() {
        // Requires at least one device, exactly one selected device, and a selected debug probe
        // that is an ILA probe.
        return LabTools.getDeviceCount() > 0 && 1 == LabTools.getSelectedDeviceCount(viewContext)
                && getChipscopeSelection() != null && getChipscopeSelection().isIla();
    }

    @Override
    public boolean canShow() {
        return canRun();
    }

    @Override
    public void run() {

        new ProbeEnumDialog(viewContext, getChipscopeSelection(), isEditAllowed()).showDialog();
    }

    public DebugProbe getChipscopeSelection() {

        // Returns the first DebugProbe in selection order, skipping other selected kinds, or null
        // when there is none.
        for (Selectable item : (Collection<Selectable>) viewContext.getSelection().getSelectedObjects()) {
            if (item instanceof DebugProbe) {
                return (DebugProbe) item;
            }
        }
        return null;
    }

    protected boolean isEditAllowed() {
        return false;
    }

    @Override
    public String getHandlerName() {
        return "EditProbeEnums";
    }

    protected String getLabel() {
        return ActionCommand.EDIT_PROBE_ENUMERATION.getShortName(true);
    }
}
