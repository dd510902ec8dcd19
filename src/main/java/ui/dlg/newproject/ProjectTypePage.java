package ui.dlg.newproject;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import ui.data.BoardConnectionPairVector;
import ui.data.BoardPart;
import ui.data.PAEnvUtils;
import ui.data.design.DesignKind;
import ui.data.device.DeviceInfo2;
import ui.dlg.common.HFileView;
import ui.project.projecti;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.jide.radio.RadioGroupPanel;
import ui.utils.jide.radio.RadioOption;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * Wizard page that picks the kind of new project. It remembers the choice in the wizard
 * preferences and sets the page Next leads to for that choice.
 */
public class ProjectTypePage extends ResourceWizardPage {

    /************************************************************************************
     * Members
     ************************************************************************************/

    /**
     * Wizard page title constants
     */
    public static final String PROJECT_TYPE_TITLE = "Project Type";
    private static final String DESCRIPTION = "Specify the type of project to create.";

    /**
     * Radiobutton group components
     */
    protected RadioOption rtlProjectButton;
    protected RadioOption netlistProjectButton;
    protected RadioOption pinPlanningButton;
    protected RadioOption importedProjectButton;
    protected RadioOption iseResultsButton; //ise results option
    protected RadioOption templateProjectButton;

    /**
     * RTL components
     */
    protected ResourceCheckBox rtlSkipSourcesBox;

    /**
     * Netlist components
     */
    protected ResourceCheckBox netlistSkipSourcesBox;

    /**
     * Reference to the modal dialog
     */
    final ModalDialog wizard;

    /************************************************************************************
     * Constructors
     ************************************************************************************/

    public ProjectTypePage(ModalDialog wizard) {
        super(PROJECT_TYPE_TITLE, DESCRIPTION, PaResourceKeys.NewProjectWizard_SPECIFY_TYPE_OF_PROJECT_TO_CREATE);
        this.wizard = wizard;
    }

    /************************************************************************************
     * Methods
     ************************************************************************************/

    /**
     * Page components and initialization.
     */
    public JComponent createWizardContent() {

        RadioGroupPanel group = new RadioGroupPanel();

        /*--------------------------------------------------------------------------------
         * 1.0 RTL full-flow project option
         *--------------------------------------------------------------------------------*/
        String label = "RTL Project\nYou will be able to add sources, create block designs in IP Integrator, generate IP, run RTL analysis, synthesis, implementation, design planning and analysis.";
        rtlProjectButton = group.addRadioOption(label, PaResourceKeys.NewProjectWizard_RTL_PROJECT_YOU_WILL_BE_ABLE_TO_ADD, true);
        // The skip box sits under the RTL option's label, so it reads as part of that choice.
        rtlProjectButton.add(rtlSkipSourcesBox = new ResourceCheckBox("Do not specify sources at this time", false, PaResourceKeys.NewProjectWizard_DO_NOT_SPECIFY_SOURCES_AT_THIS_TIME),
                             BorderLayout.SOUTH);
        rtlProjectButton.setMnemonic('R');
        // The left inset differs by platform: 25 on Windows, 28 elsewhere.
        rtlSkipSourcesBox.setMargin(new Insets(0, HSystem.isWindows() ? 25 : 28, 0, 0));
        // Starts disabled. RtlSelectionListener enables it only while the RTL option is selected.
        rtlSkipSourcesBox.setEnabled(false);
        // Ticking the box changes where Next goes (board page or sources page), so the next page
        // is recomputed.
        rtlSkipSourcesBox.addActionListener(new RtlSkipActionListener(this));
        rtlSkipSourcesBox.setMnemonic('D');
        rtlProjectButton.addChangeListener(new RtlSelectionListener(this));

        /*--------------------------------------------------------------------------------
         * 2.0 Netlist project option
         *--------------------------------------------------------------------------------*/
        label = "Post-synthesis Project\nYou will be able to add sources, view device resources, run design analysis, planning and implementation.";
        netlistProjectButton = group.addRadioOption(label, PaResourceKeys.NewProjectWizard_POST_SYNTHESIS_PROJECT_YOU_WILL_BE);
        netlistProjectButton.setMnemonic('P');

        Box box = Box.createVerticalBox();
        netlistProjectButton.add(box, BorderLayout.SOUTH);

        box.add(netlistSkipSourcesBox = new ResourceCheckBox("Do not specify sources at this time", false, PaResourceKeys.NewProjectWizard_DO_NOT_SPECIFY_SOURCES_AT_THIS_TIME),
                BorderLayout.SOUTH);
        netlistSkipSourcesBox.setMargin(new Insets(0, HSystem.isWindows() ? 25 : 28, 0, 0));

        // Same rule as the RTL box: enabled only while the netlist option is selected.
        netlistSkipSourcesBox.setEnabled(false);
        netlistSkipSourcesBox.addActionListener(new NetlistSkipActionListener(this));
        netlistSkipSourcesBox.setMnemonic('o');
        netlistProjectButton.addChangeListener(new NetlistSelectionListener(this));

        /*--------------------------------------------------------------------------------
         * 3.0 I/O planning project option
         *--------------------------------------------------------------------------------*/
        label = "I/O Planning Project\nDo not specify design sources. You will be able to view part/package resources.";

        pinPlanningButton = group.addRadioOption(label, PaResourceKeys.NewProjectWizard_IO_PLANNING_PROJECT_DO_NOT_SPECIFY);
        pinPlanningButton.setMnemonic('I');

        /*--------------------------------------------------------------------------------
         * 4.0 Imported project option
         *--------------------------------------------------------------------------------*/
        label = "Imported Project\nCreate a " + PAEnvUtils.sharedInstance().getProductName() + " project from a Synplify, XST or ISE Project File.";
        importedProjectButton = group.addRadioOption(label, PaResourceKeys.NewProjectWizard_IMPORTED_PROJECT_CREATE_PROJECT);
        importedProjectButton.setMnemonic('m');

        /*--------------------------------------------------------------------------------
         * 5.0 Example design option
         *--------------------------------------------------------------------------------*/
        label = "Example Project\nCreate a new Vivado project from a predefined template.";
        templateProjectButton = group.addRadioOption(label, PaResourceKeys.NewProjectWizard_CONFIGURE_EXAMPLE_DESIGN_CREATE);
        templateProjectButton.setMnemonic('x');

        /*--------------------------------------------------------------------------------
         * Initialize page preferences and set default radio selection
         *--------------------------------------------------------------------------------*/
        boolean skipSources = wizard.m_prefs.getPreference("SKIP_ADDING_RTL_SOURCES", false);

        // Saved skip states are restored before PreferenceSaver is attached, so restoring them
        // writes nothing back. With no stored value the box stays unticked.
        rtlSkipSourcesBox.setSelected(skipSources);

        skipSources = wizard.m_prefs.getPreference("SKIP_ADDING_EDIF_SOURCES", false);
        netlistSkipSourcesBox.setSelected(skipSources);

        // With no stored type the default is RTL. EXPLORE_DEVICES has no option of its own and
        // selects the imported option. ISE_RESULTS and TEMPLATE_PROJECT select an option only when
        // that option exists.
        ProjectType m_projectType = ProjectType.fromString(wizard.m_prefs.getPreference("DEFAULT_PROJECT_TYPE", ProjectType.RTL.toString()));
        ChangeListener listener = null;
        switch (m_projectType) {

            case RTL:
                rtlProjectButton.setSelected(true);
                // Enabled here along with the selection, matching what RtlSelectionListener does
                // on later changes.
                rtlSkipSourcesBox.setEnabled(true);
                break;

            case NETLIST:
                netlistProjectButton.setSelected(true);
                netlistSkipSourcesBox.setEnabled(true);
                break;

            case PIN_PLANNING:
                pinPlanningButton.setSelected(true);
                break;

            case EXPLORE_DEVICES:
            case IMPORTED_PROJECT:
                importedProjectButton.setSelected(true);
                break;

            case ISE_RESULTS:
                if (iseResultsButton != null) {
                    iseResultsButton.setSelected(true);
                }
                break;

            case TEMPLATE_PROJECT:
                if (templateProjectButton != null) {
                    templateProjectButton.setSelected(true);
                }
                break;

        }

        // One shared saver for every option and both skip boxes. It is attached only after the
        // saved state is applied, so every later change recomputes the next page and stores the
        // current choice.
        listener = new PreferenceSaver(this);
        netlistProjectButton.addChangeListener(listener);
        pinPlanningButton.addChangeListener(listener);
        if (iseResultsButton != null) {
            iseResultsButton.addChangeListener(listener);
        }
        importedProjectButton.addChangeListener(listener);
        rtlProjectButton.addChangeListener(listener);
        rtlSkipSourcesBox.addChangeListener(listener);
        netlistSkipSourcesBox.addChangeListener(listener);
        templateProjectButton.addChangeListener(listener);

        /*--------------------------------------------------------------------------------
         * Initialize the next button and page
         *--------------------------------------------------------------------------------*/
        updateNextPage();

        group.addFiller();
        return group;
    }

    /**
     * Get the device selected thru the wizard
     */
    public DeviceInfo2 getDevice() {
        // With a template selected on the project-name page, the device comes from the default
        // part page, otherwise from the board page. getBoard and getProjectPart follow the same
        // rule.
        if (wizard.projectNamePage.isTemplateSelected()) {
            // get device from default part page
            return wizard.defaultPartPage.getSelectedDevice();
        }
        return wizard.boardPage.getSelectedDevice();
    }

    /**
     * The part a new project gets when no other is known: the global default part, or null when
     * none is set.
     */
    public DeviceInfo2 getDefaultDevice() {
        long defaultPartId = projecti.ProjUtils_getGlobalDefaultPart();
        return (defaultPartId != 0) ? new DeviceInfo2(defaultPartId) : null;
    }

    /**
     * Whether the examples page still has to follow: a template project whose template is not
     * chosen yet.
     */
    public boolean showsExamplesPage() {
        return isTemplateSelected() && wizard.templatePage.getSelectedTemplate() == null;
    }

    /**
     * Whether the page asking for the example project's directory follows: a template project, in
     * a wizard that has that page.
     */
    public boolean showsExampleDirectoryPage() {
        return isTemplateSelected() && wizard.exampleDirectoryPage != null;
    }

    /**
     * Get the board selected thru the wizard
     */
    public BoardPart getBoard() {
        if (wizard.projectNamePage.isTemplateSelected()) {
            // get board from default part page
            return wizard.defaultPartPage.getSelectedBoard();
        }
        return wizard.boardPage.getSelectedBoard();
    }

    /**
     * Get the BoardConnectionPairVector of parts associated with this project.
     */
    public BoardConnectionPairVector getProjectPart() {
        if (wizard.projectNamePage.isTemplateSelected()) {
            return wizard.defaultPartPage.getSelectedParts();
        }
        return wizard.boardPage.getSelectedParts();
    }

    /**
     * Sets up the wizard Back/Next/Finish/Cancel buttons
     */
    @Override
    public void setupWizardButtons() {
        // The base setup runs first, then the type-specific Next action and page are applied on
        // top of it.
        super.setupWizardButtons();
        updateNextPage();
    }

    /**
     * Updates the next page
     */
    final void updateNextPage() {

        /*--------------------------------------------------------------------------------
         * 0.0 Default next action
         *--------------------------------------------------------------------------------*/
        wizard.setNextAction(new NextPageAction2(this, "Next >"));

        /*--------------------------------------------------------------------------------
         * 1.0 Netlist/imported netlist project
         *--------------------------------------------------------------------------------*/
        if (isNetlistOrIseSelected()) {
            wizard.setNextPage(
                isIseResultsSelected() || !netlistSkipSourcesBox.isSelected()
                ? wizard.projectTypePage
                : wizard.boardPage);
        }

        /*--------------------------------------------------------------------------------
         * 2.0 Pin planning project
         *--------------------------------------------------------------------------------*/
        else if (isPinPlanningSelected()) {
            // Pin planning skips the source pages and goes straight to constraints.
            wizard.setNextPage(wizard.constraintsPage);
        }

        /*--------------------------------------------------------------------------------
         * 3.0 Imported project
         *--------------------------------------------------------------------------------*/
        else if (isImportedSelected()) {
            // An imported project goes straight to the finish page.
            wizard.setNextPage(wizard.finishPage);
        }

        /*--------------------------------------------------------------------------------
         * 4.0 Example design project
         *--------------------------------------------------------------------------------*/
        else if (isTemplateSelected()) {
            // NextPageAction2 handles a template choice itself, refreshing the template page
            // before showing it.
            wizard.setNextPage(wizard.templatePage);
        }

        /*--------------------------------------------------------------------------------
         * 5.0 RTL project
         *--------------------------------------------------------------------------------*/
        else {
            // Fallback for RTL and also for no selection at all. Skipping sources goes straight to
            // the board page, otherwise Next leads to the sources page.
            wizard.setNextPage(rtlSkipSourcesBox.isSelected() ? wizard.boardPage : wizard.sourcesPage);
        }
    }

    /**
     * Whether a netlist project has been selected
     */
    public boolean isNetlistSelected() {
        // The null checks let these queries run before createWizardContent has built the options;
        // they then report false.
        return netlistProjectButton != null && netlistProjectButton.isSelected();
    }

    /**
     * Whether a pin planning project has been selected
     */
    public boolean isPinPlanningSelected() {
        return pinPlanningButton != null && pinPlanningButton.isSelected();
    }

    /**
     * Whether an RTL project has been selected
     */
    public boolean isRtlSelected() {
        // In system view mode this reports RTL regardless of which option is selected.
        return HSystem.isSystemViewMode() || rtlProjectButton != null && rtlProjectButton.isSelected();
    }

    /**
     * Whether to skip adding source files to a project
     */
    public boolean isSkipSourcesSelected() {
        return isRtlSkipSelected() || isNetlistSkipSelected();
    }

    /**
     * Whether to skip adding RTL source files to a project
     */
    public boolean isRtlSkipSelected() {
        // In system view mode sources are always skipped. Otherwise the tick counts only while RTL
        // is selected, so a tick left over after switching type is ignored.
        return HSystem.isSystemViewMode() || isRtlSelected() && rtlSkipSourcesBox.isSelected();
    }

    /**
     * Whether to skip adding netlist source files to a project
     */
    public boolean isNetlistSkipSelected() {
        // A leftover tick is ignored unless a netlist or ISE project is selected.
        return isNetlistOrIseSelected() && netlistSkipSourcesBox.isSelected();
    }

    /**
     * Whether it is rtl import mode
     */
    public boolean isRtlImportSelected() {
        // Outside system view mode this needs both the RTL and the imported option reported as
        // selected.
        return isRtlSelected() && isImportProjectSelected();
    }

    /**
     * Whether an ISE-results based project has been selected
     */
    public boolean isIseResultsSelected() {
        return iseResultsButton != null && iseResultsButton.isSelected();
    }

    /**
     * Whether an imported project has been selected
     */
    public boolean isImportedSelected() {
        return importedProjectButton != null && importedProjectButton.isSelected();
    }

    /**
     * Whether a netlist- or ise-based project has been selected
     */
    public boolean isNetlistOrIseSelected() {
        return isNetlistSelected() || isIseResultsSelected();
    }

    /**
     * Whether an imported project has been selected
     */
    public boolean isImportProjectSelected() {
        // Same check as isImportedSelected.
        return importedProjectButton != null && importedProjectButton.isSelected();
    }

    /**
     * Whether the project based on template has been selected
     */
    protected boolean isTemplateSelected() {
        return templateProjectButton != null && templateProjectButton.isSelected();
    }

    /**
     * Get the design type
     */
    public DesignKind getDesignType() {
        // Imported and template projects count as RTL designs, and netlist or ISE projects as
        // GATE. Anything else, including no selection, is PIN_PLANNING. RTL is tested first, so
        // system view mode always gives RTL.
        if (isRtlSelected() || isImportedSelected() || isTemplateSelected()) {
            return DesignKind.RTL;
        } else if (isNetlistOrIseSelected()) {
            return DesignKind.GATE;
        }
        return DesignKind.PIN_PLANNING;
    }

    /**
     * No page of this wizard gathers a top module name, so setting the top module is never chosen.
     */
    public boolean isSetTopModule() {
        return false;
    }

    /**
     * Whether this page offers a choice of source language. Its options choose only the kind of
     * project, so it does not.
     */
    public boolean hasLanguageOption() {
        return false;
    }

    /**
     * Whether a post-synthesis project with sources has been chosen whose Top file on the netlist
     * sources page is a synthesized checkpoint.
     */
    public boolean isCheckpointProject() {
        return isNetlistSelected() && !isNetlistSkipSelected() && wizard.projectTypePage.sourcesPanel != null
                && HFileView.isVivadoCheckpointFile(wizard.projectTypePage.sourcesPanel.getTopModuleFile());
    }
}
