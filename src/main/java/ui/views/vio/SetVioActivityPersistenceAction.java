package ui.views.vio;

import java.util.Collection;

import ui.data.Selectable;
import ui.data.labtools.virtualio.LabToolsField;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Set type of input pin activity persistence for the selected items. Only available when the
 * selection contains at least one input field.
 */
public class SetVioActivityPersistenceAction extends VioCommandHandler
{
    /**
     * Sent to the hardware as its toString caption, e.g. "LONG".
     */
    ActivityPersistenceType persistenceType;

    public SetVioActivityPersistenceAction(ViewContext2 viewContext,
            ActivityPersistenceType persistenceType)
    {
        super(viewContext);
        this.persistenceType = persistenceType;
    }

    @Override
    public boolean canRun()
    {
        // Enabled and shown only while the selection holds at least one input field.
        return hasPersistentSelection();
    }

    @Override
    public boolean canShow()
    {
        return hasPersistentSelection();
    }

    @Override
    public void run()
    {
        // There is no checkVioCores() gate here. canRun already requires a selected input field.
        SetVioActivityPersistenceTask task = new SetVioActivityPersistenceTask(this);
        TaskDialog backgroundDialog = new TaskDialog(m_mainWindow, task);
        mainWindowContext.getProbesView().setBusy(true);
        backgroundDialog.startLongTask();
    }

    /**
     * @return true if any selected item is an input field
     */
    private boolean hasPersistentSelection()
    {
        // Returns false for an empty selection. Items that are not fields, and output fields, are
        // skipped.
        Collection<Selectable> selections = mainWindowContext.getSelection().getSelectedObjects();
        for (Selectable sel : selections) {
            if (sel instanceof LabToolsField) {
                LabToolsField field = (LabToolsField)sel;
                if (field.isVioInput()) return true;
            }

        }
        return false;
    }

    @Override
    public String getHandlerName()
    {
        return "SetVioActivityPersistenceType";
    }

}
