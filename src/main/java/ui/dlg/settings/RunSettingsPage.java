/*
 * Base settings page for one design run. It builds the constraint-set panel, an optional
 * report-strategy panel and the options table, tracks dirty flags, and writes the edits to the run
 * on save. Listeners in this package set optionsChanged, constraintSetChanged, validationFailed
 * and strategyPending, and updateApplyButton enables Apply while any of them is true. save
 * resolves a pending strategy, may switch to the current run after a prompt, applies constraint
 * sets, checks the incremental checkpoint, pushes table options and then reloads the view through
 * updateRun. The applying flag stays true during save, so selections that save makes are not taken
 * as user edits.
 */
package ui.dlg.settings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.dlg.common.GridPanel;
import ui.dlg.constraints2.ConstraintSetCombo;
import ui.dlg.designs.CopyRunDialog;
import ui.dlg.incremental.DeleteRunsDialog;
import ui.dlg.incremental.DependentPage;
import ui.dlg.incremental.IncrementalCompilePanel;
import ui.dlg.incremental.IncrementalFilePanel;
import ui.dlg.incremental.RunAction;
import ui.dlg.incremental.RunOptionsDialog;
import ui.dlg.options.SelectionDialog;
import ui.dlg.strategy.listeners.OptionsTablePanel;
import ui.cmd.DesignLoader;
import ui.data.common.ProjectSettings;
import ui.data.design.DesignGroup;
import ui.data.experiment.ExpInfo;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.Strategy;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.TitledGridPanel;
import ui.utils.swing.panel.collapsible.TitledPanel;
import ui.views.save.PlanAheadTab;

public abstract 
class RunSettingsPage extends ProjectPageBase {
   ///////////////////////////////
   // Fields
   ///////////////////////////////
   protected ExperimentRun run;
   /**
    * Created in buildContent; initCheckpoint takes the checkpoint field from it.
    */
   protected OptionsTablePanel optionsPanel;
   PlanAheadTab projectTab;
   protected ConstraintSetCombo constraintSetCombo;   
   /**
    * Set chosen on the other page before this page's combo exists; buildConstraintPanel uses it
    * once and clears it, and save clears it too.
    */
   private DesignGroup pendingConstraintSet = null;
   /**
    * True while save runs, so the constraint combo listener ignores the selection changes that
    * save makes itself.
    */
   protected boolean applying = false;   
   /**
    * False while buildContent runs, so combo events fired during construction are not taken as
    * user edits.
    */
   protected boolean initialized = false;
   
   boolean optionsChanged = false;
   boolean constraintSetChanged = false;
   /**
    * Set when the checkpoint path differs from the run's path and also when save rejects a path;
    * either way it keeps Apply enabled.
    */
   boolean validationFailed = false;
   /**
    * When true, save may prompt to create a new run for a finished or running run; one such prompt
    * clears it on both run pages.
    */
   protected boolean checkRunState = true;
   /**
    * When true, option changes from the table are not propagated to this page.
    */
   protected boolean suppressUpdates;
   protected IncrementalFilePanel checkpointField; 
   /**
    * Checkpoint path last loaded from the run; the field's current path is compared with it to
    * detect edits.
    */
   String checkpointPath;
      
   private ResourceCheckBox editorGroupA;
   private ResourceCheckBox editorGroupB;
   
   /**
    * Report configuration fields
    * ReportStrategyRun - Hold the pending changes for Strategy during Refresh or Cancel view, until 
    * the Apply button is explicitly clicked
    */
   protected Strategy reportStrategyRun;
   protected DependentPage dependentPage;
   protected PropertyChangeListener changeListener;
   private HLabel strategyLabel;
   private SelectionDialog strategyCombo;
   /**
    * Set by the report strategy combo; when it is true, save calls resolveReportStrategy before
    * anything else.
    */
   boolean strategyPending = false;
   
   ///////////////////////////////
   // Constructors
   ///////////////////////////////
   /**
    * Constructor
    */
   public 
   RunSettingsPage(final String title, 
                   final ExperimentRun run, 
                   final SettingsDialog dialog, 
                   final Project project, 
                   final PlanAheadTab projectTab)
   {
      super(dialog, project, title);
      this.run = run;
      // Captured only when report configuration is on and a run exists; otherwise it stays null,
      // and buildStrategyPanel then cannot derive a flow from it.
      if (ProjectSettings.isEnableReportConfiguration() && this.run != null)
         this.reportStrategyRun = this.run.getReportStrategy();
      this.projectTab = projectTab;
   }

   /**
    * Apply is disabled only when all four dirty flags are clear; any single flag enables it.
    */
   final void 
   updateApplyButton() 
   {
      if (!optionsChanged && !constraintSetChanged && !validationFailed && !strategyPending) {
         disableApplyButton();
         return;
      }
      enableApplyButton();
   }
   
   @Override
   protected void 
   buildContent() 
   {
      // Cleared first so listener callbacks fired while the components are created are ignored; it
      // is set again at the end.
      initialized = false;
      // Options Panel
      optionsPanel = new OptionsPanelListener(this, projectTab, run, false, true, true);
      optionsPanel.getScrollPane().setBorder(null);
      optionsPanel.getLabel().setDisplayedMnemonic('t');
      optionsPanel.setShowHeader(true);
      final TitledPanel optionsSection = 
         new TitledPanel("Options", new BorderLayout(0, 0), false, true);
      optionsSection.add(optionsPanel, BorderLayout.CENTER);

      JPanel topPanel = new JPanel();
      topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
    
      // Constraint Panel
      topPanel.add(buildConstraintPanel());
      
      /**
       * build Panel to configure the strategy when report configuration is enabled  
       */
      if (ProjectSettings.isEnableReportConfiguration())
         topPanel.add(buildReportPanel());
      
      // Incremental Compile Panel
      initCheckpoint();
      // initCheckpoint takes its field from the options panel, so it must run after that panel is
      // created; the field is hidden when there is no run.
      checkpointField.setVisible(run != null);
      
      // Setup the main panel
      final JPanel contentPanel = new JPanel(new BorderLayout());
      contentPanel.setBorder(SwingUtils.createEmptyBorder(5, 7, 5, 7));
      contentPanel.add(topPanel, BorderLayout.NORTH);
      contentPanel.add(optionsSection, BorderLayout.CENTER);
      final JPanel pagePanel = createPagePanel();
      pagePanel.add(contentPanel, BorderLayout.CENTER);
      mainPanel = pagePanel;
      if (owner.implementationLogPage != null)
         owner.implementationLogPage.setViewVisible(true); 
      initialized = true;
   }
      
   /**
    * The panel that holds the page's content in its center.
    */
   private JPanel
   createPagePanel()
   {
      return new JPanel(new BorderLayout());
   }

   private JPanel 
   buildConstraintPanel() 
   {
      final GridPanel panel = new TitledGridPanel("Constraints");
      int row = 0;
      // A set handed over from the other page takes precedence over the run's own set, and it is
      // cleared once used, so it affects only this build.
      constraintSetCombo = new ConstraintSetCombo(m_project, 
         pendingConstraintSet != null ? pendingConstraintSet : m_project.getDesignForRun(run), ResourceStrings2.SettingsProjectRunPage_CONSTRAINTS);
      pendingConstraintSet = null;
      
      constraintSetCombo.addActionListener(new ConstraintSetActionListener(this));
      panel.createLabel(0, row, "Default constraint set: ", ResourceStrings2.SettingsProjectRunPage_DEFAULT_CONSTRAINT_SET, constraintSetCombo, null).
         setDisplayedMnemonic('C');
      panel.addComponent(1, row, constraintSetCombo, true);
      
      return panel;
   }
   
   /**
    * Report config panel
    */
   private JPanel 
   buildReportPanel()
   {
      final GridPanel panel = new TitledGridPanel("Report Options");
      int row = 0;
      strategyLabel = 
         panel.createLabel(0, row, "Strategy: ", ResourceStrings2.SettingsProjectRunPage_STRATEGY, false);
      panel.addComponent(1, row, buildStrategyPanel(), true);
      return panel;
   }
   
   /**
    * Builds the report strategy panel
    */
   private Component 
   buildStrategyPanel()
   {
      JPanel panel = new ReportStrategyPanel(this, new BorderLayout());
      // The flow comes from the run when present, otherwise from the stored report strategy; with
      // neither, null is returned to the caller and no combo is created.
      int flow = ExpInfo.FLOW_TYPE_UNKNOWN;
      if (run != null) {
         flow = run.getExpInfo().getFlowType(); 
      } else if (run == null && reportStrategyRun != null) {         
         flow = reportStrategyRun.getFlow().getPreferredFlowType();
      } else {
         return null;
      }
      
      String strategyTitle = "Choose Report Strategy";
      if (ProjectSettings.isEnableReportConfiguration()) { 
         // strategyCombo stays null when report configuration is off, and the strategy label is
         // then hidden.
         strategyCombo = new ReportStrategyCombo(this, flow, ResourceStrings2.SettingsProjectRunPage_CHOOSE_REPORT_STRATEGY);
      }
      
      if (strategyCombo != null) {
         // select the default run
         strategyCombo.selectStrategy(reportStrategyRun);
         // Associating the label so that focus goes to the report strategy combo box in the UI when user uses the mnemonic
         strategyLabel.setLabelFor(strategyCombo);
         strategyLabel.setVisible(true);
         panel.add(strategyCombo, BorderLayout.CENTER);
      } else {
         strategyLabel.setVisible(false);
      }
      return panel;
   }
   
   private ExperimentFlow 
   getFlow() 
   {
      if (run == null) {
         return null;
      } else {
         return run.getStrategyForRun();
      }
   }
   
   /**
    * Returns true only for an existing flow that is neither legacy nor disabled; an unsupported
    * flow also shows a warning, while a missing run returns false without one.
    */
   private boolean
   checkFlowSupported()
   {
      if (getFlow() != null) {
         if (getFlow().isLegacy() || !getFlow().isEnabled()) {
            String errorMsg = "Flow '" + getFlow().toString() + "' is no longer supported. Please choose a supported " +
               "flow (report strategy) from the report strategy drop-down list.";
            String title = "The Flow is no longer supported. Please choose a supported flow " +
               "(report strategy) from the report strategy drop-down list.";
            MessageDialogs.showMessage(this, errorMsg, "Save Report Strategy As", JOptionPane.WARNING_MESSAGE);
            return false;
         } else {
            return true;
         }
      } else {
         return false;
      }
   }
         
   /**
    * Determines if the property change was for the
    * incremental compile checkpoint property
    */   
   protected boolean isConstraintProperty(final String id) {
      // Base pages react only to the implementation incremental panel's title as the property
      // name; SynthesisPage overrides this.
      return id.equals(IncrementalCompilePanel.TITLE_IMPLEMENTATION);
   }

   /**
    * Loads the field with the run's incremental checkpoint and records it in checkpointPath, the
    * baseline that ConstraintNameListener and save compare edits against.
    */
   private JPanel 
   initCheckpoint() 
   {         
      checkpointPath = run != null ? run.getIncrementalDcp() : null;
      
      checkpointField = optionsPanel.getIncrementalInput();
      checkpointField.setCheckpointText(checkpointPath);
      checkpointField.addPropertyChangeListener(new ConstraintNameListener(this));

      return checkpointField;
   }
   
      
   /**
    * Updates this view with values derived from the specified run.
    */
   protected void 
   updateRun(final PlanAheadTab projectTab, final ExperimentRun run) 
   {
      // Each widget is refreshed only if it is already built; widgets not yet built read the run
      // field later in buildContent.
      this.run = run;
      if (constraintSetCombo != null) {
         constraintSetCombo.refresh();   
         constraintSetCombo.selectConstraintSet(m_project.getDesignForRun(this.run));   
      }
      if (optionsPanel != null) {
         optionsPanel.setup(projectTab, run);
      }
      // The strategy is reloaded only while the report panel is shown, and this replaces any
      // pending selection with the run's stored strategy.
      if (strategyCombo != null && strategyLabel != null && strategyLabel.isVisible()) {
         reportStrategyRun = this.run.getReportStrategy();
         strategyCombo.selectStrategy(reportStrategyRun);
      }
      if (dependentPage != null) {
         dependentPage.updateRun(projectTab, run);
      }
      if (checkpointField != null) {
         final boolean visible = this.run != null;
         // Unlike setRun, this keeps the checkpoint field visible for any run, synthesis runs
         // included.
         checkpointPath = visible ? this.run.getIncrementalDcp() : null;
         checkpointField.setCheckpointText(checkpointPath); 
         checkpointField.setVisible(visible);
      }
   }

   /**
    * Base run pages need no per-dialog configuration; SynthesisPage builds on this hook.
    */
   @Override
   protected void
   configure(final SettingsDialog dialog, final Project project, final PlanAheadTab planAheadTab)
   {
   }
   
   protected OptionsTablePanel 
   getOptionsPanel()
   {
      return optionsPanel;
   }
   
   @Override
   protected boolean 
   save() 
   {
      // Commits in-progress cell edits in both tables so their values are counted before anything
      // is checked.
      optionsPanel.stopCellEditing();
      if (owner.implementationLogPage != null && owner.implementationLogPage.getSettingsTable() != null) {
         owner.implementationLogPage.getSettingsTable().stopCellEditing();
      }
      // A read-only project with Apply disabled has nothing to save, and this counts as success.
      if (m_project.isReadOnly() && !owner.getApplyButton().isEnabled()) return true;
      // The save fails if the project may not be written or a background task is running.
      if (!projectTab.checkReadOnlyProject() || projectTab.checkBackgroundProgressBar()) return false;
      
      // Resolve the Report Strategy changes first
      if (strategyPending) {
         // If the user cancels resetting the run, the whole save stops before any other change is
         // applied.
         if (!resolveReportStrategy()) {
            return false;
         }
      }
      
      optionsPanel.requestFocus();
      // Set before the programmatic selections below so the combo listener ignores them; each
      // later return clears it again.
      applying = true;
      
      final boolean acChanged = 
         !m_project.getDesignForRun(run).equals(getConstraintSet());
      
      // Changing a run that is done or running, and not stale, needs confirmation through the
      // copy-run prompt; declining cancels the save.
      if (checkRunState && (acChanged || optionsChanged) && (run.isDone() || run.isRunning()) && !run.isStale()) {
         if (!CopyRunDialog.promptCreateNewRun(projectTab.getActiveProjectTab(), run, true)) {
            applying = false;
            return false;
         }
         // If the run is not the current one then use the current one
         if (!m_project.isCurrentRun(run)) {
            if (run.isSynthesisRun()) {
               run = m_project.getCurrentExperimentRun();
            } else {
               run = m_project.getImplRun();
            }
            optionsPanel.setRun(run);
         }
         // Clearing the check on both pages stops a second page saved in the same apply from
         // prompting again.
         if (owner.synthesisPage != null) {
            owner.synthesisPage.checkRunState = false;
         }
         if (owner.implementationPage != null) {
            owner.implementationPage.checkRunState = false;
         }
      }
      optionsChanged = false;
      
      // Applied only when the set differs, using the run that may have just been replaced.
      if (!m_project.getDesignForRun(run).equals(getConstraintSet())) {
         final boolean partChanged = true;
         DesignLoader.applyChangesToRun(m_project, run, null, null, null, null, getConstraintSet(),
                              null, false, false);
      }
      // Load the other page's run with its constraint set when that page
      // has not been built.
      if (run != null) {
         // A partner page that was never built has no combo, so its getConstraintSet falls back to
         // its pending set or its run's own set, and that set is applied here.
         if (run.isSynthesisRun() && owner.implementationPage != null && 
             !owner.implementationPage.initialized) 
         {
            DesignLoader.applyChangesToRun(m_project, owner.implementationPage.run, null, 
                                 null, null, null, owner.implementationPage.getConstraintSet(),
                                 null, false, false);
         }
         else if (run.isImplementation() && owner.synthesisPage != null && 
             !owner.synthesisPage.initialized) 
         {
            DesignLoader.applyChangesToRun(m_project, owner.synthesisPage.run, null, 
                                 null, null, null, owner.synthesisPage.getConstraintSet(),
                                 null, false, false);
         }
      }
      pendingConstraintSet = null;
      
      // Incremental recompile checks
      if (optionsPanel.isDirtyFlagSet()) {
         if (run != null && checkpointField != null) {
            final boolean impl = run.isImplementation();
            String title = "";
            String msg = "";
            final String path = checkpointField.getCheckpointPath();
            // With incremental synthesis enabled, or automatic incremental options shown, the path
            // is neither checked nor written here.
            if (ProjectSettings.isEnableIncrementalSynth() || HSystem.showAutoIncrementalOptions()) {
               // No checkpoint validation in this mode
            } else if (Strings.isValid(path) ? !path.equals(checkpointPath) : Strings.isValid(checkpointPath)) {
               // A changed path is rejected if it names a missing file, lies in the run's
               // directory or is already in use. Each case warns with implementation or synthesis
               // wording, keeps Apply enabled through validationFailed, and aborts the save.
               if (Strings.isValid(path) && !(new File(path).exists())) {
                  title = impl ? IncrementalCompilePanel.checkpointNotFoundTitle : RunOptionsDialog.checkpointNotFoundTitle;
                  msg = impl ? IncrementalCompilePanel.MSG_MISSING_FILE : RunOptionsDialog.missingFileMessage;
                  MessageDialogs.showMessage(this, msg, title, JOptionPane.WARNING_MESSAGE);
                  validationFailed = true;
                  updateApplyButton();
                  applying = false;
                  return false;
               } else if (Strings.isValid(path) && 
                          IncrementalCompilePanel.isInRunDirectory(new File(path), run)) {
                  title = impl ? IncrementalCompilePanel.invalidFileLocationTitle : RunOptionsDialog.invalidFileLocationTitle;
                  msg = "You can not specify an Incremental compile checkpoint that " +
                        "resides in the same directory as the implementation run " +
                        "since it would be removed when the run is relaunched. Please " +
                        "either move or copy the file and try again or create a " +
                        "separate implementation run. " +
                        "You can access the run directory or create another run from " +
                        "the Design Runs window popup menu.";                  
                  msg = impl ? IncrementalCompilePanel.MSG_SAME_DIRECTORY : RunOptionsDialog.samePathMessage;
                  MessageDialogs.showMessage(this, msg, title, JOptionPane.WARNING_MESSAGE);
                  validationFailed = true;
                  updateApplyButton();
                  applying = false;
                  return false;
               } else if (IncrementalCompilePanel.isCheckpointInUse(path, run)) {
                  title = impl ? IncrementalCompilePanel.TITLE_IN_USE : RunOptionsDialog.TITLE_IN_USE;
                  msg = impl ? IncrementalCompilePanel.MSG_IN_USE : RunOptionsDialog.MSG_IN_USE;
                  MessageDialogs.showMessage(this, msg, title, JOptionPane.WARNING_MESSAGE);
                  validationFailed = true;
                  updateApplyButton();
                  applying = false;
                  return false;
               }
               // Written only when the run's stored path really differs, so an equal path causes
               // no update.
               final String oldPath = run.getIncrementalDcp();
               if (Strings.isValid(oldPath) ? !oldPath.equals(path) : Strings.isValid(path)) {
                  DesignLoader.setIncrementalDcp(run, path);
               }
            }
         }
      }
      if (dependentPage != null) {
         dependentPage.refreshDependents();
      }
      // Update run and update the view
      if (!optionsPanel.applyChanges()) { applying = false; return false; } // the table's strategy and options go to the run
      // Reloads every widget from the run, which also resets checkpointPath to the saved value.
      updateRun(projectTab, run);
      if (constraintSetCombo != null) {
         constraintSetCombo.refresh();
         constraintSetCombo.selectConstraintSet(m_project.getDesignForRun(run));
      }

      // Clears the remaining dirty flags so that updateApplyButton can disable Apply.
      validationFailed = false;
      constraintSetChanged = false;
      optionsChanged = false;
      updateApplyButton();
      applying = false;
      return true;
   }
   
   private boolean
   resolveReportStrategy()
   {
      // With report configuration off there is no pending strategy to resolve.
      if (!ProjectSettings.isEnableReportConfiguration()) {
         return true;
      }
      Strategy newStrategy = strategyCombo.getSelectedStrategy();
      if (projectTab.checkReadOnlyProject()) {
         ArrayList<ExperimentRun> expRunList = new ArrayList <ExperimentRun>();
         expRunList.add(run);
         // A run that has not started gets the new strategy directly; otherwise the user must
         // confirm resetting the run in the delete-runs dialog.
         if (run.isNotStarted()) {
            DesignLoader.applyChangesFull(m_project, run, null, null, null, newStrategy, null,
               null, null, null, false, false);
            strategyPending = false;
            updateApplyButton();
         } else {
            DeleteRunsDialog dialog = new DeleteRunsDialog(projectTab.getActiveProjectTab(),
               RunAction.RESET, expRunList, newStrategy.getName());
            dialog.showDialog();
            strategyPending = false;
            // On cancel the combo goes back to the stored strategy and the save is aborted; on
            // confirm the method returns true.
            if (dialog.isCancel()) {
               strategyCombo.selectStrategy(reportStrategyRun);
               updateApplyButton();
               return false;
            }
         }
      }
      return true;
   }
   
   @Override
   protected void
   onCancel() 
   {
      // Only the validation flag is cleared; the other dirty flags stay as they are.
      validationFailed = false;
      updateApplyButton();
   }
   
   /**
    * Points the widgets at a new run without reloading the constraint set or strategy, unlike
    * updateRun; the checkpoint field is shown only for implementation runs.
    */
   public void 
   setRun(final ExperimentRun run) 
   {
      this.run = run;
      if (optionsPanel != null) {
         optionsPanel.setRun(run);
         if (dependentPage != null) {
            dependentPage.setRun(run);
         }
      }
      if (checkpointField != null) {
         final boolean visible = this.run != null && this.run.isImplementation();
         checkpointPath = visible ? this.run.getIncrementalDcp() : null;
         checkpointField.setCheckpointText(checkpointPath); 
         checkpointField.setVisible(visible);
      }
   }
      
   protected DesignGroup
   getConstraintSet() 
   {
      // The order is pending set, then combo selection, then the run's own set; a null combo
      // selection also falls back to the run's set.
      DesignGroup design = pendingConstraintSet != null ? pendingConstraintSet : (constraintSetCombo == null ? 
         m_project.getDesignForRun(run) : constraintSetCombo.getSelectedConstraintSet());
      if (design == null) design = m_project.getDesignForRun(run);
      return design;
   }
   
   protected void 
   setPendingConstraintSet(final DesignGroup group)
   {
      // Before the combo exists the set is held for buildConstraintPanel; afterwards it is
      // selected in the combo directly and no pending set is kept.
      if (constraintSetCombo == null) {
         pendingConstraintSet = group;
      } else {
         constraintSetCombo.selectConstraintSet(group);
         pendingConstraintSet = null;
      }
   }
   
   protected void
   refreshLater()
   {
      // Runs later on the event queue, with syncing set to true only for the duration of the log
      // page's property sync.
      SwingUtilities.invokeLater(() -> {
         owner.implementationLogPage.syncing = true;
         owner.implementationLogPage.syncProperties(true);
         owner.implementationLogPage.syncing = false;
      });
   }
   
   void
   refreshOptions()
   {
      // The toolbar is updated only once the options have been marked changed.
      if (!optionsChanged) return;
      optionsPanel.updateToolbar();
   }
   
   public void
   restoreOptions()
   {
      if (optionsPanel == null) return;
      optionsPanel.refresh();
   }
   
   public void
   focusStrategy()
   {
      if (strategyCombo != null) {
         strategyCombo.requestFocusInWindow();
      }
   }
   
   public void
   resetView()
   {
      if (optionsPanel != null) {
         optionsPanel.refreshHeader();
      }
      if (strategyCombo != null)
         strategyCombo.refreshUserStrategies();
   }
}
