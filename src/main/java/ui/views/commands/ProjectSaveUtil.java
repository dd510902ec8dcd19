package ui.views.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SrcFileType;
import ui.dlg.designs.TopModuleDialog;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ProjectSaveUtil extends ViewCommand
{
    public ProjectSaveUtil(ViewContext2 context) { super(context); }

    @Override
    public String getHandlerName() { return "SetTopModule"; }

    /** Return true to allow this command to execute. */
    @Override
    public boolean canRun() { return canShowCommand() && !m_project.isReadOnly(); }

    @Override
    public boolean canShow() { return m_project.isRtlDesign() && !m_project.isRestricted() || m_project.isGateDesign(); }

    @Override
    public void run()
    {
        if (mainWindowContext.checkReadOnlyProject())
        {
            new TopModuleDialog(mainWindowContext.getMainWindow(), mainWindowContext.getProject(), null).showDialog();
        }
    }

    /** Ensure that synthesis is ready to run. This involves checking that a top module is specified. */
    public static boolean isSynthesisReady(ViewContext2 context)
    {
        return ProjectSaveUtil.isSynthesisReady(context.getMainWindow(), context.getProject());
    }

    /** Asks to save modified sources; false when the user cancels. */
    public static boolean checkSaved(ViewContext2 context)
    {
        return !context.getProjectWorkspace().confirmSaveSources();
    }

    /** Ensure that the design of the tab can be reloaded: like synthesis, it needs a top module. */
    public static boolean canReload(ViewContext2 context)
    {
        return ProjectSaveUtil.isSynthesisReady(context);
    }

    /** Ensure that synthesis is ready to run. This involves checking that a top module is specified. */
    public static boolean isSynthesisReady(MainWindow mainWindow, Project project)
    {
        // A null topName accepts any top module that is already set.
        return checkTopModule(mainWindow, project, null, (HResource) null);
    }

    /** Ensure that simulation is ready to run. This involves checking that a top module is specified. */
    public static boolean isSimulationReady(ViewContext2 viewContext)
    {
        // True only when a top module is set; otherwise the user is asked.
        if (Strings.isValid(viewContext.getProject().getActiveSimSetDesign().getTopModuleName()))
        {
            return true;
        }
        else
        {
            String caption = "There is no top module specified for simulation '" +
                             viewContext.getProject().getActiveSimSetDesign().getName() + "'.\nWould you like to specify one now ?";
            int result = MessageDialogs.showOptionsDialog(viewContext.getMainWindow(), caption, "Run Simulation",
                                                             JOptionPane.OK_CANCEL_OPTION,
                                                             JOptionPane.QUESTION_MESSAGE);
            if (result == 0)
            {
                new TopModuleDialog(viewContext.getMainWindow(), viewContext.getProject(), true).showDialog();
            }
            // Returns false even after the dialog, so the caller stops and simulation has to be
            // started again.
            return false;
        }
    }

    /** Check that a top module is specified for synthesis, and offer to specify one if not. */
    public static boolean checkTopModule(MainWindow mainWindow, Project currProject, String topName, HResource filterKey)
    {
        // Pin planning projects, and empty designs in robot mode, skip every check.
        if (currProject.isPinPlanning() || (currProject.getDesignMgr().isEmptyDesign() && HSystem.isRobotRunningMode()))
        {
            return true;
        }

        DesignIndex di = currProject.getDesignMgr();
        DesignGroup fileSet = di.getDefaultSrcSet();
        ArrayList sourcesToAdd = fileSet.getSourceFiles();
        // if no sources then do not perform any checks for the top module
        if (sourcesToAdd.isEmpty())
        {
            return true;
        }

        // a netlist project with several sources of these types needs a top file
        if (currProject.isGateDesign() && di.getTopFile() == null && sourcesToAdd.size() > 1 &&
            (fileSet.containsFileType(SrcFileType.getNgc()) || fileSet.containsFileType(SrcFileType.getEdif())))
        {
            MessageDialogs.showTypedMessage(mainWindow, "Top file was not found. Please add a top file.",
                                            "Top File Not Found", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // A non-null topName always leads to the prompt, even when a top module is already set.
        if (Strings.isValid(fileSet.getTopModuleName()) && topName == null)
        {
            return true;
        }


        String s = "There is no top module specified for synthesis.\nWould you like to specify one now ?";
        int result = MessageDialogs.showOptionsDialog(mainWindow, s, "Run Synthesis", JOptionPane.OK_CANCEL_OPTION,
                                                         JOptionPane.QUESTION_MESSAGE);

        if (result == 0)
        {
            new TopModuleDialog(mainWindow, currProject, topName).showDialog();
        }
        // Always false after prompting; the caller runs again once a top module is set.
        return false;
    }
}
