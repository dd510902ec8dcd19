package ui.dlg.settings;

import java.util.Objects;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.cmd.ProjectCommands;
import ui.data.BoardConnectionPairVector;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.data.experiment.ExperimentRun;
import ui.data.rtl.RtlExtraOptions;
import ui.data.rtl.RtlModule;
import ui.data.rtl.RtlOutputDir;
import ui.dlg.common.GridPanel;
import ui.dlg.common.TaskDialog;
import ui.dlg.designs.CopyRunDialog;
import ui.dlg.designs.RtlOptionsPanel;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.dlg.device.DeviceSelector;
import ui.dlg.netlist.NetlistFileSelector;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

/**
 * Project settings page for general options, including the selection of the target device, constraints set, and
 * per-language compilation options.
 */
public class ProjectGeneralPage extends ProjectPageBase {
  /** Page name. */
  public static final String PAGE_NAME = "General";
  /** The combo box for the top design file selection */
  private NetlistFileSelector designFileField;
  /** The combo box for the device selection */
  DeviceSelector deviceSelector;
  /** The combo box for the constraint set selection */
  private ConstraintSetCombo constraintSetSelector;
  /** The panel for all the source options */
  private RtlOptionsPanel sourceOptionsPanel;
  /** The combo box for the default target language selection */
  private HComboBox languageCombo;
  /** An experiment to determine the active constraint set */
  private ExperimentRun experiment;
  /** The parent window, for refreshing when the device changes */
  private PlanAheadTab projectWindow;
  /** The main panel */
  private JPanel mainPanel;
 
  /**
   * Working copy of the top sources' RTL options; it is edited by the dialog and restored on
   * cancel from the saved fields below.
   */
  private RtlModule rtlOptions;

  // saved options
  private String savedDesignName;
  /**
   * Snapshot taken by loadSettings, so cancel can put each RTL field back to its value when the
   * page was loaded.
   */
  private String savedRtlSource;
  private String savedRtlTop;
  private boolean savedEnabledFlag;
  private RtlOutputDir savedOutputDir;
  private int savedLoopCount;
  private RtlExtraOptions savedExtraOptions;

  /** The library location field */
  ResourceTextField libraryField;

  /** Whether any of the options have changed */
  protected boolean optionsChanged;

  /**
   * Creates a new instance
   * 
   * @param dialog
   *          the dialog that contains the page
   * @param project
   *          the active project
   * @param projectWindow
   *          the main project window
   */
  public ProjectGeneralPage(SettingsDialog dialog, Project project, PlanAheadTab projectWindow) {
    super(dialog, project, PAGE_NAME);
    // Loads before the UI exists, so rtlOptions and the saved snapshot are ready when the panel is
    // built.
    loadSettings();
    experiment = m_project.getCurrentExperimentRun();
    this.projectWindow = projectWindow;
  }

  /**
   * Builds the page content
   */
  @Override
  protected void buildContent() {
    buildPage();
  }

  /**
   * Returns the page description
   * 
   * @return the description to display
   */
  @Override
  protected String getDescription() {
    return "Specify values for various settings used throughout the design flow. These settings apply to the current project.";
  }

  @Override
  protected HResource getDescriptionResource() {
    return ResourceStrings2.SettingsProjectGeneralPage_SPECIFY_VALUES_FOR_VARIOUS_SETTINGS;
  }

  /**
   * Builds the main panel of the dialog
   */
  private void buildPage() {
    mainPanel = createMainPanel();
    mainPanel.add(createSettingsPanel());
    super.mainPanel = mainPanel;
  }

  /**
   * The page's main panel; the settings panel fills its center.
   */
  private JPanel createMainPanel() {
    return new JPanel(new java.awt.BorderLayout());
  }

  /**
   * Creates the settings panel
   * 
   * @return the panel of other options
   */
  private GridPanel createSettingsPanel() {
    GridPanel panel = new GridPanel(true);

    int row = 0;
    panel.createPropertyField(0, row++, "Name: ", m_project.getName(), ResourceStrings2.SettingsProjectGeneralPage_NAME, true);

    JLabel label = panel.createLabel(0, row, "Project device: ", ResourceStrings2.SettingsProjectGeneralPage_PROJECT_DEVICE, false);
    String tip = "Choose a device for your project";
    deviceSelector = new DeviceSelector(m_project, owner, m_project.getPartCatalog(),
            ResourceStrings2.SettingsProjectGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT, m_project.getBoardCatalog(), m_project.getDevice(), true);

    // A locked device stays visible but cannot be changed from this page.
    if (m_project.isPartLocked()) {
      deviceSelector.setSelectable(false, true);
    }
    deviceSelector.addSelectionListener(new ProjectDeviceListener(this));
    panel.addComponent(1, row++, deviceSelector, true);
    label.setLabelFor(deviceSelector.getComboBox());
    label.setDisplayedMnemonic('P');


    languageCombo = createLanguageCombo(panel, row++);

    // The constraint set row is only built when the project has sets, so constraintSetSelector
    // stays null otherwise and every later use checks it.
    if (m_project.getDesignMgr().countConstraintSets() > 0) {
      String tooltip = "";
      constraintSetSelector = new ConstraintSetCombo(m_project, m_project.getDesignForRun(experiment),
              (HResource) null);
      constraintSetSelector.addActionListener(new ConstraintSetListener(this));
      panel.createLabel(0, row, "Default constraint set: ", ResourceStrings2.SettingsProjectGeneralPage_DEFAULT_CONSTRAINT_SET,
              constraintSetSelector, null);
      panel.addComponent(1, row++, constraintSetSelector, false);
    }
    
    libraryField = panel.createTextField(0, row++, "Default library:", m_project.getDefaultLibrary(), ResourceStrings2.SettingsProjectGeneralPage_DEFAULT_LIBRARY,
            true, true);
    libraryField.addKeyListener(new LibraryKeyListener(this));

    // The options panel appends its rows to the same grid starting at the current row, so it must
    // be created after all the fixed rows above.
    sourceOptionsPanel = new RtlOptionsPanel(owner, m_project, panel, row);
    sourceOptionsPanel.bindListener(new SourceOptionsListener(this));

    panel.setBorder(new ScaledEmptyBorder(4, 4, 4, 4));
    panel.setPreferredSize(SwingUtils.scaleSize(475, 450));
    return panel;
  }

  /**
   * Reloads the snapshot from the project, so later cancels restore to the newly applied values,
   * and clears the change flag.
   */
  protected void reloadSettings() {
    loadSettings();
    if (sourceOptionsPanel != null) {
      sourceOptionsPanel.setOptions(rtlOptions);
    }
    optionsChanged = false;
  }

  /**
   * Returns a combo box for selecting the default compilation language
   * 
   * @param panel
   *          the panel with the combo box
   * @param row
   *          the row of the combo box
   * @return the combo box
   */
  private HComboBox createLanguageCombo(GridPanel panel, int row) {
    HComboBox combo = panel.createComboBox(0, row, "Target language:",
            ResourceStrings2.SettingsProjectGeneralPage_TARGET_LANGUAGE, SourceFile.getTargetLangs().iterator(), false,
            true);
    combo.setSelectedItem(m_project.getTargetLang());
    combo.addActionListener(new LanguageListener(this));
    return combo;
  }

  /**
   * Returns the name of the top design file
   * 
   * @return the file name
   */
  protected String getDesignFileName() {
    return (designFileField == null) ? null : designFileField.getFileName();
  }

  /**
   * Returns the current RTL options that have been set in the dialog. This may not be the same as the
   * current project's options.
   * 
   * @return RTL options
   */
  protected RtlModule getRtlOptions() {
    // the source options panel may be absent
    return sourceOptionsPanel == null ? null : sourceOptionsPanel.getOptions();
  }

  /**
   * Refresh the dialog for a new experiment.
   * 
   * @param window
   *          the main project window
   * @param experiment
   *          the new experiment
   */
  protected void refreshForExperiment(ViewContext2 window, ExperimentRun experiment) {
    // The experiment argument is not used; the page always follows the project's current run.
    this.experiment = m_project.getCurrentExperimentRun();
    if (deviceSelector != null) {
      deviceSelector.setDevice(m_project.getDevice());
    }
    if (constraintSetSelector != null) {
      constraintSetSelector.refresh();
      // refresh comes before the selection so the combo holds the current sets before one is
      // chosen.
      constraintSetSelector.selectConstraintSet(m_project.getDesignForRun(this.experiment));
    }
  }

  /**
   * Apply the changes made in the dialog to the project.
   * 
   * @return if applying the changes was successful
   */
  @Override
  protected boolean save() {
    // only update the project if it is not read-only
    if (m_project.isReadOnly() && !this.owner.getApplyButton().isEnabled()) {
      return true;
    }
    // checkReadOnlyProject returns false when the project cannot be written; a running background
    // task also blocks applying.
    if (!projectWindow.checkReadOnlyProject() || projectWindow.checkBackgroundProgressBar()) {
      // project is read-only or busy
      return false;
    }
    // project is not read-only
    if (sourceOptionsPanel != null && !sourceOptionsPanel.isTopModuleValid()) {
      return false;
    }
    ExperimentRun activeExperiment = m_project.getImplRun();

    // Nothing is written to the project unless hasChanges finds a difference.
    if (hasChanges()) {
      // results of any experiment warns user of stale run
      if ((experiment != null && (experiment.isDone() || experiment.isRunning()))
              || (activeExperiment != null && (activeExperiment.isDone() || activeExperiment.isRunning()))) {
        // Clears the run pages' modified flags before the prompt, because the run shown on them
        // may be replaced.
        if (owner.synthesisPage != null) {
          owner.synthesisPage.checkRunState = false;
        }
        if (owner.implementationPage != null) {
          owner.implementationPage.checkRunState = false;
        }
        // copy from the active run if it has results and is not stale,
        // otherwise copy from the current experiment
        ExperimentRun runToCheck = ((activeExperiment == null) || (!activeExperiment.isDone() && !activeExperiment
                .isRunning()) || activeExperiment.isStale()) ? experiment : activeExperiment;

        // Declining the new-run prompt aborts the whole apply, so no setting below is written.
        if (!CopyRunDialog.promptCreateNewRun(projectWindow.getActiveProjectTab(), runToCheck, true)) {
          return false;
        }

        // The prompt may have created a new run, so the cached experiment and both run pages are
        // pointed at the project's runs again.
        experiment = m_project.getCurrentExperimentRun();
        if (owner.synthesisPage != null) {
          owner.synthesisPage.setRun(experiment);
        }
        if (owner.implementationPage != null) {
          owner.implementationPage.setRun(m_project.getImplRun());
        }
      }
      // This assumes sourceOptionsPanel is non-null here, even though other methods check it.
      rtlOptions = sourceOptionsPanel.getOptions();
      // The top design file has been changed
      if (designFileField != null) {
        String fileName = designFileField.getFileName();
        if (!fileName.equals(getDesignFileNameOfProject())) {
          ProjectCommands.setEdifTopFile(m_project, null, fileName);
        }
      }

      // Set RTL options.
      if ((optionsChanged || sourceOptionsPanel.hasLanguageOptions()) && rtlOptions.getDesignName() != null) {
        DesignCommands.setOptions(m_project, rtlOptions, true);
      }

      // The device has been changed
      if (deviceSelector != null && (!m_project.getDevice().equals(getDeviceValue()) || hasDeviceChanges())) {
        // Update the project
        CommitSettingsTask openTask = new CommitSettingsTask(this);

        // The device switch runs as a task in a progress dialog and reads the selection back from
        // this page.
        TaskDialog taskDlg = new TaskDialog(openTask, false);
        taskDlg.startLongTask();

      }

      // The constraint set has been changed
      if (constraintSetSelector != null) {
        DesignLoader.applyChangesToRuns(m_project, null, null, null, null, getConstraintSet(), null, true, false);
        constraintSetSelector.refresh();
        constraintSetSelector.selectConstraintSet(m_project.getDesignForRun(experiment));
      }

      // The compilation language has been set
      if (!languageCombo.getSelectedItem().equals(m_project.getTargetLang())) {
        ProjectCommands.setTargetLang(m_project, (String) languageCombo.getSelectedItem());
      }
      // the default library location has been changed
      if (!libraryField.getText().equals(m_project.getDefaultLibrary())) {
        ProjectCommands.setDefaultLibrary(m_project, libraryField.getText());
      }
    }
    return true;
  }

  /**
   * Returns the current device value from the device combo box
   * 
   * @return the part/package/speed selection
   */
  protected Object getDeviceValue() {
    return (deviceSelector == null) ? null : deviceSelector.getSelectedDevice();
  }

  /**
   * Throws if the device selector has not been built yet.
   */
  final BoardConnectionPairVector getDeviceOptions() {
    return deviceSelector.getBoardConnections();
  }

  final boolean hasDeviceChanges() {
    return !getDeviceOptions().isEmpty();
  }

  /**
   * Returns the current constraint set from the constraint set combo box
   * 
   * @return the chosen constraint set
   */
  protected DesignGroup getConstraintSet() {
    return (constraintSetSelector == null) ? null : constraintSetSelector.getSelectedConstraintSet();
  }

  /**
   * Gives the initial focus to the device combo box
   */
  public void focusDevice() {
    if (deviceSelector != null) {
      deviceSelector.getComboBox().requestFocusInWindow();
    }
  }

  /**
   * Gives the initial focus to the source options.
   */
  public void resetSourceOptions() {
    if (sourceOptionsPanel != null) {
      sourceOptionsPanel.requestTopModuleFocus();
    }
  }

  /**
   * Gives the initial focus to the language combo
   */
  public void focusLanguage() {
    if (languageCombo != null) {
      languageCombo.requestFocusInWindow();
    }
  }

  /**
   * Called when the dialog is canceled. Restores original options.
   */
  @Override
  protected void onCancel() {
    if (designFileField != null) {
      designFileField.setFileName(getDesignFileNameOfProject());
    }
    if (sourceOptionsPanel != null) {
      restoreSettings();
    }
    if (deviceSelector != null) {
      deviceSelector.setDevice(m_project.getDevice());
    }
    if (constraintSetSelector != null) {
      constraintSetSelector.selectConstraintSet(m_project.getDesignForRun(experiment));
    }

    optionsChanged = false;
  }

  /**
   * Configures the page for a different project.
   */
  @Override
  protected void configure(SettingsDialog dialog, Project project, PlanAheadTab projectWindow) {
    if (mainPanel != null) {
      m_project = project;
      loadSettings();
      experiment = m_project.getCurrentExperimentRun();
      this.projectWindow = projectWindow;
      mainPanel.removeAll();
      mainPanel.add(createSettingsPanel());
      mainPanel.revalidate();
      optionsChanged = false;
    }
  }

  /**
   * 
   * @return the project's top design file name
   */
  protected String getDesignFileNameOfProject() {
   // Assumes the project always has a top file; there is no null check along this chain.
   return m_project.getDesignMgr().getTopFile().getName();
  }

  /**
   * Checks for any changes made to the dialog
   * 
   * @return Whether any of the options have changed
   */
  protected boolean hasChanges() {
    // Reports no changes while the project cannot be written, and that also makes apply skip its
    // writes.
    if (!projectWindow.checkReadOnlyProject()) {
      return false;
    }
    
    if (sourceOptionsPanel != null) {
      rtlOptions = sourceOptionsPanel.getOptions();
    }


    // RTL project whose source options have changed
    if (m_project.isRtlDesign() && (optionsChanged || sourceOptionsPanel.hasLanguageOptions())) {
      return true;
    }

    // Check for top design file changes
    if (designFileField != null) {
      String fileName = designFileField.getFileName();
      if (!fileName.equals(getDesignFileNameOfProject())) {
        return true;
      }
    }

    // Check for device changes
    if (deviceSelector != null && (!m_project.getDevice().equals(getDeviceValue()) || hasDeviceChanges())) {
      return true;
    }

    if (constraintSetSelector != null) {
      constraintSetSelector.refresh();
      // Compares against the set of the cached experiment, the same run that apply and cancel use.
      if (!(m_project.getDesignForRun(experiment).equals(constraintSetSelector.getSelectedConstraintSet()))) {
        return true;
      }
    }

    if (languageCombo != null && !languageCombo.getSelectedItem().equals(m_project.getTargetLang())) {
      return true;
    }

    // Assumes libraryField exists, so this must only run after the settings panel has been built.
    if (!libraryField.getText().equals(m_project.getDefaultLibrary())) {
      return true;
    }

    return false;
  }

  /**
   * Each getter result is kept as-is, so cancel relies on the option setters leaving these saved
   * values unchanged.
   */
  private void loadSettings() {
    rtlOptions = m_project.getDesignMgr().getDefaultSrcSet().getRtlModule();

    savedDesignName = rtlOptions.getDesignName();
    savedRtlSource = rtlOptions.getTopFile();
    savedRtlTop = rtlOptions.getTopModule();
    savedEnabledFlag = rtlOptions.isEnabled();
    savedOutputDir = rtlOptions.getOutputDir();
    savedLoopCount = rtlOptions.getLoopCount();
    savedExtraOptions = rtlOptions.getExtraOptions();
  }

  /**
   * Restores the saved RTL and design options
   */
  private void restoreSettings() {
    // Each field is only set when it differs, so unchanged fields are left alone.
    if (!Objects.equals(rtlOptions.getDesignName(), savedDesignName)) {
      rtlOptions.setDesignName(savedDesignName);
    }

    if (!Objects.equals(rtlOptions.getTopFile(), savedRtlSource)) {
      rtlOptions.setTopFile(savedRtlSource);
    }

    if (!Objects.equals(rtlOptions.getTopModule(), savedRtlTop)) {
      rtlOptions.setTopModule(savedRtlTop);
    }

    if (rtlOptions.isEnabled() != savedEnabledFlag) {
      rtlOptions.setEnabled(savedEnabledFlag);
    }

    if (!rtlOptions.getOutputDir().equals(savedOutputDir)) {
      rtlOptions.setOutputDir(savedOutputDir);
    }

    if (rtlOptions.getLoopCount() != savedLoopCount) {
      rtlOptions.setLoopCount(savedLoopCount);
    }

    if (!rtlOptions.getExtraOptions().equals(savedExtraOptions)) {
      rtlOptions.setExtraOptions(savedExtraOptions);
    }
  }
}
