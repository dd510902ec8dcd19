package ui.dlg.ipsettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignLoader;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.experiment.ExperimentRun;
import ui.dlg.common.GridPanel;
import ui.dlg.common.OptionsPage;
import ui.dlg.designs.CopyRunDialog;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.dlg.incremental.IncrementalCompilePanel;
import ui.dlg.incremental.IncrementalFilePanel;
import ui.dlg.incremental.RunOptionsDialog;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.save.PlanAheadTab;

/**
 * Parent class for the Synthesis and Implementation options pages.
 * Presents the run options, the default constraint set and the incremental
 * checkpoint of a run.
 */
public abstract class RunPage extends OptionsPage {

  protected ExperimentRun       run;
  protected Project             m_project;
  protected ProjectSettingsDialog host; 
  protected OptionsTablePanel   optionsPanel;
  PlanAheadTab                  planAheadTab;
  
  // Members for Constraint Sets.
  protected ConstraintSetCombo constraintCombo;
  /**
   * Holds a constraint set chosen before the combo exists; the combo's constructor consumes it
   * once, and it takes precedence in getEffectiveConstraintSet.
   */
  private DesignGroup pendingConstraintSet = null;

  /**
   * True while applyPage runs, so the constraint combo listener ignores selection changes made
   * by the resync.
   */
  protected boolean applying = false;
  /**
   * False while initComponents builds the page; the constraint listener and other pages treat a
   * page without ready components as one whose constraint set must be applied on its behalf.
   */
  protected boolean componentsReady = false;

  /** Set to TRUE if user changes run selection or options. */
  boolean runChanged = false;
  /** Set to TRUE if user changes constraint selection. */
  boolean constraintChanged = false;
  /** Set to TRUE if the incremental checkpoint differs from the run's. */
  boolean incrementalInvalid = false;
  /**
   * Cleared by the other run page once a new run has been created, so one Apply asks to create a
   * new run only once.
   */
  protected boolean confirmReset = true;
  
  /**
   * Used during the update of components' content to suppress
   * selection listeners.
   */
  protected boolean suppressEvents;

  /** Set by the dialog once it has loaded the page's run before showing. */
  boolean optionsLoaded;
  
  /** The incremental compile panel. */
  IncrementalFilePanel incrementalPanel;
  
  /** The original incremental checkpoint file. */
  String incrementalFile;
  
  private ResourceCheckBox spareFrame;
  private ResourceCheckBox spareBorder;

  TabbedPane optionsTabs = null;
  
  /**
   * Constructor for RunPage.
   * @param run  - used during setting up the innards of this Run Page when a 'run'
   *               is provided at startup.
   * @see #setRun(ExperimentRun)
   */
  public RunPage(String title, Icon icon, ExperimentRun run, ProjectSettingsDialog host) {
    super(title, icon);
    this.run = run;
    this.host = host;
    m_project = host.getProject();
    // The host must already have a base tab; the constructor dereferences it without a null check.
    this.planAheadTab = this.host.getActiveProjectTab().getPlanAheadTab();
  }

  /**
   * This determines the state of the Apply button (enabled or disabled), based on
   * the pending changes of this page.
   */
  final void updateApplyButton() {
    // Apply stays enabled while any of the three pending flags is set; each flag is cleared only
    // by a successful apply or, for the checkpoint, by cancel.
    if (runChanged || constraintChanged || incrementalInvalid) {
      fireApplyAndCancel();
    } else {
      fireApplyEvent();
    }
  }

  /**
   * Creates the components of this page.
   */
  @Override
  public void initComponents() {
    super.initComponents();
    // Reset first so listeners fired while the components are built are ignored until the end of
    // this method.
    componentsReady = false;
    
    optionsPanel = new RunOptionsTable(this, planAheadTab, run, false, true, true);
    optionsPanel.getLabel().setDisplayedMnemonic('t');
    optionsPanel.setBorder(SwingUtils.createEmptyBorder());  // EMPTY bevelled border on the panel.
    optionsPanel.setShowHeader(true);
    
    TitledPanel optionsWrapper = new TitledPanel("Options", new BorderLayout(0, 0));

    if (ProjectSettings.isEnableReportConfiguration()) {
      final String tabbedPaneTitle = "Options Tabbed Pane";
      optionsTabs = new TabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT, true,
              PAResourceKey2.ProjectSettingsRunPage_OPTIONS_TABBED_PANE);
      optionsTabs.setTabShape(0);
      optionsTabs.add("Run", optionsPanel);
      optionsTabs.add("Report", createReportTab());
      optionsWrapper.add(optionsTabs, BorderLayout.CENTER);
    } else {
      optionsWrapper.add(optionsPanel, BorderLayout.CENTER);
    }
    
    JPanel constraintsPanel = new JPanel();
    constraintsPanel.setLayout(new BoxLayout(constraintsPanel, BoxLayout.Y_AXIS));
    constraintsPanel.add(createConstraintPanel());
    
    createIncrementalPanel();
    // With no run there is no checkpoint to show; the panel stays hidden.
    incrementalPanel.setVisible(run != null);
    
    JPanel contentPanel = new JPanel(new BorderLayout(5,5));
    contentPanel.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
    contentPanel.add(constraintsPanel, BorderLayout.NORTH);
    contentPanel.add(optionsWrapper, BorderLayout.CENTER);
    
    JPanel rootPanel = new JPanel(new BorderLayout());
    rootPanel.add(contentPanel, BorderLayout.CENTER);

    addMainComponent(rootPanel);

    // force op page to initComponents
    if (host.bitstreamPage != null) {
      // The options page builds its components now so the editor reloads triggered by selection
      // changes find them in place.
      host.bitstreamPage.initialize();
    }

    componentsReady = true;
  }

  public abstract Component createReportTab();
  /**
   * Creates the Constraints pane.
   * 
   * @return The constraints panel.
   */
  private JPanel createConstraintPanel() {
    GridPanel panel = new TitledGridPanel("Constraints", new Insets(6, 4, 4, 4));
    int row = 0;

    String tooltip = "Constraints";
    constraintCombo = new ConstraintSetCombo(m_project,
                                             (pendingConstraintSet != null)
                                                      ? pendingConstraintSet
                                                      : m_project.getDesignForRun(run),
                                             PAResourceKey2.ProjectSettingsRunPage_CONSTRAINTS);
    // The pending set was consumed as the initial selection; clearing it makes the combo the
    // source from here on.
    pendingConstraintSet = null; // only use once
    constraintCombo.addActionListener(new ConstraintChangeListener(this));
    panel.createLabel(0, row, "Default constraint set: ", 
        PAResourceKey2.ProjectSettingsRunPage_DEFAULT_CONSTRAINT_SET, constraintCombo, null)
        .setDisplayedMnemonic('C');
    panel.addComponent(1, row, constraintCombo, true);

    return panel;
  }

  /**
   * Creates the Incremental Compile panel.
   * 
   * @return The incremental compile panel.
   */
  private JPanel createIncrementalPanel() {
    // Only implementation runs carry a checkpoint; for synthesis or a null run the baseline is
    // null, so any path entered counts as a change.
    incrementalFile  = run!=null && run.isImplementation()?run.getIncrementalDcp():null;
    incrementalPanel = optionsPanel.getIncrementalInput();
    incrementalPanel.setCheckpointText(incrementalFile);
    incrementalPanel.addPropertyChangeListener(new IncrementalFileListener(this));
    return incrementalPanel;
  }
  
  /**
   * Tries to both set and sync up all related fields that are pulled
   * directly from a ExperimentRun.
   * @param planAheadTab
   * @param run - nullable.
   */
  protected void updateRun(PlanAheadTab planAheadTab, ExperimentRun run) {
    this.run = run;
    if (constraintCombo != null) {
      constraintCombo.refresh();
      // Reselecting after refresh keeps the combo on the project's default for the new run,
      // dropping any unapplied choice.
      constraintCombo.selectConstraintSet(m_project.getDesignForRun(this.run));
    } 
    
    if (optionsPanel != null) {
      optionsPanel.setup(planAheadTab, run);
    }
    if (incrementalPanel != null) {
      boolean visible = this.run != null && this.run.isImplementation();
      incrementalFile = visible ? this.run.getIncrementalDcp() : null;
      incrementalPanel.setCheckpointText(incrementalFile);
      incrementalPanel.setVisible(visible);
    }
  }
  
  /**
   * Returns the options table panel.
   */
  protected OptionsTablePanel getOptionsPanel() {
    return this.optionsPanel;
  }
  
  /**
   * EVENT: Called when the changes of this page are applied.
   */
  @Override
  protected boolean applyPage() {
    // Ends in-progress table edits so their values are part of what gets applied.
    optionsPanel.stopCellEditing(); // commit pending edits
    // if available, stop cell editing
    if (host.bitstreamPage != null && host.bitstreamPage.getOptionsTable() != null) {
      host.bitstreamPage.getOptionsTable().stopCellEditing();
    }
    
    // A read-only project with nothing pending counts as applied, so no read-only prompt is shown.
    if (m_project.isReadOnly()
        && !host.getApplyButton().isEnabled()) {
      return true;
    }
    
    if (planAheadTab.checkReadOnlyProject() && !planAheadTab.checkBackgroundProgressBar()) {
      optionsPanel.requestFocus();
      
      applying = true;
      // Compares against the effective set, which includes a pending set not yet shown in the
      // combo. Throws if the project has no default set for the run.
      boolean reset = !m_project.getDesignForRun(run).equals(getEffectiveConstraintSet());
  
      // Only a finished or running, non-stale run is reset by the change, so only then must the
      // user agree to a new run; declining aborts the whole apply.
      if (confirmReset && (reset || (runChanged)) &&
          (run.isDone() || run.isRunning()) &&
          !run.isStale()) {
          boolean createRun = CopyRunDialog.promptCreateNewRun(host.getActiveProjectTab(), run, true);
          if (!createRun) {
            applying = false;
            return false;
          } else {
            // Creating a new run can replace this one in the project; the page then follows the
            // project's current run of the same kind.
            if (!m_project.isCurrentRun(run)) {
              // run has been replaced.
              if (run.isSynthesisRun()) {
                run = m_project.getCurrentExperimentRun();
              } else {
                run = m_project.getImplRun();
              }
              optionsPanel.setRun(run);
            }
            // reset confirm flags in other pages since new run was already created
            if (host.synthesisPage != null) {
              host.synthesisPage.confirmReset = false;
            }
            
            if (host.implementationPage != null) {
              host.implementationPage.confirmReset = false;
            }
          }
      } 
      
      runChanged = false;
      // The run may have changed above, so the comparison is made again against the run now in
      // use.
      if (!m_project.getDesignForRun(run).equals(getEffectiveConstraintSet())) {
        boolean showSummary = true;
        DesignLoader.applyChangesToRun(m_project, run, null, null, null, null, getEffectiveConstraintSet(), null, false, false);
      }
      // ensure constraint sets are loaded on the nodes dependent on this one.
      if (run != null) {
        // A sibling page whose components were never built cannot apply its own set, so this page
        // applies it for it.
        if (run.isSynthesisRun() && (host.implementationPage != null) &&
            !host.implementationPage.componentsReady) {
          DesignLoader.applyChangesToRun(m_project, host.implementationPage.run, null, null, null, null, host.implementationPage.getEffectiveConstraintSet(), null, false, false);
        } else if (run.isImplementation() && (host.synthesisPage != null) &&
            !host.synthesisPage.componentsReady) {
          DesignLoader.applyChangesToRun(m_project, host.synthesisPage.run, null, null, null, null, host.synthesisPage.getEffectiveConstraintSet(), null, false, false);
        }
      }
  
      pendingConstraintSet = null; // set effective set, clear pending
      if (optionsPanel.getIncrementalInput() != null && 
          (run != null) &&
          incrementalPanel != null) {
        boolean isImplementation = run.isImplementation();
        String title = "";
        String prompt = "";
        String filePath = incrementalPanel.getCheckpointPath();
        // True when the path differs from the baseline, treating null and invalid strings as
        // equal; e.g. baseline null and field empty means no change.
        if (Strings.isValid(filePath) ? !filePath.equals(incrementalFile) :
                    Strings.isValid(incrementalFile)) {
          File checkpoint;
          if (Strings.isValid(filePath) &&
             (!(checkpoint = new File(filePath)).exists())) {
            title = "This incremental compile file does not exist.";
            MessageDialogs.showMessage(this,
                         isImplementation ? IncrementalCompilePanel.MSG_MISSING_FILE :
                           RunOptionsDialog.missingFileMessage,
                         isImplementation ? IncrementalCompilePanel.checkpointNotFoundTitle :
                           RunOptionsDialog.checkpointNotFoundTitle,
                         JOptionPane.WARNING_MESSAGE);
              incrementalInvalid = true;
              updateApplyButton();
              applying = false;
              return false;
          } else if (Strings.isValid(filePath) && 
              IncrementalCompilePanel.isInRunDirectory(new File(filePath), run)) {
            MessageDialogs.showMessage(this,
                         isImplementation ? IncrementalCompilePanel.MSG_SAME_DIRECTORY :
                           RunOptionsDialog.samePathMessage,
                         isImplementation ? IncrementalCompilePanel.invalidFileLocationTitle :
                           RunOptionsDialog.invalidFileLocationTitle,
                         JOptionPane.WARNING_MESSAGE);
              incrementalInvalid = true;
              updateApplyButton();
              applying = false;
              return false;
          } else if (IncrementalCompilePanel.hasDeviceMismatch(filePath, run)) {
            title = "Design Run and checkpoint have mismatched devices.";
            MessageDialogs.showMessage(this,
                         isImplementation ? IncrementalCompilePanel.mismatchedDevicesMessage :
                           RunOptionsDialog.mismatchedDevicesWarning,
                         isImplementation ? IncrementalCompilePanel.deviceMismatchTitle :
                           RunOptionsDialog.deviceMismatchTitle,
                         JOptionPane.WARNING_MESSAGE);
              incrementalInvalid = true;
              updateApplyButton();
              applying = false;
              return false;
          } else {
            String currPath = run.getIncrementalDcp();
            // Writes only when the run's stored path really differs, avoiding an unneeded write.
            if (Strings.isValid(currPath) ? !currPath.equals(filePath) : Strings.isValid(filePath)) {
              DesignLoader.setIncrementalDcp(this.run, filePath);
            }
          }
        }
      }
      
      // Resync the components with the run.
      if (!optionsPanel.applyChanges()) { applying = false; return false; } // the table's strategy and options go to the run
      updateRun(planAheadTab, this.run);
      if (constraintCombo != null) {
        constraintCombo.refresh();
        constraintCombo.selectConstraintSet(m_project.getDesignForRun(this.run));
      }
      incrementalInvalid = false;
      constraintChanged = false;
      runChanged = false;
      updateApplyButton();
      applying = false;
    } else {
      return false;
    }
    return true;
  }

  /**
   * EVENT: Called when the selected page is cancelled.
   */
  @Override
  protected void onCancel() {
    // Only the checkpoint flag is cleared; run and constraint changes stay pending.
    incrementalInvalid = false;
    updateApplyButton();
  }

  /**
   * Sets the run shown by this page.
   *
   * @param shadowRun
   */
  public void setRun(ExperimentRun shadowRun) {
    run = shadowRun;

    if (optionsPanel != null) {
      optionsPanel.setRun(shadowRun);
    }
    if (incrementalPanel != null) {
      boolean visible = this.run != null && this.run.isImplementation();
      incrementalFile = visible ? run.getIncrementalDcp() : null;
      incrementalPanel.setCheckpointText(incrementalFile);
      incrementalPanel.setVisible(visible);
    }
  }

  /**
   * Get effective constraint set.
   */
  protected DesignGroup getEffectiveConstraintSet() {
    // Precedence: pending set, then combo selection, then the project default when there is no
    // combo or no selection.
    DesignGroup sg = (pendingConstraintSet != null)
                  ? pendingConstraintSet
                  : (constraintCombo == null)
                          ? m_project.getDesignForRun(run)
                          : constraintCombo.getSelectedConstraintSet();

    if (sg == null) {
      sg = m_project.getDesignForRun(run);
    }

    return sg;
  }

  /**
   * Update combo and pending variable, depending on if component is ready.
   * @param sg
   */
  protected void setConstraintSet(final DesignGroup sg) {

    // Before the combo exists the set is kept as pending and becomes the combo's initial selection
    // in createConstraintPanel.
    if (constraintCombo == null) {
      pendingConstraintSet = sg;
    } else {
      constraintCombo.selectConstraintSet(sg);
      pendingConstraintSet = null;
    }
  }
  
  /**
   * Perform editor reload at a later time, on UI thread, with its events suppressed.
   */
  protected void reloadEditorLater() {
    // Deferred to a later event so the reload does not run inside the selection event that
    // triggered it; suppressEvents keeps the reload from marking the page changed again.
    SwingUtilities.invokeLater(() -> {
          host.bitstreamPage.suppressSync = true;
          host.bitstreamPage.syncProperties(true);
          host.bitstreamPage.suppressSync = false;
    });
  }
  
  /**
   * Reload the options table rows.
   */
  void refreshOptions() {
    // Rows are refreshed only after a user change.
    if (runChanged) {
      optionsPanel.updateToolbar();
    }
  }
  
  /**
   * Refresh the Options table.
   */
  public void reloadOptions() {
    if (optionsPanel != null) {
      optionsPanel.refresh();
    }
  }
}
