/*
 * Shows the design's timing constraints in a CardLayout panel that holds either a too-large notice
 * or the editor: a split pane with the constraint table (TimingContext) and an all-constraints
 * list, above Apply and Discard buttons bound to the table's actions. The view listens to the
 * timing model for command events and forwards queued and changed constraints to the table. Bulk
 * changes such as reload, batch delete and setConstraints detach the two panels as manager
 * listeners, change the model, then register them again, which also repopulates both panels once.
 * Close and save ask the user what to do with uncommitted table edits.
 */
package ui.views.xdc;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.editor.CodeEditorDocumentPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.MainWindow;
import ui.PlanAhead;
import ui.data.PAFloorplan;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.ConstrListener;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.Constraint;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.project.Project;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.ViewContext2;
import ui.views.treetable.XdcEditorViewerPanel;
import ui.views.validation.CommandListener;
import ui.views.timing.constraints2.ConstraintTablePanel;
import ui.views.timing.constraints2.TimingContext;

public class ConstraintsEditor extends BaseView implements CommandListener {

  private PAFloorplan floorplan;

  private TimingContext constraintsTable;
  private XdcEditorViewerPanel constraintsList;
  private JPanel buttonPanel;

  private JPanel cardPanel;
  /**
   * Card names tie each panel added in initLayout to the name showCard selects; both must match.
   */
  private static String EDITOR_CARD = "CONSTRAINTS_EDITOR";
  private static String TOO_LARGE_CARD = "CONSTRAINTS_TOO_LARGE";

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Ctor
  ///////////////////////////////////////////////////////////////////////////////////////////////

  public ConstraintsEditor(final ViewContext2 tab) {
    // The floorplan is stored before initLayout because initLayout reads its timing model to pick
    // the first card; the command listener added afterwards is removed in cleanup.
    super(ViewType.XDC_EDITOR, tab);

    this.floorplan = tab.getFloorplan();
    assert (floorplan != null);
    initLayout();
    /* register listener */
    this.floorplan.getTimingModel().addCommandListener(this);
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Plumbing
  ///////////////////////////////////////////////////////////////////////////////////////////////

  public ViewContext getDesignTab() {
    // Both accessors cast the same base tab field; a tab not implementing the requested type fails
    // with ClassCastException.
    return (ViewContext)m_baseTab;
  }

  public ViewContext2 getFloorplanWorkspace() {
    return (ViewContext2)m_baseTab;
  }

  public XdcEditorViewerPanel getConstraintsList() {
    return constraintsList;
  }

  public TimingContext getConstraintsTable() {
    return constraintsTable;
  }

  public PAFloorplan getFloorplan() {
    return floorplan;
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // Layout
  ///////////////////////////////////////////////////////////////////////////////////////////////

  private void initLayout() {
    // The too-large card is added first, which also makes it the card CardLayout shows until
    // showCard runs.
    cardPanel = new JPanel(new CardLayout());
    cardPanel.add(createTooLargePanel(getFloorplanWorkspace().getProject()), TOO_LARGE_CARD);

    // All Constraints Panel
    constraintsList = new XdcEditorViewerPanel(this,false);

    // Constraints table
    this.constraintsTable = new TimingContext(this);

    // The table already exists at this point, and it must exist before createButtonPanel, whose
    // buttons take its apply and cancel actions.
    final ThemedSplitPane splitPane = new ThemedSplitPane(SwingConstants.HORIZONTAL);
    splitPane.setShowGripper(true);
    splitPane.setProportionalLayout(true);
    splitPane.add(constraintsTable);
    splitPane.add(new ResourceTitledPanel(
      "All Constraints",
      constraintsList));
    // With proportional layout the first pane, the table, gets 0.6 of the split and the list the
    // remaining 0.4.
    splitPane.setProportions(new double[] { 0.6 });

    final JPanel editorPanel = new JPanel(new BorderLayout());

    buttonPanel = createButtonPanel();
    editorPanel.add(buttonPanel, BorderLayout.SOUTH);

    editorPanel.add(splitPane, BorderLayout.CENTER);
    cardPanel.add(editorPanel, EDITOR_CARD);

    setLayout(new BorderLayout());
    add(cardPanel, BorderLayout.CENTER);

    // An over-limit timing model selects the notice, otherwise the editor card.
    showCard(getFloorplan().getTimingModel().isOverLimit());

  }

  public void showCard(final boolean tooLarge) {
    final CardLayout cl = (CardLayout)(cardPanel.getLayout());
    cl.show(cardPanel, tooLarge ? TOO_LARGE_CARD : EDITOR_CARD);
  }

  public static JPanel createTooLargePanel(final Project project) {
    final JPanel panel = new JPanel(new BorderLayout());
    final HLabel label;
    // The extra hint to use a text editor appears only for a project that is neither transient nor
    // read-only and has constraint files.
    if (!project.isTransient() && !project.isReadOnly() && project.hasConstraintFiles()) {
      label =
        new HLabel(
          "Timing constraints are too large in this design. Please use a text editor to view them.",
          PaResourceKeysTtoZ.XdcEditorView_TIMING_CONSTRAINTS_TOO_LARGE_IN);
    } else {
      label = new HLabel("Timing constraints are too large in this design.",
        PaResourceKeysTtoZ.XdcEditorView_TIMING_CONSTRAINTS_TOO_LARGE_IN_THIS_DESIGN);
    }
    label.setHorizontalAlignment(SwingConstants.CENTER);
    panel.add(label, BorderLayout.CENTER);
    return panel;
  }

  private JPanel createButtonPanel() {
    // The field is assigned here as well as by the caller; both end up holding the same panel.
    buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 4, 4));
    buttonPanel.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());
    String tooltip = "Apply all changes to XDC constraints";
    buttonPanel.add(new ResourceButton2(constraintsTable.getApplyAction(),
      PaResourceKeysTtoZ.XdcEditorView_APPLY_ALL_CHANGES_TO_XDC_CONSTRAINTS));

    tooltip = "Discard all changes to XDC constraints";
    buttonPanel.add(new ResourceButton2(constraintsTable.getCancelAction(),
      PaResourceKeysTtoZ.XdcEditorView_DISCARD_ALL_CHANGES_TO_XDC_CONSTRAINTS));

    return buttonPanel;
  }

  public void updateConstraint(final Constraint updatedConstraint, final boolean fromFloorplanEditor) {
    constraintsTable.onConstraintChanged(updatedConstraint, fromFloorplanEditor);
  }

  public void removeConstraint(final ConstrCategory removedCategory) {
    constraintsTable.removeItem(removedCategory);
  }

  /**
   * Drops panel contents and listeners, then clears and reloads the timing model; with register
   * false the panels stay detached and empty until register is called.
   */
  public void reload(final boolean register) {
    constraintsList.reloadConstraints();
    constraintsTable.onCleared();
    unregister();
    // reload constraints
    final ConstraintManager timing = getFloorplan().getTimingModel();
    timing.clear();
    timing.load();
    // re-add listeners after clearing the constraints
    if (register) {
      register();
    }
  }

  public void unregister() {
    final ConstraintManager timing = getFloorplan().getTimingModel();
    // The table is cast to ConstrListener for removal, matching the cast used when register adds
    // it.
    timing.removeManagerListener((ConstrListener)constraintsTable);
    timing.removeManagerListener(constraintsList.getConstraintsPanel());
  }

  /**
   * Deletes many constraints by id at once: the panels stop listening while the timing model
   * removes them, then are repopulated once instead of being told of each removal.
   */
  public void deleteConstraintsBatch(final ArrayList ids) {
    final ConstraintManager timing = getFloorplan().getTimingModel();
    unregister();
    timing.removeConstraints(ids);
    register();
  }

  /**
   * Reattaches both panels, then rebuilds them from the model and refreshes their actions; this
   * rebuild is why bulk operations end with register instead of relying on per-constraint events.
   */
  public void register() {
    final ConstraintManager timing = getFloorplan().getTimingModel();
    timing.addManagerListener((ConstrListener)constraintsTable);
    timing.addManagerListener(constraintsList.getConstraintsPanel());
    constraintsList.getConstraintsPanel().loadConstraints();
    constraintsTable.reloadFloorplan();
    refreshAll();
  }

  /**
   * Replaces the model's constraints with the loaded collection, using the same detach, change,
   * register sequence as reload.
   */
  public void setConstraints(final Collection loadedXdcConstrs) {
    constraintsList.reloadConstraints();
    constraintsTable.onCleared();
    unregister();
    final ConstraintManager timing = getFloorplan().getTimingModel();
    timing.setConstraints(loadedXdcConstrs);
    register();
  }

  /**
   * A null command does nothing; otherwise its action command is run through runCommand.
   */
  public static void runTimingCommand(final ViewContext2 floorplanTab, final SdcCommand command) {
    if (command != null) {
      runCommand(floorplanTab, toCommand(command));
    }
  }

  /**
   * Maps one SdcCommand to its XDC action, e.g. SET_MAX_DELAY gives XDC_SET_MAXIMUM_DELAY and
   * RENAME_AUTO_DERIVED_CLOCK gives XDC_CREATE_GENERATED_CLOCK_RENAME; any value without a case
   * returns null, while a null argument throws NullPointerException from the switch.
   */
  public static ActionCommand toCommand(final SdcCommand command) {
    switch (command) {
    case CREATE_CLOCK: {
      return ActionCommand.XDC_CREATE_CLOCK;
    }
    case CREATE_GENERATED_CLOCK: {
      return ActionCommand.XDC_CREATE_GENERATED_CLOCK;
    }
    case RENAME_AUTO_DERIVED_CLOCK: {
      return ActionCommand.XDC_CREATE_GENERATED_CLOCK_RENAME;
    }
    case SET_CLOCK_LATENCY: {
      return ActionCommand.XDC_SET_CLOCK_LATENCY;
    }
    case SET_CLOCK_UNCERTAINTY: {
      return ActionCommand.XDC_SET_CLOCK_UNCERTAINTY;
    }
    case SET_CLOCK_SENSE: {
      return ActionCommand.XDC_SET_CLOCK_SENSE;
    }
    case SET_CLOCK_GROUPS: {
      return ActionCommand.XDC_SET_CLOCK_GROUPS;
    }
    case SET_INPUT_DELAY: {
      return ActionCommand.XDC_SET_INPUT_DELAY;
    }
    case SET_OUTPUT_DELAY: {
      return ActionCommand.XDC_SET_OUTPUT_DELAY;
    }
    case SET_DATA_CHECK: {
      return ActionCommand.XDC_SET_DATA_CHECK;
    }
    case SET_CASE_ANALYSIS: {
      return ActionCommand.XDC_SET_CASE_ANALYSIS;
    }
    case SET_FALSE_PATH: {
      return ActionCommand.XDC_SET_FALSE_PATH;
    }
    case SET_MULTICYCLE_PATH: {
      return ActionCommand.XDC_SET_MULTICYCLE_PATH;
    }
    case SET_MAX_DELAY: {
      return ActionCommand.XDC_SET_MAXIMUM_DELAY;
    }
    case SET_MIN_DELAY: {
      return ActionCommand.XDC_SET_MINIMUM_DELAY;
    }
    case GROUP_PATH: {
      return ActionCommand.XDC_GROUP_PATH;
    }
    case SET_MAX_FANOUT: {
      return ActionCommand.XDC_SET_MAX_FANOUT;
    }
    case SET_INPUT_JITTER: {
      return ActionCommand.XDC_SET_INPUT_JITTER;
    }
    case SET_SYSTEM_JITTER: {
      return ActionCommand.XDC_SET_SYSTEM_JITTER;
    }
    case SET_EXTERNAL_DELAY: {
      return ActionCommand.XDC_SET_EXTERNAL_DELAY;
    }
    case SET_DISABLE_TIMING: {
      return ActionCommand.XDC_SET_DISABLE_TIMING;
    }
    case SET_BUS_SKEW: {
      return ActionCommand.XDC_SET_BUS_SKEW;
    }
    case SET_MAX_TIME_BORROW: {
      return ActionCommand.XDC_SET_MAX_TIME_BORROW;
    }
    }
    return null;
  }

  public static void runCommand(final ViewContext2 floorplanTab, final ActionCommand cmdName) {
    // Nothing runs while the tab reports background progress; a null command, a missing handler or
    // one that cannot run is also skipped without notice.
    if (floorplanTab.checkBackgroundProgressBar())
      return;
    if (cmdName != null) {
      final CommandHandler cmdObj = floorplanTab.findCommand(cmdName);
      if (cmdObj != null && cmdObj.canRunCommand()) {
        cmdObj.runCommand();
      }
    }
  }

  /**
   * Returns 0 for a null category or one without a table tab, otherwise that tab's leading row
   * count.
   */
  public int getConstraintCount(final SdcCommand category) {
    int count = 0;
    if (category != null) {
      final ConstraintTablePanel tab = constraintsTable.getItemView(category);
      if (tab != null) {
        count = tab.getLeadingRowCount();
      }
    }
    return count;
  }

  /**
   * Null checks let this run even if a panel has not been built.
   */
  public void refreshAll() {
    if (constraintsList != null)
      constraintsList.updateActions();
    if (constraintsTable != null)
      constraintsTable.updateActions();
  }

  @Override
  public void updateToolbar() {
    super.updateToolbar();
    if (constraintsTable != null) {
      constraintsTable.updateToolbar();
    }
  }

  /**
   * Sets the editor title to xdc editor view name; adds "*" to the title if constraints have uncommitted changes.
   */
  public void updateTitle() {
    //check if there is any constraints currently not being applied
    String title = ViewType.XDC_EDITOR.getName();
    if (hasUncommittedChanges()) {
      title += " *";
    }

    setWorkspaceTitle(title);

    // The document pane entry named after this workspace gets the new title and is updated so its
    // caption shows the marker; any missing link in that chain skips the update.
    if (m_baseTab != null) {
      final CodeEditorDocumentPane docPane = m_baseTab.getWorkspace().getDocumentPane();
      if (docPane != null) {
        final DocumentComponent document = docPane.getDocument(getWorkspaceName());
        if (document != null) {
          document.setTitle(getWorkspaceTitle());
          docPane.updateDocument(getWorkspaceName());
        }
      }
    }
  }

  /**
   * Reports no changes while the table has not been created.
   */
  public boolean hasUncommittedChanges() {
    return constraintsTable != null ? constraintsTable.hasUncommittedChanges() : false;
  }

  /**
   * Returns true when nothing is uncommitted. Otherwise background progress refuses the close; Yes
   * applies the model's changes and returns false, keeping the view open; No clears and reloads
   * the model, discarding edits, and returns true; any other answer returns false with edits kept.
   */
  public boolean confirmClose() {
    //check if there is any constraints currently not being applied
    boolean okToClose = true;
    if (constraintsTable.hasUncommittedChanges()) {
      if (m_baseTab.checkBackgroundProgressBar()) {
        return false;
      }

      //ok, pop up a dialog box asking whether the user wants to apply the changes
      PlanAhead planAhead = PlanAhead.sharedInstance();
      final MainWindow rootWindow = planAhead.getActiveMainWindow();
      final int choice =
        MessageDialogs.showConfirmDialog(rootWindow, "There are uncommitted timing constraints.\n     \n"
          + "Do you want to apply the constraints before closing?", "Timing Constraints", 1);
      if (choice == JOptionPane.YES_OPTION) {
        ConstraintManager timingModel = getFloorplan().getTimingModel();
        timingModel.applyChanges(true, true);
        okToClose = false;
      }
      //delete all changes
      else if (choice == JOptionPane.NO_OPTION) {
        final ConstraintManager timing = getFloorplan().getTimingModel();
        timing.clear();
        timing.load();
        okToClose = true;
      } else {
        //user canceled, don't apply but don't delete changes
        okToClose = false;
      }
    }
    return okToClose;
  }

  /**
   * This view never reports itself invalid.
   */
  @Override
  public boolean isInvalid() {
    return false;
  }

  /**
   * Returns the dialog answer when edits are pending, running the table's apply action with a null
   * event on Yes; with nothing pending it returns NO_OPTION.
   */
  public int confirmSave() {
    if (constraintsTable.hasUncommittedChanges()) {
      final int response =
          MessageDialogs.showConfirmDialog(
            m_baseTab.getTopLevelFrame(),
            "There are uncommitted timing constraints.\n" +
        		"Do you want to apply the constraints before saving?",
            "Apply Timing Constraints", 1);

      if (response == JOptionPane.YES_OPTION) {
        constraintsTable.getApplyAction().actionPerformed(null);
      }
      return response;
    } else
      return JOptionPane.NO_OPTION;
  }

  @Override
  public void cleanup() {
    // Removes the command listener added in the constructor and cleans up both panels before the
    // base view.
    this.floorplan.getTimingModel().removeCommandListener(this);
    constraintsList.cleanup();
    constraintsTable.cleanup();

    super.cleanup();
  }

  ///////////////////////////////////////////////////////////////////////////////////////////////
  // implements CommandListener
  ///////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void notifyFinished() {
  }

  /**
   * Queued and changed constraints both reach the table with the same true flag that
   * updateConstraint passes as fromFloorplanEditor; notifyItemChanged ignores selectInEditor, and
   * the other notifications are ignored.
   */
  @Override
  public void notifyQueueChanged(final Constraint constraint) {
    constraintsTable.onConstraintChanged(constraint, true);
  }

  @Override
  public void notifyFlagsChanged(final boolean updateOnly, final boolean updateXdc) {
  }

  @Override
  public void notifyStateChanged(final boolean active) {
  }

  @Override
  public void notifyItemChanged(final Constraint constraint, final boolean selectInEditor) {
    constraintsTable.onConstraintChanged(constraint, true);
  }

}
