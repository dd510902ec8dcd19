/*
 * Lets the user pick a project file and opens it according to its extension. The filters offered
 * depend on the mode: only .lpr in lab-tools standalone mode, only .xpr in lite mode, and
 * otherwise .xise, .ppr, .xpr plus a combined filter. .xpr and .ppr files open directly, and .xise
 * files go through an import dialog after the open-project check. .lpr files open only in
 * lab-tools standalone mode, and any other file gets an information message.
 */
package ui.views.projectcommands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.PABaseTab;
import ui.dlg.common.ExtensionFileFilter;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.export.ProjectNameChooser;
import ui.dlg.ipsettings.ImportIseProjectDialog;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.commands.TabCommand;

public class OpenProjectCommand extends TabCommand {

    private static final String PROJECT_TITLE = "Open Project";

    public OpenProjectCommand(PABaseTab tab) {
        super(tab);
    }

    @Override
    public boolean canShow() {
        return !isSimulationStandaloneMode();
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public void run() {
        ArrayList fileFilters;
        if (HSystem.isLabtoolsStandaloneMode()) {
            fileFilters = new ArrayList(1);
            fileFilters.add(new ExtensionFileFilter(new String[] { "lpr" }, "Vivado Lab Edition Project Files"));
        } else if (HSystem.isVivadoLiteMode()) {
            fileFilters = new ArrayList(1);
            fileFilters.add(new ExtensionFileFilter(new String[] { "xpr" }, "Vivado Project Files"));
        } else {
            fileFilters = new ArrayList(3);
            fileFilters.add(new ExtensionFileFilter(new String[] { "xise" }, "ISE Project Files"));
            fileFilters.add(new ExtensionFileFilter(new String[] { "ppr" }, "PlanAhead Project Files"));
            fileFilters.add(new ExtensionFileFilter(new String[] { "xpr" }, "Vivado Project Files"));
            String allFiles[] = new String[] { "xpr", "ppr", "xise" };
            // The combined filter lists all three extensions, so one choice shows every supported
            // type.
            fileFilters.add(new ExtensionFileFilter(allFiles, "Vivado, PlanAhead, and ISE Project Files"));
        }

        String title = HSystem.isLabtoolsStandaloneMode() ? "Open Vivado Lab Edition Project" : PROJECT_TITLE;
        // A null result returns without any action.
        String fileName = FileChooserDialogs.chooseFile(m_mainWindow, title, fileFilters, ProjectNameChooser.getProjectsRoot(), false);
        if (fileName == null) return;

        // Extensions are compared in lower case, so a file ending in .XPR also opens directly.
        if (fileName.toLowerCase().endsWith(".xpr") || fileName.toLowerCase().endsWith(".ppr")) {
            openProject(fileName);
        } else if (fileName.toLowerCase().endsWith(".xise")) {
            // The result of checkForOpenProject is passed to the import dialog, and CANCEL_OPTION
            // stops the import.
            int choice = PABaseTab.checkForOpenProject(PROJECT_TITLE, tab.getMainWindow(), m_project);
            if (choice == JOptionPane.CANCEL_OPTION) return;
            new ImportIseProjectDialog(m_mainWindow, tab, fileName, choice).showDialog();
        } else if (HSystem.isLabtoolsStandaloneMode() && fileName.toLowerCase().endsWith(".lpr")) {
            openProject(fileName);
        } else {
            String dlgTitle = "Unsupported Project File Type";
            String message = "Unable to open the file '" + fileName + "' as a project.";
            MessageDialogs.showTypedMessage(tab.getTopLevelFrame(), message, dlgTitle, JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private void openProject(final String theProject) {
        tab.openProject(theProject);
    }

    @Override
    public String getHandlerName() {
        return "OpenProject";
    }
}
