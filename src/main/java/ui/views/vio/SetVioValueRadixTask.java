/*
 * Background work for SetVioValueRadixAction. runTask walks the current selection and sends the
 * action's radix, as its toString text, to each LabToolsField. Input fields go through
 * setVioInputValueRadix and other fields through setVioOutputValueRadix. Selected objects that are
 * not LabToolsField are skipped. The task cannot be cancelled. endTask clears the busy flag that
 * the action set.
 */
package ui.views.vio;

import java.util.Collection;

import ui.cmd.HwCommands;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.labtools.virtualio.LabToolsField;
import ui.views.messages.BackgroundTask;

/**
 * Task to set the value radix of the selected VIO hardware fields.
 * 
 */
class SetVioValueRadixTask extends BackgroundTask
{
    private static final String radixMessage = "Setting VIO value radix type...";

    final SetVioValueRadixAction action;

    SetVioValueRadixTask(SetVioValueRadixAction action)
    {
        this.action = action;
    }

    @Override
    public String getTaskTitle()
    {
        return "Set VIO Value Radix Type";
    }

    @Override
    public String getTaskInitialMessage()
    {
        return SetVioValueRadixTask.radixMessage;
    }

    @Override
    public boolean canCancelTask()
    {
        return false;
    }

    @Override
    public void runTask()
    {
        new TaskStatus(SetVioValueRadixTask.radixMessage).setDeterminate(false);

        Collection<Selectable> selectedHardware = action.mainWindowContext.getSelection().getSelectedObjects();
        for (Object sel : selectedHardware) {
            if (sel instanceof LabToolsField) {
                LabToolsField field = (LabToolsField)sel;
                if (field.isVioInput()) {
                    HwCommands.setVioInputValueRadix(field, action.radix.toString());
                } else {
                    // Any field for which isVioInput returns false is treated as an output.
                    HwCommands.setVioOutputValueRadix(field, action.radix.toString());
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
