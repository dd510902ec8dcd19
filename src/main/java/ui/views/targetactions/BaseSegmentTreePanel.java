/*
 * Enables and runs a compile of the trigger state machines of the ILA cores selected in the main
 * window, on the target that LabTools reports as current. canRun and run each read the target and
 * the selection again, so run repeats the target check and warns instead of compiling when there
 * is no current target or it is not opened. showStatus is a separate static helper that reports
 * busy cores in a dialog.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.cmd.HwCommands;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

/**
 * Base of the commands on the selected ILA cores of the opened hardware target. With the compile
 * path switched on by a subclass, running the command compiles the trigger state machine of each
 * selected core.
 */
public abstract class BaseSegmentTreePanel extends ViewCommand
{
    public BaseSegmentTreePanel(ViewContext2 viewContext)
    {
        super(viewContext);
    }

    /**
     * Tells the user which ILA cores are busy (armed or capturing) after the device was
     * programmed; warn shows the message as a warning instead of information.
     */
    public static void showStatus(ArrayList<String> busyCores, ViewContext2 view, boolean warn)
    {
        // An empty list shows no dialog, so this can be called whether or not any core is busy.
        if (busyCores.isEmpty())
            return;
        // The names are joined in list order, e.g. [ila_0, ila_1] gives "The following ILA cores
        // are busy: ila_0, ila_1".
        MessageDialogs.showTypedMessage(view.getTopLevelFrame(),
            "The following ILA cores are busy: " + String.join(", ", busyCores),
            "ILA Core Status", warn ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
    }

    /** Whether running the command compiles the trigger state machines. */
    boolean isCompileTsmEnabled()
    {
        // Package-private, so only a subclass in this package can override it; while it returns
        // false, canRun is false and run returns at once.
        return false;
    }

    /** The title of the compile messages. */
    protected abstract String getCompileTsmTitle();

    @Override
    public boolean canRun()
    {
        HwTarget current = LabTools.getCurrentTarget();
        return isCompileTsmEnabled() && current != null && current.isOpened()
            && !LabTools.getSelectedHwIlaNames(mainWindowContext.getSelection()).isEmpty();
    }

    @Override
    protected void run()
    {
        if (!isCompileTsmEnabled())
            return;
        HwTarget current = LabTools.getCurrentTarget();
        if (current == null || !current.isOpened())
        {
            MessageDialogs.showTypedMessage(mainWindowContext.getTopLevelFrame(),
                "A current target must be opened before executing the command: " + getCompileTsmTitle(),
                getCompileTsmTitle(), JOptionPane.WARNING_MESSAGE);
            return;
        }
        ArrayList names = LabTools.getSelectedHwIlaNames(mainWindowContext.getSelection());
        HwCommands.compileTsm(names);
    }
}
