/*
 * Builds and runs a Swing panel that edits one experiment run (or, when the runs collection is
 * set, a group of runs): a strategy combo, an optional description field, an incremental
 * checkpoint chooser, two checkboxes and a property table of step options. The constructor stores
 * the run, strategy and flags and then calls init, which lays out the grid rows, fills the table
 * from the run through createOptionsTable and populateOptions, and builds the combo. Later loads
 * follow a fixed order: loadRun or applyRun replace the state, then refresh rebuilds the table and
 * combo from it. Edits reach the owner through commitIfChanged, and commit writes the table,
 * strategy, description and incremental settings back through DesignLoader. Several fields are
 * package-private because the listener and helper classes in this package read them directly.
 */
package ui.dlg.strategy.listeners;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

import ui.data.common.ProjectSettings;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentStrategy;
import ui.dlg.common.GridPanel;
import ui.dlg.incremental.IncrementalCompilePanel;
import ui.dlg.incremental.IncrementalFilePanel;
import ui.dlg.PropertyDialog;
import ui.dlg.options.ComboEditorComponent;
import ui.cmd.DesignLoader;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.ToolBar;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.save.PlanAheadTab;

/**
 * Serves as its own mouse listener for the right-click strategy popup, relays tree expansion
 * events from the options table to its own listeners, and reloads the run on certain framework
 * events.
 */
public class StrategyOptionsPanel extends GridPanel implements MouseListener, TreeExpansionListener, FrameworkEventListener, StrategyListener {
  ///////////////////////////////////////////////////////////////////////
  //                           Class Members                           //
  ///////////////////////////////////////////////////////////////////////
  private ExperimentManager strategyLookup = ExperimentManager.getInstance();
  /**
   * Project of the owning project tab
   */
  protected Project m_project;
  /**
   * Supplies the project, the read-only check used by commit and the frame that warning dialogs
   * are parented to; applyRun replaces it.
   */
  PlanAheadTab projectTab;
  /**
   * Active run reference
   */
  ExperimentRun run;
  /**
   * Multi-run mode: when run is null and this is set, the change checks loop over every element,
   * while populateOptions and refreshOptions fill the table from the first element only.
   */
  private Collection runs;
  /**
   * Flow type that StrategyEntryRunListener is built with whenever designFlow is null; it starts
   * as the run's flow type and later becomes the chosen strategy's preferred flow type.
   */
  private int strategyId;
  /**
   * When non-null, rebuildStrategyCombo builds the combo from this flow instead of from
   * strategyId; applyRun clears it.
   */
  private ExperimentFlow designFlow;
  /**
   * Strategy the table was loaded for; refreshOptions compares the combo selection with it to
   * choose between reloading the run's own values and the selected strategy's defaults.
   */
  private ExperimentStrategy currentStrategy;
  private boolean showDescription = true;
  /**
   * When true, the table is filled from the run's step iterator even for the active run, instead
   * of from its step options list.
   */
  private boolean skipProjectOptions = false;
  private boolean editable = false;
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  //                           Class components                                                     //
  ///////////////////////////////////////////////////////////////////////////////////////////////////
  PropertyDialog optionsTable;
  /**
   * Replaced by a new instance on every rebuildStrategyCombo, so a reference kept from an earlier
   * call no longer points at the displayed combo.
   */
  private ComboEditorComponent strategyCombo;
  private JLabel strategyLabel;
  private IncrementalFilePanel incrementalInput;
  private ResourceCheckBox runReportCheck;
  /**
   * Hidden when created; setIncrementalVisible shows it only for synthesis runs, and
   * IncrementalActionListener reads it directly.
   */
  ResourceCheckBox incrementalCheck;
  private JLabel incrementalLabel;
  private ResourceTextField descriptionField;
  /**
   * Holds the combo in the center and the save button on the east; setEditable(false) swaps both
   * out for a read-only text field.
   */
  private JPanel strategyPanel = new JPanel(new BorderLayout(5, 0));
  /**
   * Fixed container in the layout whose single child, the property table, is swapped out on every
   * refresh.
   */
  private JPanel optionsTableHolder = new JPanel(new BorderLayout());
  private StrategyPopupMenu popupMenu;
  /**
   * When false, containsStrategyOptions and matchesFilter report no match without consulting the
   * table.
   */
  private boolean matchEnabled = true;
  /**
   * Passed to every step query (getStepsExcludingDone, getStepOptions, getFlowOptionPairs) and to
   * applyChangesFull, so completed steps are shown and committed only when it is true.
   */
  boolean includeCompleted;
  private ToolBar toolbarHandler;
  /**
   * Receives change notices, the status visibility and the reset request, and supplies the dirty
   * flag that hasSelectedOptions and commitIfChanged consult.
   */
  OptionsTablePanel owner;
  /**
   * Follows the panel's edits; the listeners call it after each change.
   */
  final StrategyOptionsController controller = new StrategyOptionsController(this);

  ///////////////////////////////////////////////////////////////////////////////////////////////////
  //                            Class Constructors                                                   //
  ///////////////////////////////////////////////////////////////////////////////////////////////////

  public StrategyOptionsPanel(OptionsTablePanel owner, PlanAheadTab projectTab, ExperimentRun run, ExperimentStrategy currentStrategy, boolean skipProjectOptions,
                              boolean editable, boolean showDescription, boolean includeCompleted) {
    super(true, new Insets(6, 4, 4, 4));
    this.owner = owner;
    this.projectTab = projectTab;
    this.m_project = projectTab.getProject();
    this.run = run;
    // The run must be non-null here, since it is dereferenced before init, and init reads it
    // again.
    this.strategyId = this.run.getExpInfo().getFlowType();
    // A null strategy argument falls back to the strategy handle stored on the run.
    this.currentStrategy = (currentStrategy == null) ? this.run.getStrategyHandle() : currentStrategy;
    this.showDescription = showDescription;
    this.skipProjectOptions = skipProjectOptions;
    this.includeCompleted = includeCompleted;
    this.editable = editable;
    // Must run last, because it reads run, showDescription, editable and the other fields set
    // above.
    init();
  }

  public void selectStrategy(ExperimentStrategy startStrategy) {
    strategyCombo.setCurrentStrategy(startStrategy);
  }

  /**
   * The status flag goes both to the owner's status visibility and to the combo's selection call.
   */
  public void applyStrategy(ExperimentStrategy startStrategy, boolean status) {
    strategyCombo.setCurrentStrategy(startStrategy);
    owner.setStatusVisible(status);
    strategyCombo.selectStrategy(startStrategy, false, true, status);
  }

  public ExperimentStrategy getStrategy() {
    // Null until init has built the combo.
    return (strategyCombo == null) ? null : strategyCombo.getSelectedStrategy();
  }

  /**
   * Returns null when no description field was built, which commit uses to skip the description
   * update; getDescription returns an empty string in that case instead.
   */
  public String getDescriptionText() {
    return (descriptionField == null) ? null : descriptionField.getText();
  }

  /**
   * Assumes the combo has a selected strategy.
   */
  public ExperimentFlow getFlow() {
    return strategyCombo.getSelectedStrategy().getFlow();
  }

  public String getDescription() {
    return (descriptionField == null) ? "" : descriptionField.getText();
  }

  /**
   * This is the list that commit hands to applyChangesFull as the options to write.
   */
  public ArrayList getCheckedItems() {
    return optionsTable.getPropertyList();
  }

  public ExperimentRun getRun() {
    return run;
  }

  public void focusOptions() {
    if (strategyCombo != null) {
      strategyCombo.requestFocusInWindow();
    }
  }

  /**
   * Keeps the panel's current editable flag.
   */
  public void loadRun(PlanAheadTab projectTab, ExperimentRun run, ExperimentStrategy strategy) {
    applyRun(projectTab, run, strategy, editable);
  }

  /**
   * Replaces the panel state without touching any widget; the table and combo show the new run
   * only after refresh.
   */
  public void applyRun(PlanAheadTab projectTab, ExperimentRun run, ExperimentStrategy strategy, boolean editable) {
    this.projectTab = projectTab;
    m_project = projectTab.getProject();
    // The project tab and project are already replaced by this point, so an early return still
    // leaves them updated; it returns only when there is no strategy and either the run or the
    // project is missing.
    if ((strategy == null) && (run == null || m_project == null)) {
      return;
    }
    this.run = run;
    this.currentStrategy = (strategy == null) ? run.getStrategyHandle() : strategy;
    // The combo built by the next rebuild lists strategies for this flow type.
    this.strategyId = currentStrategy.getFlow().getPreferredFlowType();
    // Clearing designFlow and runs puts the panel in single-run mode with a combo built from
    // strategyId.
    this.designFlow = null;
    runs = null;
    this.editable = editable;
    // For synthesis runs the checkbox mirrors the run's stored incremental write flag; for other
    // runs it is cleared.
    if (this.run.isSynthesisRun() && incrementalCheck != null) {
      incrementalCheck.setSelected(this.run.isWriteIncrSynthDcp());
    } else {
      incrementalCheck.setSelected(false);
    }
  }

  public void loadRunWithoutStrategy(PlanAheadTab projectTab, ExperimentRun run) {
    loadRunAndRefresh(projectTab, run, null);
  }

  /**
   * Does the state change and the widget rebuild in the order refresh requires.
   */
  public void loadRunAndRefresh(PlanAheadTab projectTab, ExperimentRun run, ExperimentStrategy strategy) {
    loadRun(projectTab, run, strategy);
    refresh();
  }

  public void refresh() {
    // Keeps the old table's bounds so the new table appears in the same place; before the first
    // table exists an empty rectangle is used.
    Rectangle rectangle = (optionsTable != null) ? optionsTable.getPropertyTable().getBounds() : new Rectangle();
    optionsTableHolder.removeAll();
    createOptionsTable();
    optionsTableHolder.add(optionsTable.getPropertyTable());
    // The new table is laid out first so the restored bounds are not overwritten by its initial
    // layout.
    optionsTable.revalidate();      // revalidate so we can use bounds()
    optionsTable.getPropertyTable().setBounds(rectangle);
    rebuildStrategyCombo();
    setEditable(editable);
    // The new table and combo are new components, so the popup listener has to be attached to them
    // again.
    addMouseListenerRecursively(this);
  }

  /**
   * Removes the given strategy from the combo's user strategies rather than selecting it; null is
   * ignored.
   */
  public void setSelectedStrategy(ExperimentStrategy strat) {
    if ((strat != null)) {
      strategyCombo.removeUserStrategy(strat);
    }
  }

  /**
   * Recomputes strategyId from the new strategy's preferred flow, so the rebuilt combo lists that
   * flow's strategies, and shows the strategy's description.
   */
  public void changeStrategy(ExperimentStrategy newStrategy) {
    currentStrategy = newStrategy;
    strategyId = currentStrategy.getFlow().getPreferredFlowType();
    rebuildStrategyCombo();
    if (descriptionField != null) {
      descriptionField.setText(newStrategy.getDescription());
    }
  }

  public void setMatchEnabled(boolean enabled) {
    matchEnabled = enabled;
  }

  /**
   * Looks up the registered strategy with the same flow and name and asks the table whether it
   * differs from that strategy's option pairs; an unregistered strategy gives false, while any
   * exception during the check counts as a difference and gives true.
   */
  public boolean containsStrategyOptions(ExperimentStrategy currentStrategy) {
    if (!matchEnabled) {
      return false;
    }
    ExperimentStrategy strategy = strategyLookup.findStrategyByName(currentStrategy.getFlow(), currentStrategy.getName());
    if (strategy == null) {
      return false;
    }
    try {
      Iterator options = strategy.getAllOptionPairs();
      return optionsTable.hasChangesFor(options);
    } catch (Exception e) {
      return true;
    }
  }

  /**
   * Same test as containsStrategyOptions, but against the table passed in rather than this panel's
   * table.
   */
  public boolean matchesFilter(ExperimentStrategy currentStrategy, PropertyDialog optionsTable) {
    if (!matchEnabled) {
      return false;
    }
    ExperimentStrategy strategy = strategyLookup.findStrategyByName(currentStrategy.getFlow(), currentStrategy.getName());
    if (strategy == null) {
      return false;
    }
    try {
      Iterator options = strategy.getAllOptionPairs();
      return optionsTable.hasChangesFor(options);
    } catch (Exception e) {
      return true;
    }
  }

  /**
   * Decides whether the incremental setting on screen differs from the run. With incremental
   * synthesis on, a synthesis run counts as changed as soon as the checkbox differs from its
   * stored flag. Otherwise only floorplan runs or incremental-enabled runs go on to the path test,
   * where the placeholder texts for "not set" and "auto selected" are matched ignoring case and
   * count as unchanged.
   */
  public boolean isIncrementalPathChanged() {
    if (run == null) {
      return false;
    }
    // Case 1: Preserve auto incremental selection
    boolean isIncrementalEnabled = (run.isSynthesisRun() && ProjectSettings.isEnableIncrementalSynth());
    if (isIncrementalEnabled && incrementalCheck != null && isIncrementalSelected() != run.isWriteIncrSynthDcp()) {
      return true;
    }
    if (!run.isFloorplanInFlow() && !isIncrementalEnabled) {
      return false;
    }
    String path = run.getIncrementalDcp();
    // Requires the checkpoint chooser that init creates.
    String field = getIncrementalInput().getCheckpointPath();
    // handle non-indentical case when incremental is enabled
    if (ProjectSettings.isEnableIncrementalSynth() || HSystem.showAutoIncrementalOptions()) {
      if (Strings.isEmpty(path) && field.equalsIgnoreCase(IncrementalFilePanel.notSetText)) {
        return false;
      }
      if (run.isAutoIncremental()) {
        if (field.equalsIgnoreCase(IncrementalFilePanel.autoSelectedText)) {
          return false;
        }
      }
    }
    // A valid stored path is compared case-sensitively: "a.dcp" against "a.dcp" gives false, and
    // "a.dcp" against "A.dcp" gives true. With no valid stored path, the result is true only when
    // the field holds a valid path.
    return (Strings.isValid(path)) ? !path.equals(field) : (Strings.isValid(field)) ? true : false;
  }

  public IncrementalFilePanel getIncrementalInput() {
    return incrementalInput;
  }

  /**
   * The checkbox appears only for synthesis runs even when visible is true, while the label and
   * chooser follow the flag directly.
   */
  public void setIncrementalVisible(boolean visible) {
    if (incrementalCheck != null && run != null) {
      incrementalCheck.setVisible(visible && run.isSynthesisRun());
    }
    if (incrementalLabel != null) {
      incrementalLabel.setVisible(visible);
    }
    if (incrementalInput != null) {
      incrementalInput.setVisible(visible);
    }
  }

  /**
   * With a single run, returns true when the run's strategy handle differs from the combo
   * selection; with several runs, returns true as soon as any run's handle is not the same as the
   * selection. It returns false when there is no combo or no selection.
   */
  public boolean isStrategyUnavailable() {
    if (strategyCombo == null) {
      return false;
    }

    ExperimentStrategy currentStrategy = strategyCombo.getSelectedStrategy();
    if (currentStrategy == null) {
      return false;
    }

    if (run != null) {
      boolean differs = run.getStrategyHandle().isDifferentFrom(currentStrategy);
      if (!differs && m_project.isActiveRun(run)) {
        differs = run.getStrategyHandle().isDifferentFrom(currentStrategy);
      }
      return differs;
    }
    if (runs != null) {
      boolean differs;
      for (Object run1 : runs) {
        ExperimentRun run = (ExperimentRun) run1;
        differs = !run.getStrategyHandle().isSameAs(currentStrategy);
        if (!differs && m_project.isActiveRun(run)) {
          differs = !run.getStrategyHandle().isSameAs(
              currentStrategy);
        }
        if (differs) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Compares flows rather than strategies, so choosing another strategy of the same flow gives
   * false; in multi-run mode any run on a different flow gives true.
   */
  public boolean isStrategyDifferent() {
    if (strategyCombo == null) {
      return false;
    }

    ExperimentStrategy currentStrategy = strategyCombo.getSelectedStrategy();
    if (currentStrategy == null) {
      return false;
    }

    if (run != null) {
      boolean differs = !run.getStrategyHandle().getFlow().isSameAs(currentStrategy.getFlow());
      if (!differs && m_project.isActiveRun(run)) {
        return !run.getStrategyHandle().getFlow().isSameAs(currentStrategy.getFlow());
      }
      return differs;
    }

    if (runs != null) {
      boolean differs;
      for (Object run1 : runs) {
        ExperimentRun run = (ExperimentRun) run1;
        differs = !run.getStrategyHandle().getFlow().isSameAs(currentStrategy.getFlow());
        if (!differs && m_project.isActiveRun(run)) {
          differs = !run.getStrategyHandle().getFlow().isSameAs(currentStrategy.getFlow());
        }
        if (differs) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A flow change, the owner's dirty flag or an incremental change answers true at once. Otherwise
   * the table is checked against the run's steps, leaving out finished steps unless
   * includeCompleted is set, and in multi-run mode against each run's steps in turn.
   */
  public boolean hasSelectedOptions() {
    if (isStrategyDifferent() || owner.isDirtyFlag() || isIncrementalPathChanged()) {
      return true;
    }
    Iterator options;
    if (run != null) {
      options = run.getStepsExcludingDone(includeCompleted);
      // A run that returns no step iterator counts as unchanged.
      return ((options != null) && optionsTable.hasChangesFor(options));
    }

    if (runs != null) {
      for (Object run1 : runs) {
        ExperimentRun run = (ExperimentRun) run1;
        options = run.getStepsExcludingDone(includeCompleted);
        if (optionsTable.hasChangesFor(options)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns the table properties that differ from the registered strategy's options; an
   * unregistered strategy or any exception gives an empty list.
   */
  public ArrayList getOptionsForStrategy(ExperimentStrategy currentStrategy) {
    ExperimentStrategy strategy = strategyLookup.findStrategyByName(currentStrategy.getFlow(), currentStrategy.getName());
    if (strategy == null) {
      return new ArrayList();
    }
    try {
      Iterator options = strategy.getAllOptionPairs();
      return optionsTable.getChangedProperties(options);
    } catch (Exception e) {
      return new ArrayList();
    }
  }

  /**
   * Null and empty lists leave the table untouched.
   */
  public void setOptions(ArrayList options) {
    if (options != null) {
      if (options.size() > 0) {
        optionsTable.syncValues(options);
      }
    }
  }

  public void setCurrentStrategy(ExperimentStrategy newStrategy) {
    currentStrategy = newStrategy;
  }

  public boolean isTableEmpty() {
    // Counts as empty when no table exists yet or the table reports itself complete.
    return optionsTable == null || optionsTable.isComplete();
  }

  public void setRun(ExperimentRun run) {
    this.run = run;
  }


  /**
   * Returns false only when a checkpoint check fails and the user is sent back to the chooser;
   * every other path, including a read-only project, returns true.
   */
  public boolean commit() {
    // Read out any live values
    stopCellEditing();

    if (!projectTab.checkReadOnlyProject()) {
      return true; // Changes are ignored on a read-only project
    }

    // Write out any changes to the run/s
    String desc = getDescriptionText();
    // getStrategy must return a selection here; the description is written to the selected
    // strategy only when the text differs.
    if (desc != null && !getStrategy().getDescription().equals(desc)) {
      getStrategy().setDescription(desc);
    }
    if (run != null) {
      // Incremental settings are written only when isIncrementalPathChanged reports a change, and
      // only for the single-run case.
      if (isIncrementalPathChanged()) {
        if (run.isSynthesisRun() && ProjectSettings.isEnableIncrementalSynth() && incrementalCheck != null) {
          run.setWriteIncrSynthDcp(incrementalCheck.isSelected());
        }
        // Manual checkpoint mode, the same test isCheckpointMode makes: the typed path is checked
        // before it is stored on the run.
        if (!ProjectSettings.isEnableIncrementalSynth() && !HSystem.showAutoIncrementalOptions()) {
          String path = getIncrementalInput().getCheckpointPath();
          // A path that names no existing file leaves the text in place so the user can correct
          // it.
          if (Strings.isValid(path) && !new File(path).exists()) {
            MessageDialogs.showTypedMessage(projectTab.getTopLevelFrame(), IncrementalCompilePanel.MSG_MISSING_FILE,
                IncrementalCompilePanel.checkpointNotFoundTitle, JOptionPane.WARNING_MESSAGE);
            getIncrementalInput().requestChooserFocus();
            return false;
          }
          // A checkpoint located in the run's own directory is rejected, and the field is cleared.
          if (IncrementalCompilePanel.isInRunDirectory(new File(path), run)) {
            MessageDialogs.showTypedMessage(projectTab.getTopLevelFrame(), IncrementalCompilePanel.MSG_SAME_DIRECTORY,
                IncrementalCompilePanel.invalidFileLocationTitle, JOptionPane.WARNING_MESSAGE);
            getIncrementalInput().setCheckpointText("");
            getIncrementalInput().requestChooserFocus();
            return false;
          }
          // A checkpoint whose device differs from the run's is rejected, and the field is
          // cleared.
          if (IncrementalCompilePanel.hasDeviceMismatch(path, run)) {
            MessageDialogs.showTypedMessage(projectTab.getTopLevelFrame(), IncrementalCompilePanel.mismatchedDevicesWarning,
                IncrementalCompilePanel.deviceMismatchTitle, JOptionPane.WARNING_MESSAGE);
            getIncrementalInput().setCheckpointText("");
            getIncrementalInput().requestChooserFocus();
            return false;
          }
          DesignLoader.setIncrementalDcp(run, getIncrementalInput().getCheckpointPath());
        }
      }

      // Writes the selected strategy and the table's property list to the run, including completed
      // steps only when includeCompleted is set.
      DesignLoader.applyChangesFull(m_project, run, null, null, getStrategy(), null, null, null, getCheckedItems(), null, includeCompleted,
          false);
      // The report-after-routing checkbox is applied only while report configuration is turned
      // off, matching when populateOptions shows it.
      if (!ProjectSettings.isEnableReportConfiguration()) {
        DesignLoader.enableRouteDesignReportMethodology(run, runReportCheck.isActivelySelected());
      }
    } else if (runs != null) {
      // Multi-run mode applies the same strategy and options to every run; incremental settings
      // are not written here.
      for (Object run1 : runs) {
        ExperimentRun run = (ExperimentRun) run1;
        DesignLoader.applyChangesFull(m_project, run, null, null, getStrategy(), null, null, null, getCheckedItems(), null, includeCompleted,
            false);
        if (!ProjectSettings.isEnableReportConfiguration()) {
          DesignLoader.enableRouteDesignReportMethodology(run, runReportCheck.isActivelySelected());
        }
      }
    }

    return true;
  }

  /**
   * Turning editing off replaces the combo and save button with a borderless read-only text field
   * showing the selected item; turning it on does not bring the combo back, which happens only in
   * rebuildStrategyCombo.
   */
  public void setEditable(boolean enabled) {
    this.editable = enabled;
    if (!enabled) {
      String title = "Strategy";
      ResourceTextField tf = new ResourceTextField(strategyCombo.getSelectedItem().toString(), PAResourceKey2.ProgramOptionsPanelImpl_STRATEGY);
      tf.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
      tf.setOpaque(false);
      tf.setEditable(false);
      strategyPanel.removeAll();
      strategyPanel.add(tf);
    }
    if (descriptionField != null) {
      // Factory strategies keep a read-only description even when the panel is editable.
      descriptionField.setEditable(enabled && !strategyCombo.isFactoryStrategy(strategyCombo.getSelectedStrategy()));
    }
  }

  public void updateDisplayName() {
    // The display name variant depends on whether the table has changes compared with the
    // registered strategy of currentStrategy.
    strategyCombo.selectByName(getStrategy().getDisplayName(containsStrategyOptions(currentStrategy)), false);
  }

  ///////////////////////////////////////////////////////////////////////
  //             Strategy options panel editors                        //
  ///////////////////////////////////////////////////////////////////////
  public PropertyDialog getOptionsTable() {
    return optionsTable;
  }

  public JScrollPane getOptionsScrollPane() {
    return optionsTable.getScrollPane();
  }

  public PropertyTable getPropertyTable() {
    return optionsTable.getPropertyTable();
  }

  public void stopCellEditing() {
    if (optionsTable != null) {
      optionsTable.stopCellEditing();
    }
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                      Accessor Methods for Internal Class Instances                                            //
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public ComboEditorComponent getStrategyCombo() {
    return strategyCombo;

  }

  public JLabel getStrategyLabel() {
    return strategyLabel;
  }

  public ResourceTextField getDescriptionField() {
    return descriptionField;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                              Override Initialization Methods                                                      //
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  public static String getTitle() {
    // Prefixes the application name from HSystem.
    return HSystem.getAppName() + " Strategies";
  }

  /**
   * Lays out grid rows in order, with the counter naming the row: report checkbox, incremental
   * checkbox, incremental label with chooser, strategy label with combo panel, then the optional
   * description. The options table goes in the center after those rows. The combo is built last
   * because rebuildStrategyCombo uses the strategy label and description field created above.
   */
  private void init() {
    int cnter = 0;
    // The counter is incremented inside the call, so each checkbox takes its own row.
    runReportCheck = createCheckBox(0, cnter++,
        "Run report UltraFast methodology after routing", true, PAResourceKey2.ProgramOptionsPanelImpl_RUN_REPORT_ULTRAFAST_METHODOLOGY_AFTER, true, true);
    incrementalCheck = createCheckBox(0, cnter++, "Write Incremental Synthesis", false,
        PAResourceKey2.ProgramOptionsPanelImpl_WRITE_INCREMENTAL_SYNTHESIS, true, true);
    incrementalCheck.setVisible(false);
    incrementalCheck.addActionListener(new IncrementalActionListener(this));
    // Sets a static caption on HResourceUtils just before the chooser is created.
    HResourceUtils.ms_tipUseCaption = "Select the checkpoint file to use as a starting point for incremental compile";
    String label = "Incremental implementation: ";
    // Floorplan runs get the implementation wording, and all others get the synthesis wording.
    if (!run.isFloorplanInFlow()) {
      label = "Incremental synthesis: ";
    }
    incrementalLabel = createLabel(0, cnter, label, (run.isFloorplanInFlow()) ? PAResourceKey2.ProgramOptionsPanelImpl_INCREMENTAL_IMPLEMENTATION :
        PAResourceKey2.ProgramOptionsPanelImpl_INCREMENTAL_SYNTHESIS, false);
    incrementalLabel.setDisplayedMnemonic('I');

    incrementalInput = createIncrementalInput();
    incrementalInput.showChooserOnly();
    incrementalLabel.setLabelFor(incrementalInput);
    // The chooser sits in column 1 of the label's row; the counter moves on only afterwards.
    this.addComponent(1, cnter, incrementalInput, true);
    cnter++;
    strategyLabel = createLabel(0, cnter, "Strategy: ", PAResourceKey2.ProgramOptionsPanelImpl_STRATEGY, false);
    addComponent(1, cnter, strategyPanel, true);
    strategyLabel.setDisplayedMnemonic('S');
    cnter++;
    if (showDescription) {
      descriptionField =
          createTextField(0, cnter, "Description: ", "", 'D', PAResourceKey2.ProgramOptionsPanelImpl_DESCRIPTION, true, true);
      descriptionField.setColumns(1);
      descriptionField.setEmptyBorderWhenLocked(false);

      // Typing in the description is reported through this listener.
      EditableKeyListener editableKeyListener = new EditableKeyListener(this);
      descriptionField.addKeyListener(editableKeyListener);
    }
    this.createOptionsTable();
    optionsTableHolder.add(optionsTable.getPropertyTable());
    addToCenter(optionsTableHolder);
    rebuildStrategyCombo();
    setEditable(editable);
    // Created after the combo, since mouseReleased shows it only when a strategy is selected.
    popupMenu = new StrategyPopupMenu(this);
    // Attached last so every component built above, including the table and combo, gets the
    // listener.
    addMouseListenerRecursively(this);
  }


  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                              Initialization Helper Methods                                                         //
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


  ///
  ///   Incremental enhancing
  ///
  private IncrementalFilePanel createIncrementalInput() {
    // Floorplan runs and other runs get different IncrementalFilePanel subclasses, both built from
    // the run.
    if (run.isFloorplanInFlow()) {
      return new ExperimentNameEditListener(this, run);
    } else {
      return new ExperimentNameChoiceListener(this, run);
    }
  }


  private JPanel createOptionsTable() {
    NoOpPropertyChangeListener nopl = new NoOpPropertyChangeListener(this);
    // Detaches this panel from the old table first, so a replaced table no longer relays expansion
    // events here.
    if (optionsTable != null && optionsTable.getPropertyTable() != null) {
      optionsTable.getPropertyTable().removeTreeExpansionListener(this);
    }

    String options = "Options Table";
    optionsTable = new RefreshingMouseListener(this, nopl, null, PAResourceKey2.ProgramOptionsPanelImpl_OPTIONS_TABLE);
    optionsTable.getPropertyTable().addFocusListener(new NoOpFocusListener(this));

    optionsTable.getPropertyTable().addTreeExpansionListener(this);
    optionsTable.setBorder(SwingUtils.createEmptyBorder(5, 3, 3, 3));
    // Filled before the preferred size is set, so the table never shows up empty after a refresh.
    populateOptions();
    optionsTable.setPreferredSize(SwingUtils.scaleSize(400, 300));

    return optionsTable;
  }

  public void addTreeExpansionListener(TreeExpansionListener tel) {
    // Uses the inherited listener list, so listeners registered here receive relayed events with
    // this panel as their source.
    listenerList.add(TreeExpansionListener.class, tel);
  }

  public void removeTreeExpansionListener(TreeExpansionListener tel) {
    listenerList.remove(TreeExpansionListener.class, tel);
  }

  public TreeExpansionListener[] getTreeExpansionListeners() {
    return listenerList.getListeners(TreeExpansionListener.class);
  }

  /**
   * The listener list holds class and listener pairs, and it is walked from the end in steps of
   * two. With two listeners the array has length 4, i visits 2 and then 0, and the most recently
   * added listener is notified first. A single event object is created lazily and shared among
   * them.
   */
  public void fireTreeExpanded(TreePath path) {
    // Guaranteed to return a non-null array
    Object[] listeners = listenerList.getListenerList();
    TreeExpansionEvent e = null;
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == TreeExpansionListener.class) {
        if (e == null) {
          e = new TreeExpansionEvent(this, path);
        }
        ((TreeExpansionListener) listeners[i + 1]).treeExpanded(e);
      }
    }
  }

  /**
   * Same pairwise backward walk as fireTreeExpanded, notifying collapse instead.
   */
  public void fireTreeCollapsed(TreePath path) {
    Object[] listeners = listenerList.getListenerList();
    TreeExpansionEvent e = null;
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == TreeExpansionListener.class) {
        if (e == null) {
          e = new TreeExpansionEvent(this, path);
        }
        ((TreeExpansionListener) listeners[i + 1]).treeCollapsed(e);
      }
    }
  }

  /**
   * Fills the table from the run: the active run, unless project options are skipped, loads its
   * step options list, and any other run loads its step iterator. It then syncs the checkpoint
   * text, the report checkbox and the incremental checkbox, and finally sets visibility.
   */
  private void populateOptions() {
    if (run != null) {
      Iterator options;
      if (!(skipProjectOptions) && m_project.isActiveRun(run)) {
        ArrayList projectOptions = run.getStepOptions(includeCompleted);
        optionsTable.reloadFromList(projectOptions, editable);
      } else {
        options = run.getRunStepsIterator();
        optionsTable.reloadProperties(options, editable);
      }


      // The chooser must already exist, which init ensures by creating it before the table.
      if (isIncrementalPathChanged()) {
        incrementalInput.setCheckpointText(run.getIncrementalDcp());
      }
      //Case: Auto incremental selection
      if (HSystem.showAutoIncrementalOptions() || ProjectSettings.isEnableIncrementalSynth()) {
        // Auto and incremental-synthesis modes hand the whole run to the chooser.
        incrementalInput.setRun(run);
      }

      // The report checkbox reflects whether the run has experiment info.
      runReportCheck.setSelected(run.hasExpInfo());

      if (run.isSynthesisRun() && ProjectSettings.isEnableIncrementalSynth()) {
        incrementalCheck.setSelected(run.isWriteIncrSynthDcp());
      }
    } else if (runs != null) {
      // Multi-run mode shows the first run's values; an empty collection would make next() throw
      // NoSuchElementException.
      ExperimentRun run = (ExperimentRun) runs.iterator().next();
      Iterator options;
      if (!(skipProjectOptions) && m_project.isActiveRun(run)) {
        ArrayList projectOptions = run.getStepOptions(includeCompleted);
        optionsTable.reloadFromList(projectOptions, editable);
      } else {
        options = run.getRunStepsIterator();
        optionsTable.reloadProperties(options, editable);
      }

      runReportCheck.setSelected(run.hasExpInfo());
      if (this.run.isSynthesisRun() && ProjectSettings.isEnableIncrementalSynth()) {
        incrementalCheck.setSelected(this.run.isWriteIncrSynthDcp());
      }
    }
    // The report checkbox is shown only for a single floorplan run while report configuration is
    // off.
    runReportCheck.setVisible(run != null && run.isFloorplanInFlow() && !ProjectSettings.isEnableReportConfiguration());
    incrementalLabel.setVisible(run != null);
    incrementalInput.setVisible(run != null);
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                                        Helper methods added for abstraction                                        //
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public void setToolbarHandler(ToolBar toolbarHandler) {
    // A null handler is stored but not attached to the table.
    this.toolbarHandler = toolbarHandler;
    if (toolbarHandler != null) {
      optionsTable.attachToolbar(this, toolbarHandler);
    }
  }

  public void updateToolbar() {
    optionsTable.updateToolbar();
  }

  /**
   * Does not call commit. It only tells the owner when something changed, and returns true in that
   * case.
   */
  public boolean commitIfChanged() {
    // False only when the owner is not dirty and nothing on the panel differs from the run;
    // otherwise the owner is told and true is returned.
    if (!owner.isDirtyFlag() && !hasSelectedOptions()) {
      return false;
    } else {
      owner.onOptionsChanged();
    }
    return true;
  }

  /**
   * Throws away the old combo and save button and builds new ones.
   */
  private void rebuildStrategyCombo() {
    strategyPanel.removeAll();
    if (designFlow != null) {
      strategyCombo = new StrategyEntryListener(this, designFlow, PAResourceKey2.ProgramOptionsPanelImpl_STRATEGY);
    } else {
      strategyCombo = new StrategyEntryRunListener(this, strategyId, PAResourceKey2.ProgramOptionsPanelImpl_STRATEGY);
    }
    if (currentStrategy != null) {
      // When the combo supplies a user copy of the current strategy, that copy becomes
      // currentStrategy.
      ExperimentStrategy strategy = strategyCombo.copyForUserStrategy(currentStrategy);
      if (strategy != null) {
        currentStrategy = strategy;
      }
      strategyCombo.setCurrentStrategy(currentStrategy);
      if (descriptionField != null) {
        String desc = currentStrategy.getDescription();
        // The run's own description is used when the strategy has no valid description; run must
        // be set at this point.
        if (!Strings.isValid(desc)) {
          desc = run.getDescription();
        }
        descriptionField.setText(desc);
        // Caret at 0 shows the start of a long description, and the tooltip carries the full text.
        descriptionField.setCaretPosition(0);
        descriptionField.setToolTipText(descriptionField.getText());
        descriptionField.setEditable(!strategyCombo.isFactoryStrategy(currentStrategy));
      }
    }
    strategyPanel.add(strategyCombo, BorderLayout.CENTER);
    strategyPanel.revalidate();
    // Points the strategy label's mnemonic at the new combo.
    strategyLabel.setLabelFor(strategyCombo);

    // The save button is recreated with each combo and wired to AddStrategyListener.
    ResourceJideButton btnSave = new ResourceJideButton(HIcon.SAVE.getIcon(), "Save Strategy As...", PAResourceKey2.ProgramOptionsPanelImpl_SAVE_STRATEGY_AS);
    btnSave.addActionListener(new AddStrategyListener(this));
    strategyPanel.add(btnSave, BorderLayout.EAST);
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                           Refresh Strategy options after strategy change                                           //
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public void refreshOptions(boolean showNotUsed) {
    // Keeping the original strategy reloads the run's own values, while choosing another one loads
    // that strategy's flow option pairs, always editable. For the active run, showNotUsed loads
    // every flow option pair instead of just the run's step options. Nothing happens without a
    // selection or a table.
    final ExperimentStrategy selectedStrategy = strategyCombo.getSelectedStrategy();
    if (selectedStrategy == null || optionsTable == null) {
      return;
    }

    Iterator options;
    if (selectedStrategy.isSameAs(currentStrategy)) {
      if (run != null) {
        // While the combo suppresses its selection, the active run is loaded as if project options
        // were not skipped.
        if ((strategyCombo.isSuppressingSelection() || !skipProjectOptions) && m_project.isActiveRun(run)) {
          if (showNotUsed) {
            optionsTable.reloadProperties(selectedStrategy.getFlowOptionPairs(includeCompleted), editable);
          } else {
            ArrayList projectOptions = run.getStepOptions(includeCompleted);
            optionsTable.reloadFromList(projectOptions, editable);
          }
        } else {
          optionsTable.reloadProperties(run.getRunStepsIterator(), editable);
        }
      } else if (runs != null) {
        // Multi-run mode again uses only the first run.
        ExperimentRun run1 = (ExperimentRun) runs.iterator().next();
        if (skipProjectOptions || !m_project.isActiveRun(run1)) {
          options = run1.getRunStepsIterator();
          optionsTable.reloadProperties(options, editable);
        } else {
          optionsTable.reloadProperties(selectedStrategy.getFlowOptionPairs(includeCompleted), editable);
          if (showNotUsed) {
            optionsTable.reloadProperties(selectedStrategy.getFlowOptionPairs(includeCompleted), editable);
          } else {
            ArrayList projectOptions = run1.getStepOptions(includeCompleted);
            optionsTable.reloadFromList(projectOptions, editable);
          }
        }
      }
    } else {
      optionsTable.reloadProperties(selectedStrategy.getFlowOptionPairs(includeCompleted), true);
    }
    if (descriptionField != null) {
      descriptionField.setText(selectedStrategy.getDescription());
      descriptionField.setCaretPosition(0);
      descriptionField.setToolTipText(descriptionField.getText());
      // Factory strategies leave the description read-only.
      descriptionField.setEditable(!strategyCombo.isFactoryStrategy(selectedStrategy));
      this.revalidate();
    }
    // Tells the owner when anything now differs.
    commitIfChanged();
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  //                               Mouse Handler Methods for right click popup                                          //
  ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public void mousePressed(MouseEvent e) {
  }

  /**
   * Any right-click release on a JComponent opens the popup, but only when a strategy is selected
   * and its flow is still supported.
   */
  public void mouseReleased(MouseEvent e) {
    if (SwingUtilities.isRightMouseButton(e) && e.getSource() instanceof JComponent) {
      ExperimentStrategy strategy = getStrategy();
      if ((strategy != null) && ExperimentManager.getInstance().isFlowSupported(strategy.getFlow())) {
        SwingUtils.showPopup(popupMenu, (JComponent) e.getSource(), e);
      }
    }
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  public void mouseClicked(MouseEvent e) {
  }

  /**
   * Descends through nested containers so every component, including the table and combo inside
   * their holders, reports clicks to this panel; components that are not containers get the
   * listener directly.
   */
  private void addMouseListenerRecursively(Container c) {
    c.addMouseListener(this);
    int topCount = c.getComponentCount();
    Component[] components = c.getComponents();
    for (int i = 0; i < topCount; i++) {
      if (components[i] instanceof Container) {
        addMouseListenerRecursively((Container) components[i]);
      } else {
        components[i].addMouseListener(this);
      }
    }
  }

  /**
   * Shows a warning dialog and returns false when the selected strategy's flow is no longer
   * supported.
   */
  final boolean isFlowSupported() {
    if (getFlow() == null) {
      return false; // no selected strategy, no flow, cannot test validity
    }
    if (!ExperimentManager.getInstance().isFlowSupported(getStrategy().getFlow())) {
      String msg = "Flow \'" + getStrategy().getFlow().toString() + "\' is no longer supported. " + "Please choose a supported flow (strategy) from" + " the strategy drop-down list.";
      MessageDialogs.showTypedMessage(projectTab.getActiveProjectTab().getTopLevelFrame(), msg, "Save Strategy As", JOptionPane.WARNING_MESSAGE);
      return false;
    } else {
      return true;
    }
  }

  /**
   * For these two event types, the run is reloaded later on the event thread with its own
   * strategy, and the panel is rebuilt.
   */
  public void handleEvent(FrameworkEvent event) {
    int type = event.getType();
    if (type == 154 || type == 155) {
      SwingUtilities.invokeLater(() -> loadRunWithoutStrategy(projectTab, run));
    }
  }

  /**
   * Relays the table's expansion event with this panel as the source.
   */
  public void treeExpanded(TreeExpansionEvent event) {
    fireTreeExpanded(event.getPath());
  }

  public void treeCollapsed(TreeExpansionEvent event) {
    fireTreeCollapsed(event.getPath());
  }

  /**
   * Manual checkpoint mode: neither incremental synthesis nor the auto-incremental options are on,
   * the same test commit uses before checking the checkpoint file.
   */
  boolean isCheckpointMode() {
    return !ProjectSettings.isEnableIncrementalSynth() && !HSystem.showAutoIncrementalOptions();
  }

  /**
   * Marks the run for reset, so the dialog commits the options when it closes.
   */
  void resetRun() {
    owner.setResetRequired(true);
  }

  public boolean isIncrementalSelected() {
    // Requires the checkbox that init creates.
    return incrementalCheck.isSelected();
  }

  public void setIncrementalLabel(String label) {
    incrementalLabel.setText(label);
  }

  public boolean isIncrementalVisible() {
    return incrementalCheck.isVisible();
  }

  public void resetStrategy() {
    // Rebuilds the user strategy entries of the current combo only.
    strategyCombo.rebuildUserNodes();
  }
}
