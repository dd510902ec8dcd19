/*
 * Runs a Swing wizard that adds source files to a project, picking its pages from the project's
 * mode and starting an add task when it closes. The constructor records the view context, the
 * project and whether reconfigurable-logic sources apply. initPages then lays out the page order
 * from those values. Source pages such as SimulationPage build their chooser panels into
 * package-visible fields of this wizard and listen to them, so the wizard and its pages share that
 * state. close() uses the selected radio button to pick which chooser's task to start, then
 * detaches each chooser's listener.
 */
package ui.dlg.addsource;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import javax.swing.ButtonGroup;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import ui.MainWindow;
import ui.cmd.ProjectCommands;
import ui.data.design.DesignKind;
import ui.dlg.common.TaskDialog;
import ui.dlg.constraints2.ConstraintsChooserPanel;
import ui.frmwork.Task;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.views.ViewContext2;

@SuppressWarnings({
    "FieldCanBeLocal",
    "UnusedDeclaration",
    "CodeBlock2Expr"
})
public class AddSourcesWizard
        extends TimingWizardDialog {
    // Assigned only by setSourceType and stays null until a caller sets it.
    SourceCategory sourceType = null;
    private final static String TITLE = "Add Sources";
    private SelectionPage wizardPage;
    private final static String SOURCES_TITLE = "Add Sources";
    private final static String DESCRIPTION = "This guides you through the process of adding and creating sources for your project";
    static final HResource DESCRIPTION_RESOURCE = ResourceStrings.AddSrcWizard_THIS_GUIDES_YOU_THROUGH_PROCESS;
    private ButtonGroup buttonGroup = new ButtonGroup();
    ChangeListener changeListener;
    // True only outside standalone mode, when the project is not pin planning and has at least one
    // reconfigurable module; initPages builds the reconfigurable page only when it is true.
    boolean ngcAvailable;
    //gate-level sources
    static String lastSelection;
    // close() reads the radio buttons in the order gate, simulation, reconfigurable, constraints;
    // the first selected one decides which task starts.
    ResourceRadioButton gateRadio;
    SourcesPage designPage;
    SourceChooserPanel gateSources;
    private final static String DESIGN_TITLE_CREATE = "Add or Create Design Sources";
    private final static String DESIGN_DESCRIPTION_CREATE = "Specify HDL, netlist, Block Design, and IP files, or directories containing those file types to add to your project. Create a new source file on disk and add it to your project.";
    static final HResource DESIGN_RESOURCE_CREATE = ResourceStrings.AddSrcWizard_SPECIFY_HDL_NETLIST_BLOCK_DESIGN;
    private final static String DESIGN_TITLE = "Add Design Sources";
    private final static String DESIGN_DESCRIPTION = "Specify netlist, Block Design, and IP files or directories containing those file types to add to your project.";
    static final HResource DESIGN_RESOURCE = ResourceStrings.AddSrcWizard_SPECIFY_NETLIST_BLOCK_DESIGN_AND_IP;
    //bd-level sources
    private BlockDesignSourcesPage blockDesignPage;
    SourceChooserPanel blockDesignChooser;
    private final static String HARDWARE_TITLE = "Add Existing Hardware Sources";
    private final static String HARDWARE_DESCRIPTION = "Specify hardware container and MCS files.";
    SourceChooserPanel hardwareChooser;
    private HardwareSourcesPage hardwarePage;
    private final static String BLOCK_DESIGN_TITLE = "Add Existing Block Design Sources";
    private final static String BLOCK_DESIGN_DESCRIPTION = "Specify block design sub-design units by selecting BD source files.";
    private final static HResource BLOCK_DESIGN_RESOURCE = ResourceStrings.AddSrcWizard_SPECIFY_BLOCK_DESIGN_SUB_DESIGN_UNITS;
    // constraints
    ResourceRadioButton constraintsRadio;
    ConstraintsPage constraintsPage;
    ConstraintsChooserPanel constraintsChooser;
    private final static String CONSTRAINTS_TITLE = "Add or Create Constraints";
    private final static String CONSTRAINTS_DESCRIPTION = "Specify or create constraint files for physical and timing constraint to add to your project.";
    static final HResource CONSTRAINTS_RESOURCE = ResourceStrings.AddSrcWizard_SPECIFY_OR_CREATE_CONSTRAINT_FILES;
    //simulation
    public ResourceRadioButton simulationRadio;
    public SimulationPage simulationPage;
    SourceChooserPanel simulationChooser;
    private final static String SIMULATION_TITLE = "Add or Create Simulation Sources";
    private final static String SIMULATION_DESCRIPTION = "Specify simulation specific HDL files, or directories containing HDL files, to add to your project. Create a new source file on disk and add it to your project.";
    static final HResource SIMULATION_RESOURCE = ResourceStrings.AddSrcWizard_SPECIFY_SIMULATION_SPECIFIC_HDL_FILES;
    //reconfig
    ResourceRadioButton reconfigRadio;
    ReconfigurablePage reconfigPage;
    SourceChooserPanel reconfigChooser;
    private final static String RECONFIG_TITLE = "Add Reconfigurable Logic Sources";
    private final static String RECONFIG_DESCRIPTION = "Specify reconfigurable logic specific files, or directories, to add to your project. Valid source types for reconfigurable logic are netlist files.";
    static final HResource RECONFIG_RESOURCE = ResourceStrings.AddSrcWizard_SPECIFY_RECONFIGURABLE_LOGIC_SPECIFIC;
    private IpPage ipPage;
    SourceChooserPanel ipChooser;
    public static final String IP_TITLE = "Add Existing IP";
    public static final String IP_DESCRIPTION = "Specify an existing configurable IP file to add to your project.";
    public static final HResource IP_RESOURCE = ResourceStrings.AddSrcWizard_SPECIFY_EXISTING_CONFIGURABLE_IP;
    private final static String SPECIFY_FILE_MESSAGE = "Please specify a valid source file and/or directory to add to your project.";
    private final static String tip = SPECIFY_FILE_MESSAGE;
    private final static String SPECIFY_FILE_TITLE = "Specify Source File and/or Directory";
    SummaryPage summaryPage;
    // View context, kept because ConstraintsChooserPanel is built from it rather than from the
    // project.
    ViewContext2 project;
    Project m_project;
    private MainWindow m_mainWindow;

    // initPages reads m_project and ngcAvailable, and both are assigned here before
    // buildPageList() runs.
    public AddSourcesWizard( ViewContext2 contextProject) {
        super(contextProject.getTopLevelFrame(), TITLE);
        // In standalone mode the global NGC setting is left as it is.
        if (!HSystem.isLabtoolsStandaloneMode()) {
            HSystem.setNgcEnabled(!contextProject.getProject().isNgcDisabled());
        }
        this.project = contextProject;
        m_mainWindow = contextProject.getMainWindow();
        m_project = contextProject.getProject();
        // Example: outside standalone mode, a project that is not pin planning and has two
        // reconfigurable modules gives true; with zero modules it gives false and the
        // reconfigurable page is left out.
        ngcAvailable = !HSystem.isLabtoolsStandaloneMode() && !m_project.isPinPlanning() && m_project.getDesignMgr().getReconfigModules().size() > 0;
        buildPageList();
    }

    public void setSourceType( SourceCategory contextSourceType) {
        sourceType = contextSourceType;
    }

    @Override
    protected void initPages( PageList pl) {
        if (!HSystem.isLabtoolsStandaloneMode()) {
            wizardPage = new SelectionPage(this);
            // RTL projects get the wording that offers creating new HDL files. Other projects get
            // the netlist, Block Design and IP wording.
            designPage = new SourcesPage(this, m_project.isRtlDesign() ? DESIGN_TITLE_CREATE : DESIGN_TITLE, m_project.isRtlDesign() ? DESIGN_DESCRIPTION_CREATE : DESIGN_DESCRIPTION, m_project.isRtlDesign() ? DESIGN_RESOURCE_CREATE : DESIGN_RESOURCE);
            blockDesignPage = new BlockDesignSourcesPage(this, BLOCK_DESIGN_TITLE, BLOCK_DESIGN_DESCRIPTION, BLOCK_DESIGN_RESOURCE);
            constraintsPage = new ConstraintsPage(this);
            simulationPage = new SimulationPage(this, SIMULATION_TITLE, SIMULATION_DESCRIPTION, SIMULATION_RESOURCE);
            if (ngcAvailable) {
                reconfigPage = new ReconfigurablePage(this, RECONFIG_TITLE, RECONFIG_DESCRIPTION, RECONFIG_RESOURCE);
            }
            if (m_project.isRtlDesign()) {
                ipPage = new IpPage(this, IP_TITLE, IP_DESCRIPTION, IP_RESOURCE);
            }
            pl.append(wizardPage);
            pl.append(designPage);
            pl.append(constraintsPage);
            pl.append(simulationPage);
            // Null unless ngcAvailable was true; ipPage likewise stays null for non-RTL projects.
            if (reconfigPage != null) {
                pl.append(reconfigPage);
            }
            if (ipPage != null) {
                pl.append(ipPage);
            }
        } else {
            // Standalone mode offers only the hardware container and MCS page before the summary.
            hardwarePage = new HardwareSourcesPage(this, HARDWARE_TITLE, HARDWARE_DESCRIPTION, ResourceStrings.AddSrcWizard_SPECIFY_HARDWARE_CONTAINER_AND_MCS_FILES);
            pl.append(hardwarePage);
        }
        // The summary page ends the list in both modes.
        summaryPage = new SummaryPage(this);
        pl.append(summaryPage);
        // Deferred to the event queue, so the hook runs only after initPages has returned and
        // every page is in the list.
        SwingUtilities.invokeLater( () -> {
            onPagesReady(this);
        });
    }

    @Override
    public boolean setCurrentPage( AbstractDialogPage page, boolean bDebug) {
        return super.setCurrentPage(page, bDebug);
    }

    // Puts back the default Next action that a source page may have replaced.
    void initWizardButtons() {
        installNextAction();
    }

    // hook for subclasses, run once the pages have been built
    protected void onPagesReady(AddSourcesWizard wiz) { }

    @Override
    public void close() {
        super.close();
        if (HSystem.isLabtoolsStandaloneMode()) {
            Task tTask = hardwareChooser.createAddAction(m_project);
            TaskDialog dialog = new TaskDialog(m_mainWindow, tTask);
            dialog.setShowErrorOnFail(true);
            dialog.startLongTask();
        } else if (gateRadio.isSelected()) {
            Task tTask = gateSources.createAddAction(m_project);
            TaskDialog dialog = new TaskDialog(m_mainWindow, tTask);
            dialog.setShowErrorOnFail(true);
            dialog.startLongTask();
            // A pin-planning project that receives gate-level sources is switched to the gate
            // design mode right after its task is started.
            if (m_project.isPinPlanning()) {
                ProjectCommands.setDesignMode(m_project, DesignKind.GATE);
            }
        } else if (simulationRadio.isSelected()) {
            Task tTask = simulationChooser.createAddAction(m_project);
            TaskDialog dialog = new TaskDialog(m_mainWindow, tTask);
            dialog.setShowErrorOnFail(true);
            dialog.startLongTask();
        } else if (reconfigRadio.isSelected()) {
            Task tTask = reconfigChooser.createAddAction(m_project);
            TaskDialog dialog = new TaskDialog(m_mainWindow, tTask);
            dialog.setShowErrorOnFail(true);
            dialog.startLongTask();
        } else if (constraintsRadio.isSelected()) {
            // Constraints use the chooser's default task, which takes no project argument, unlike
            // the other branches.
            Task tTask = constraintsChooser.createDefaultTask();
            TaskDialog dialog = new TaskDialog(m_mainWindow, tTask);
            dialog.setShowErrorOnFail(true);
            dialog.startLongTask();
        }
        // A chooser is created only when its page builds its content, as in
        // SimulationPage.createWizardContent, so a page whose content was never built leaves its
        // chooser null. Each removal is guarded for that case.
        if (gateSources != null) {
            gateSources.removeChangeListener(designPage);
        }
        if (blockDesignChooser != null) {
            blockDesignChooser.removeChangeListener(blockDesignPage);
        }
        if (simulationChooser != null) {
            simulationChooser.removeChangeListener(simulationPage);
        }
        if (reconfigChooser != null) {
            reconfigChooser.removeChangeListener(reconfigPage);
        }
        if (ipChooser != null) {
            ipChooser.removeChangeListener(ipPage);
        }
        if (constraintsChooser != null) {
            constraintsChooser.removeChangeListener(constraintsPage);
        }
        if (hardwareChooser != null) {
            hardwareChooser.removeChangeListener(hardwarePage);
        }
    }

    // The listener attached is whatever changeListener holds at call time, so assigning that field
    // later does not reach buttons made earlier.
    final ResourceRadioButton createRadioButton( String label, HResource tooltip, char mnemonic, boolean selected) {
        // All buttons share buttonGroup, so selecting one clears the others. This keeps the radio
        // checks in close() mutually exclusive.
        ResourceRadioButton button = new ResourceRadioButton(Strings.sentenceCapitalize(label), buttonGroup, selected, tooltip);
        button.setMnemonic(mnemonic);
        button.addChangeListener(changeListener);
        // Gives the button the wizard's common styling before it is returned.
        styleWizardComponent(button);
        return button;
    }

}
