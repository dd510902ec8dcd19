/*
 * Runs the new-project wizard as a modal dialog. initPages fills the page list in the order the
 * pages are visited, and each page receives this dialog so it can reach the shared fields. close
 * raises the window of m_project once the dialog is gone, and cancelling removes a project
 * directory that the name field created. confirmCloseCurrentProject asks whether to close the
 * project open in the active main window and returns the chosen JOptionPane option. In labtools
 * standalone mode only the intro, flow and hardware-sources pages are built.
 */
package ui.dlg.newproject;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.awt.Dimension;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.design.SrcFileType;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

public class ModalDialog extends TimingWizardDialog {
    protected static final String TITLE = "New Project";
    
    /**
     * This class only reads it. close looks up its window, and confirmCloseCurrentProject checks
     * it for null before asking about running runs and simulations.
     */
    public Project m_project;
    
    /**
     * These page fields are created in initPages. In labtools standalone mode all of them except
     * flowPage, summaryPage and labtoolsPage stay null, so code that touches them,
     * refreshBoardPage for one, must run only in the full flow.
     */
    public ProjectNameBasePage flowPage;
    protected ProjectTypePage projectNamePage;
    AddSourcesPage sourcesPage;
    ImportXstSynplifyPage portsPage;
    NetlistSourcesPage projectTypePage;
    AddHardwareSourcesPage labtoolsPage;
    protected ProjectCreationTasks summaryPage;
    ImportIseImplementationPage optionsPage;
    ImportProjectPage finishPage;
    public ProjectTemplatePage templatePage;
    protected ConfigureProjectPage blockDesignPage;
    AddExistingIpPage partSelectionPage;
    AddConstraintsPage ioPlanningPage;
    public DefaultPartPage boardPage;
    protected DefaultPartPage defaultPartPage;
    ImportPortsPage constraintsPage;
    /** The page asking for an example project's directory; initPages builds none, so it stays null. */
    AbstractDialogPage exampleDirectoryPage;

    Preferences m_prefs = Preferences.getInstance();
    String pageHelpText = "";
    /** The file the default part was last scanned from; the part notice is shown once per file. */
    String lastScannedFile = "";

    /**
     * Parents the wizard on the active main window and passes the string as the dialog title, not
     * as a project name.
     */
    public ModalDialog(String defaultProjectName) {
        this(PlanAhead.sharedInstance().getActiveMainWindow(), defaultProjectName);
    }

    public ModalDialog(Component parent) {
        this(parent, TITLE);
    }

    /**
     * Automatic Enter handling is switched off, and the preferred size of 800 by 675 is scaled by
     * SwingUtils.scaleSize for the display.
     */
    public ModalDialog(Component parent, String title) {
        super(parent, title);
        buildPageList();
        setAutoProcessEnterEvent(false);
        setPreferredSize(SwingUtils.scaleSize(new Dimension(800, 675)));
    }

	private static boolean isPartSelectionEnabled() {
		return SrcFileType.getUcf().isEnabled();
	}

	private static boolean isUcfSupported() {
		return true;
	}
    
    /**
     * Builds the port-import help by appending the accepted file kinds, chosen by whether UCF
     * source files are enabled, between a fixed prefix and a fixed closing sentence.
     */
    static String getPortFileHelpText() {
        String h = "You may specify a CSV";
        if (isPartSelectionEnabled() && isUcfSupported()) {
            h += ", CSV, or UCF file";
        } else if (isPartSelectionEnabled() == isUcfSupported()) {
            h += " file";
        } else if (isPartSelectionEnabled()) {
            h += " or UCF file";
        } else {
            h += " or XDC file";
        }
    	
    	return h + " to define and configure your ports. If you skip this step now, you can import ports later and/or create ports manually.";
    }

    @Override
    protected void initPages(PageList pageList) {
        NewProjectIntroPage intro = new NewProjectIntroPage(this);
        flowPage = new ProjectNameBasePage(this, this);
        summaryPage = new ProjectCreationTasks(this);
        
        pageList.append(intro);
        pageList.append(flowPage);

        if (!HSystem.isLabtoolsStandaloneMode()) {
            projectNamePage = new ProjectTypePage(this);
            projectTypePage = new NetlistSourcesPage(this);
            ioPlanningPage = new AddConstraintsPage(this);
            constraintsPage = new ImportPortsPage(this);
            sourcesPage = new AddSourcesPage(this);
            partSelectionPage = new AddExistingIpPage(this);
            portsPage = new ImportXstSynplifyPage(this);
            optionsPage = new ImportIseImplementationPage(this);
            finishPage = new ImportProjectPage(this);
            templatePage = new ProjectTemplatePage(this);
            blockDesignPage = new ConfigureProjectPage(this);
            boardPage = new DefaultPartPage(this);
            defaultPartPage = new DefaultPartPage(this, "Default board or part");

            pageList.append(projectNamePage);
            pageList.append(sourcesPage);
            pageList.append(partSelectionPage);
            pageList.append(projectTypePage);        

            pageList.append(templatePage);
            pageList.append(blockDesignPage);
            pageList.append(boardPage);
            pageList.append(defaultPartPage);
            pageList.append(ioPlanningPage);
            pageList.append(optionsPage);
            pageList.append(finishPage);
        } else {
            labtoolsPage = new AddHardwareSourcesPage(this);
            pageList.append(labtoolsPage);
        }
    }

    @Override
    public void close() {
        // The project window is raised only after the dialog has closed, so it is not left behind
        // the dialog.
        super.close();

        showProjectWindowToFront();
    }

    @Override
    public void setCurrentPage(AbstractDialogPage page) {
        // After the base class switches pages, keyboard focus moves to Next when Next is enabled,
        // so the user can advance from the keyboard.
        super.setCurrentPage(page);

        AbstractButton button = getNextButton();
        if (button != null && button.isEnabled()) {
            button.requestFocusInWindow();
        }
    }

    /**
     * Brings the new project's window to the front, and again once a one second timer fires.
     */
    private void showProjectWindowToFront() {
        MainWindow project = PlanAhead.sharedInstance().getMainWindow(m_project);
        // When no main window is found for m_project, nothing is raised and no timer starts.
        if (project == null) return;

        project.toFront();
        ToFrontTimerListener listener = new ToFrontTimerListener(this, project);
        // The listener stops the timer on its first tick, so the window is raised one more time
        // about a second later.
        new HTimer(1000, listener, true, SwingUtils.getSimpleClassName(this, true)+" To Front Timer");
    }

    @Override
    public void onCancel() {
        // Deletes the project directory that the name field's validation created, so cancelling
        // leaves no directory behind. A failed delete is ignored.
        if (flowPage != null && flowPage.nameField.isNewTarget()) {
            String name = flowPage.nameField.getProjectLocation(false);
            new File(name).delete();
        }
        super.onCancel();
    }

    /**
     * Only valid in the full flow, because boardPage is null in labtools standalone mode.
     */
    final void refreshBoardPage() {
        boardPage.checkDefaultPart();
    }

    public MainWindow getMainWindow() {
        return PlanAhead.sharedInstance().getActiveMainWindow();
    }

    /**
     * Returns NO_OPTION when the active main window has no project, meaning there is nothing to
     * close; otherwise it returns the user's answer.
     */
    protected int confirmCloseCurrentProject() {
        Project project = (getMainWindow() != null) ? getMainWindow().getProject() : null;

        // In labtools standalone mode an OK/Cancel prompt is shown. OK_OPTION has the same value
        // as YES_OPTION, so OK maps to YES, and any other answer, including closing the prompt,
        // maps to CANCEL.
        if (HSystem.isLabtoolsStandaloneMode() && project != null) {
            String message;

            message  = (project.isDiskless()) ? "A project is open. " : "Project '" + project.getName() + "' is open. ";
            message += "OK to close it?";

            int status = MessageDialogs.showTypedOptionDialog(this, message, 
                                                              ActionCommand.NEW_PROJECT.getShortName(true), 
                                                              JOptionPane.OK_CANCEL_OPTION);
            return status == JOptionPane.YES_OPTION ? JOptionPane.YES_OPTION: JOptionPane.CANCEL_OPTION;
        }

        if (project != null) {
            // The checkpoint file is built only when a design is open, and it is read only in the
            // branch that tests the same condition.
            File checkpoint = (project.hasCurrentDesign()) ?
                       new File(project.getCurrentDesignSession().getDesignPath()) :
                       null;
            String message;

            String runningTaskPrompt = "Would you like to close the currently running task";
            // The prompt names what is open, in this priority: an open checkpoint, then a diskless
            // design, then the project by name.
            if (project.hasCurrentDesign()) {
                message = "Checkpoint '" + checkpoint.getName() + "' is open. ";
            } else if (project.isDiskless()) {
                message = "A design is open. ";
            } else {
                message = "Project '" + project.getName() + "' is open. ";
            }

            message += "Would you like to close it?";

            // A running run or simulation of m_project, or a running command task, adds a note to
            // the prompt.
            boolean activeRun = (m_project != null && m_project.isCurrentRunning()) ? true : false;
            boolean activeSim = (m_project != null && m_project.isSimRunning()) ? true : false;
            if (activeRun || activeSim) {
                message += " Note that a task is currently running.";
            }
            if (CommandsProcessor.getTaskStatus().getState() == TaskStatus.RUNNING) {
                String taskRunningNote = " Note that a task is currently running.";
                message += taskRunningNote;
            }
            int status = MessageDialogs.showTypedOptionDialog(this, message, TITLE, JOptionPane.YES_NO_CANCEL_OPTION);

            return status;
        }
        return JOptionPane.NO_OPTION;
    }

}
