/*
 * Command that makes the selected design graph node the top of an RTL design by running
 * SetTopNodeTask inside a task dialog.
 */
package ui.views.commands;

import java.util.List;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.design.DesignFileObject;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class SetTopNodeCmd extends ViewCommand
{
    public SetTopNodeCmd(ViewContext2 context) { super(context); }

    @Override
    public String getHandlerName() { return "SetTopNode"; }

    @Override
    public boolean canRun()
    {
        DesignFileObject node = findSelectedNode();
        // Enabled only for a node that can be top and is not top already, so setting the current
        // top again is never offered.
        return canShowCommand() && node != null && node.canBeTop() && !node.isTop();
    }

    @Override
    public boolean canShow() { return m_project.isRtlDesign(); }

    @Override
    public void run()
    {
        if (mainWindowContext.checkReadOnlyProject())
        {
            // The node is looked up again from the current selection rather than carried over from
            // canRun.
            DesignFileObject node = findSelectedNode();
            if (node == null)
            {
                return;
            }

            SetTopNodeTask task = new SetTopNodeTask(this, node);
            TaskDialog dlg = new TaskDialog(mainWindowContext.getTopLevelFrame(), task);
            dlg.startLongTask();
        }
    }

    private DesignFileObject findSelectedNode()
    {
        // Returns the first selected design graph node, or null when none is selected.
        for (Selectable obj : (List<Selectable>)
                      mainWindowContext.getSelection().findObjects(ObjectType.DESIGN_GRAPH_NODE))
        {
            return (DesignFileObject)obj;
        }
        return null;
    }

}
