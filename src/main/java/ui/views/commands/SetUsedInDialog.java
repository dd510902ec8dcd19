/*
 * Dialog that lets the user set the synthesis, implementation and simulation "used in" flags on a
 * list of selected source files. The constructor stores the project on the owning command, then
 * builds the content, where the first source decides which check boxes exist and how they start.
 * On OK, each check box that exists becomes one UsedInChange that covers every selected source.
 * The changes are then handed to a SetUsedInTask, which runs inside a TaskDialog.
 */
package ui.views.commands;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.data.design.SourceFile;
import ui.resource.ResourceStrings2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext2;

class SetUsedInDialog extends AbstractInfoDialog
{
    /**
     * Command that opened this dialog; it receives the project and supplies the workspace.
     */
    final SetSourceEnabledCmd owner;    

    private final static String title = "Set Used In";
    
    /**
     * Selected sources, read as SourceFile. The list must not be empty because the content is
     * built from its first element.
     */
    private List              sources;
    private ResourceCheckBox  synthesisCheck;
    private ResourceCheckBox  implementationCheck;
    private ResourceCheckBox  simulationCheck;  

    public SetUsedInDialog(final SetSourceEnabledCmd owner, ViewContext2 vctx, List sources)
    {
        super(vctx.getTopLevelFrame(), title);

        this.owner = owner;
        // Must be set before the task runs, because SetUsedInTask applies every change to
        // owner.m_project.
        owner.m_project = vctx.getProject();

        this.sources = sources;
        init();
    }

    @Override
    protected String getInfoText()
    {
        return "Set the USED_IN_* properties for selected sources.";
    }

    @Override
    protected HResource getInfoResource()
    {
        return ResourceStrings2.SetUsedInProp_SET_USED_IN_PROPERTIES_FOR_SELECTED;
    }
    
    @Override
    protected Component createActionContent()
    {
        GridPanel panel = getBorderedPanel("Used In");

        int row = 0;

        // Only the first source is checked. Its file type decides which boxes appear, and its own
        // flags give their initial state, even when other selected sources differ.
        SourceFile sourceFile = (SourceFile) sources.get(0);
        if (sourceFile.getFileType().isUsedInSynthesisValid())
        {
            // Each box is created only when the file type allows that stage. A box that is not
            // created stays null, and onOK treats null as "no change for that stage".
            synthesisCheck = panel.createCheckBox(0, row++, "Synthesis", isSynthesisUsed(sourceFile), ResourceStrings2.SetUsedInProp_SYNTHESIS, true, true);
        }
        if (sourceFile.getFileType().isUsedInImplementationValid())
        {
            implementationCheck = panel.createCheckBox(0, row++, "Implementation", isImplementationUsed(sourceFile), ResourceStrings2.SetUsedInProp_IMPLEMENTATION, true, true);
        }
        if (sourceFile.getFileType().isUsedInSimulationValid())
        {
            // row is not incremented here because simulation is the last possible row. With all
            // three boxes the rows are 0, 1 and 2.
            simulationCheck = panel.createCheckBox(0, row, "Simulation", isSimulationUsed(sourceFile), ResourceStrings2.SetUsedInProp_SIMULATION, true, true);
        }
        return panel;
    }

    private boolean isSynthesisUsed(SourceFile sourceFile)
    {
        return sourceFile.getAttrs().isUsedInSynthesis();
    }

    private boolean isImplementationUsed(SourceFile sourceFile)
    {
        return sourceFile.getAttrs().isUsedInImplementation();
    }

    private boolean isSimulationUsed(SourceFile sourceFile)
    {
        return sourceFile.getAttrs().isUsedInSimulation();
    }

    @Override
    public void onOK()
    {
        // Every change carries the full sources list, so one check box state is applied to all
        // selected files, not only the first.
        List changes = new ArrayList();
        if (synthesisCheck != null)
        {
            changes.add(new UsedInChange(sources, UsedInKind.SYNTHESIS, synthesisCheck.isSelected()));
        }
        if (implementationCheck != null)
        {
            changes.add(new UsedInChange(sources, UsedInKind.IMPLEMENTATION, implementationCheck.isSelected()));
        }
        if (simulationCheck != null)
        {
            changes.add(new UsedInChange(sources, UsedInKind.SIMULATION, simulationCheck.isSelected()));
        }
        // When no box was created there are no changes. super.onOK is then skipped, so the dialog
        // is not closed by this path and no task starts.
        if (changes.size() > 0)
        {
            super.onOK();

            SetUsedInTask t = new SetUsedInTask(owner, changes);
            // The progress dialog is parented to the owner's workspace frame, not to this dialog,
            // which has already been closed by super.onOK.
            new TaskDialog(owner.wp.getTopLevelFrame(), t).startLongTask();
        }
    }
}
