/*
 * Task run from PartitionDialog that removes the first selected partition definition. It drops the
 * definition from the view's selection, then deletes it through PartitionCommands, passing the
 * keep-active choice and the name of the project's default source set. The task cannot be
 * cancelled, and its end step does nothing.
 */
package ui.dlg.configruns;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.frmwork.Task;

class RemovePartitionDefTask implements Task
{
    final PartitionDialog dialog;

    RemovePartitionDefTask(PartitionDialog dialog) {
        this.dialog = dialog;
    }

    public String getTaskTitle()
    {
        return "Removing partition definition";
    }

    public String getTaskInitialMessage()
    {
        return "Deleting Partition Def and moving files";
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
        Selectable partDef = dialog.view.getSelection().getFirstOfType(ObjectType.PARTITION_DEF);
        // With no partition definition selected, the task does nothing.
        if(partDef != null)
        {
            dialog.view.getSelection().remove(partDef, dialog);
            // The keep-active box's selection and the name of the default source set are read at
            // run time, not when the task is created.
            PartitionCommands.deletePartitionDefinition(dialog.view.getProject() , partDef.getName(), dialog.keepActiveCheckBox.isSelected(), dialog.m_project.getDesignMgr().getDefaultSrcSet().getName());
        }
    }

    public void endTask(int result)
    {
    }

    public boolean isIndeterminate()
    {
        return false;
    }

    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
