/*
 * Background work for SetVioActivityPersistenceAction. runTask walks the current selection and,
 * for each LabToolsField that is a VIO input, sends the action's persistence type to
 * HwCommands.setActivityPersistence. Output fields and any object that is not a LabToolsField are
 * skipped. The task cannot be cancelled. endTask clears the probes view busy flag that the action
 * set.
 */
package ui.views.vio;

import java.util.Collection;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.labtools.virtualio.LabToolsField;
import ui.views.messages.BackgroundTask;

/**
 * Task to set the activity persistence type of the selected VIO input fields.
 * 
 */
class SetVioActivityPersistenceTask extends BackgroundTask
{
    private static final String persistenceMessage = "Setting VIO inputs activity persistence type...";

    final SetVioActivityPersistenceAction action;

    SetVioActivityPersistenceTask(SetVioActivityPersistenceAction action)
    {
        this.action = action;
    }

    @Override
    public String getTaskTitle()
    {
        return "Set VIO Inputs Activity Persistence Type";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return SetVioActivityPersistenceTask.persistenceMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        new TaskStatus(SetVioActivityPersistenceTask.persistenceMessage).setDeterminate(false);

        Collection<Selectable> selectedHardware = action.mainWindowContext.getSelection().getSelectedObjects();
        for (Selectable sel : selectedHardware) {
            if (sel instanceof LabToolsField) {
                LabToolsField field = (LabToolsField)sel;
                if (field.isVioInput()) {
                    // toString returns the enum caption (INFINITE, LONG or SHORT), the same text
                    // that the ActivityPersistenceType is* helpers match without regard to case.
                    HwCommands.setActivityPersistence(field, action.persistenceType.toString());
                }
            }
        }
    }

    @Override
    public void endTask(int status)
    {
        // The status argument is not checked, so the busy flag is cleared whatever status is
        // passed.
        action.mainWindowContext.getProbesView().setBusy(false);
    }

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }
}
