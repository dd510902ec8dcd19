/*
 * Base for the timing constraint wizard's pages. Each page lists the SDC command types it owns and
 * loads its category through a LoadDataTask shown in a TaskDialog. Checked constraints are applied
 * by passing their names to the wizard's runConstraints. Applying first registers the page as a
 * file listener on the constraint model. Its callbacks then either finish the page or hand the
 * page's entry version back to the timing model, and each overridden callback except taskEnded
 * detaches the page. dataVersion holds the timing model's max id at page entry.
 */
package ui.dlg.constraints;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.CommandsProcessor;
import ui.data.common.ProjectSettings;
import ui.data.timing.io.constraint.ConstraintCategory;
import ui.data.timing.io.constraint.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.dlg.common.TaskDialog;
import ui.dlg.report2.ObjectSelection;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.html.HTMLUtils;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.swing.SwingUtils;
import ui.views.validation.ViewListener;
import ui.views.xdc.ConstraintsEditor;

public abstract class DialogCallback extends ResourceWizardPage implements ChangeListener, TaskEndedListener, ViewListener {
  /**
   * When false, finishPage keeps the current page instead of moving on, then sets this back to
   * true.
   */
  protected boolean goNext = true;
  /**
   * While true, flushPendingNavigation hands dataVersion to recordPageVisit once and then clears
   * this flag.
   */
  protected boolean navigationPending;
  /**
   * When set, this takes precedence over next-page navigation in tryAdvance, clearConstraints and
   * finishPage. setupWizardButtons clears it on each entry.
   */
  protected boolean returnToSummary = false;
  /**
   * Holds the result of the last constraint load, written by LoadDataTask.runTask.
   */
  protected int taskResult = 0;
  protected ArrayList constraintTypes = new ArrayList();
  protected ArrayList selectedItems = new ArrayList();
  protected ArrayList processedNames = new ArrayList();
  /**
   * Set by beginProcessing and BackAction. reloadContent passes it to the load task as
   * forceReload.
   */
  protected boolean processing = false;
  /**
   * False until the first setupWizardButtons call. That first call only sets this flag, and later
   * calls reload the content.
   */
  protected boolean initialized = false;
  /** Set once the page has written its selections into the timing API. */
  protected boolean dirty = false;
  /**
   * Timing model max id captured at construction. A page that moves on resets it on the next page
   * just before showing it.
   */
  protected int dataVersion;
  
  final DialogContext wizard;

  DialogCallback(DialogContext c, String title, String description, HResource resource) {
    super(title, description, resource);
    wizard = c;
    initPaneSettings();
    String moreInfo = "More info";
    setDescriptionAndResource(describeWithMoreInfo(), PaResourceKeysTtoZ.TimingConstraintsWizard_MORE_INFO);
    navigationPending = false;
    dataVersion = c.floorplan.getTimingModel().getMaxId();
  }

  public String describeWithMoreInfo()
  {
    // The link text is "More info", and its target is the page type's title.
    String link = HTMLUtils.createHyperLink("More info", getPageType().getTitle());
    return getDescription() + " " + link;
  }

  public void cleanup() {
  }

  public ArrayList getProcessedNames() {
    return this.processedNames;
  }
  
  protected void setNavigationPending(boolean navigationPending) {
    this.navigationPending = navigationPending;
  }
  
  protected boolean isNavigationPending() {
    return this.navigationPending;
  }
  
  protected boolean isEditing() {
    return false;
  }
  
  protected void flushPendingNavigation() {
    if (isNavigationPending()) {
      recordPageVisit(getDataVersion());
      setNavigationPending(false);
    }
  }
  
  protected void recordPageVisit(int i) {
    // Called with this page's own dataVersion from flushPendingNavigation, and with the last
    // visited page's version from BackAction.
    this.wizard.floorplan.getTimingModel().removeAfter(this, i);
  }

  protected void initPaneSettings() {
    // Left-pane bits come from the first letter of the setting, case ignored. 'h' gives 8, 's'
    // gives 4, 'b' gives both (12), and any other letter gives 0.
    int items = 0;
    String mode = ProjectSettings.getTcwLeftPaneMode();
    if ((mode.toLowerCase().startsWith("h")) || (mode.toLowerCase().startsWith("b")))
      items |= 8;
    if ((mode.toLowerCase().startsWith("s")) || (mode.toLowerCase().startsWith("b")))
      items |= 4;
    setLeftPaneItems(items);
    // The help text is the captured result of create_clock -help, run without echoing the command.
    CommandsProcessor.sharedInstance().execDontEchoTclCommand("create_clock -help");
    setHelpText(CommandsProcessor.sharedInstance().getResult());
    
    // This relies on the constructor assigning wizard before calling initPaneSettings.
    this.wizard.setStepsPaneNavigable(ProjectSettings.isEnableTcwLeftPaneNavigation());
  }
  
  public SdcCommand getConstraintType()
  {
    // An empty type list gives UNSUPPORTED; otherwise the first type added wins. For example,
    // SET_CLOCK_GROUPS added before SET_FALSE_PATH gives SET_CLOCK_GROUPS.
    return this.constraintTypes.size() == 0 ? SdcCommand.UNSUPPORTED : (SdcCommand)this.constraintTypes.get(0);
  }

  public void setReturnToSummary(boolean returnToSummary) {
    this.returnToSummary = returnToSummary;
  }
  
  public int getDataVersion() {
    return this.dataVersion;
  }
  
  public void setDataVersion(int dataVersion) {
    this.dataVersion = dataVersion;
  }
  
  public ArrayList getConstraintTypes()
  {
    return this.constraintTypes;
  }

  public abstract ClockGroupPanelBase getWizardPanel();

  public abstract PageType getPageType();
  
  public abstract ConstraintCategory getConstraintCategory();

  public abstract JComponent createWizardContent();

  protected void reloadContent() {
    // The panel is refreshed first, then the category is reloaded with processing as the force
    // flag and with the SDC file list refreshed afterwards.
    getWizardPanel().refreshExisting();
    runLoadTask(getConstraintCategory(), this.processing, true);
  }
  
  public void loadCategory(ConstraintCategory category, boolean forceReload) {
    runLoadTask(category, forceReload, false);
  }
  
  public Vector listSdcFiles()
  {
    return ObjectSelection.queryObjects(this.wizard.floorplan.getProject().getActiveDesign(), "*", false, false, true, true, "sdc", "");
  }

  public void runLoadTask(ConstraintCategory category, boolean forceReload, boolean refreshFiles) {
    // The page becomes the wizard's active page before the load starts, and the dialog's cancel is
    // disabled to match the task's canCancelTask.
    this.wizard.setActivePage(this);
    LoadDataTask h = new LoadDataTask(this, category, forceReload, refreshFiles);
    TaskDialog taskDialog = new TaskDialog(this, h, false);
    taskDialog.disableCancel();
    taskDialog.startLongTask();
  }

  public int getTaskResult() {
    return this.taskResult;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    // Event 3301 enables a button and 3302 disables it, as setNextEnabled shows. Finish follows
    // checkAll(true) and is updated on a later turn of the Swing event thread.
    SwingUtilities.invokeLater(() -> fireButtonEvent(checkAll(true) ? 3301 : 3302, "FINISH"));
  }

  @Override
  public void setupWizardButtons()
  {
    setReturnToSummary(false);
    // Only the first entry skips reloadContent.
    if (this.initialized) {
      reloadContent();
    }
    else {
      this.initialized = true;
    }
    configureNavButtons();
    configureBackButton();
    requestFocus();
    // A new NextAction, and in configureBackButton a new BackAction, are installed on each entry
    // so the buttons act on this page.
    this.wizard.setNextAction(new NextAction(this, "Next >"));
  }

  /** Whether the page's table offers filtering; pages that filter override it. */
  protected boolean isFilterEnabled() {
    return false;
  }

  protected void configureNavButtons() {
    // Finish is first sent 3302 (disable) and then 3300. Skip to Finish, Next and Cancel each get
    // 3299 and then 3301 (enable), and Next finally gets 3307.
    fireButtonEvent(3302, "FINISH");
    fireButtonEvent(3300, "FINISH");
    fireButtonEvent(3299, "Skip to Finish >>");
    fireButtonEvent(3301, "Skip to Finish >>");
    fireButtonEvent(3299, "NEXT");
    fireButtonEvent(3299, "CANCEL");
    fireButtonEvent(3301, "NEXT");
    fireButtonEvent(3301, "CANCEL");
    fireButtonEvent(3307, "NEXT");
  }

  protected void configureBackButton() {
    AbstractButton backButton = (AbstractButton)this.wizard.buttonPanel.getButtonByName("BACK");
    backButton.addChangeListener(new BackButtonMnemonicListener(this, backButton));
    fireButtonEvent(3299, "BACK");
    fireButtonEvent(3301, "BACK");
    this.wizard.setBackAction(new BackAction(this, "< Back"));
  }

  public abstract boolean checkAll(boolean flag);

  protected ArrayList getSelectedConstraints() {
    ArrayList selected = new ArrayList();
    // Keeps, in model order, the constraints whose type is in this page's types; an empty type
    // list selects nothing.
    ArrayList allConstraints = this.wizard.getConstraintModel().getConstraints();
    ArrayList types = getConstraintTypes();
    for (Constraint constraint : (ArrayList<Constraint>) allConstraints) {
      if (types.contains(constraint.getType()))
        selected.add(constraint);
    }
    return selected;
  }

  protected ArrayList collectDocumentedNames(ArrayList list) {
    ArrayList names = new ArrayList();
    for (Constraint constraint : (ArrayList<Constraint>) list) {
      if ((constraint instanceof BaseConstraint) && ((BaseConstraint)constraint).isDirty()) {
        names.add(constraint.getName());
      }
    }
    return names;
  }

  protected boolean isLongTaskRunning() {
    return HSystem.isLongTaskReallyRunning();
  }

  protected void tryAdvance() {
    // Nothing happens while a long task runs, so a repeated Next cannot start a second apply.
    if (isLongTaskRunning()) {
      return;
    }
    ArrayList selected = getSelectedConstraints();
    // With nothing selected, the page moves on without applying anything. The next page first gets
    // the current max id as its entry version.
    if (selected.size() == 0) {
      if (this.returnToSummary) {
        this.wizard.setCurrentPage(this.wizard.summaryPage);
      } else {
        if ((this.wizard.getNextPage() instanceof DialogCallback)) {
          ((DialogCallback)this.wizard.getNextPage()).setDataVersion(this.wizard.floorplan.getTimingModel().getMaxId());
        }
        this.wizard.setCurrentPage(this.wizard.getNextPage()); }
    } else if (hasChanged()) {
      if (checkAll(false))
        applyConstraints(selected);
      else
        setReturnToSummary(false);
    } else {
      setReturnToSummary(false);
    }
  }

  protected boolean hasChanged() {
    return true;
  }

  /**
   * None of the page's constraints is selected: nothing is applied, and the wizard moves on as
   * tryAdvance does, to the summary if returnToSummary is set, otherwise to the next page.
   */
  protected void clearConstraints() {
    this.selectedItems.clear();
    if (this.returnToSummary) {
      this.wizard.setCurrentPage(this.wizard.summaryPage);
    } else {
      if ((this.wizard.getNextPage() instanceof DialogCallback)) {
        ((DialogCallback)this.wizard.getNextPage()).setDataVersion(this.wizard.floorplan.getTimingModel().getMaxId());
      }
      this.wizard.setCurrentPage(this.wizard.getNextPage());
    }
  }

  protected void setNextEnabled(boolean enabled) {
    fireButtonEvent(enabled ? 3301 : 3302, "NEXT");
  }

  protected void setFinishEnabled(boolean enabled) {
    fireButtonEvent(enabled ? 3301 : 3302, "FINISH");
  }

  protected void applySelection(ArrayList list, boolean goNext) {
    this.goNext = goNext;
    applyConstraints(list);
  }

  protected void applyConstraints(ArrayList list) {
    // selectedItems is replaced, not appended to, before processSelection sees it. processedNames,
    // by contrast, grows with every apply.
    this.selectedItems.clear();
    this.selectedItems.addAll(list);
    beginProcessing();
    if (!list.isEmpty()) {
      ArrayList names = new ArrayList(list.size());
      names.addAll(collectDocumentedNames(list));
      this.processedNames.addAll(names);
      // The page listens only when the list is non-empty. With an empty list, it stops after
      // processSelection and neither runs anything nor finishes.
      this.wizard.constraintModel.addFileListener(this);
      applyLoadedConstraints(names);
    }
  }

  @Override
  public void taskEnded(int code) {
  }

  /**
   * setShowDialogs and setLogEnabled finish the page. setAutoApply and setDryRun flush the pending
   * entry version. setStopOnError and setVerbose only detach the page.
   */
  @Override
  public void setShowDialogs(boolean show) {
    finishPage();
    this.wizard.constraintModel.removeFileListener(this);
  }

  @Override
  public void setAutoApply(boolean auto) {
    flushPendingNavigation();
    this.wizard.constraintModel.removeFileListener(this);
  }

  @Override
  public void setStopOnError(boolean stop) {
    this.wizard.constraintModel.removeFileListener(this);
  }

  @Override
  public void setLogEnabled(boolean log) {
    finishPage();
    this.wizard.constraintModel.removeFileListener(this);
  }

  @Override
  public void setDryRun(boolean dryRun) {
    flushPendingNavigation();
    this.wizard.constraintModel.removeFileListener(this);
  }

  @Override
  public void setVerbose(boolean verbose) {
    this.wizard.constraintModel.removeFileListener(this);
  }

  /** A finished run finishes the page, like setShowDialogs. */
  @Override
  public void onDone(boolean update) {
    finishPage();
    this.wizard.constraintModel.removeFileListener(this);
  }

  /** A failed run restores the pending entry version, like setAutoApply. */
  @Override
  public void onFailed(boolean update) {
    flushPendingNavigation();
    this.wizard.constraintModel.removeFileListener(this);
  }

  /** A cancelled run only detaches this page. */
  @Override
  public void onCancelled(boolean update) {
    this.wizard.constraintModel.removeFileListener(this);
  }
  
  protected void applyLoadedConstraints(ArrayList list) {
    if (!list.isEmpty()) {
      // The XDC editor, if one exists, is unregistered before the run. finishPage reloads it
      // afterwards.
      ConstraintsEditor editor = this.wizard.viewContext.getViewManager().getXdcEditor();
      if (editor != null) {
        editor.unregister();
      }
      this.wizard.runConstraints(list);
    }
    else {
      // No dirty names were collected, so the page detaches at once and finishes without running
      // anything.
      this.wizard.constraintModel.removeFileListener(this);
      finishPage();
    }
  }

  protected void beginProcessing()
  {
    this.processing = true;
    processSelection(this.selectedItems);
  }

  protected abstract void processSelection(ArrayList list);

  protected void finishPage()
  {
    // shouldRefreshDesign is false unless a subclass overrides it.
    if (shouldRefreshDesign()) {
      this.wizard.viewContext.refreshDesign();
    }
    ConstraintsEditor editor = this.wizard.viewContext.getViewManager().getXdcEditor();
    if (editor != null) {
      editor.reload(true);
    }
    if (this.returnToSummary) {
      this.wizard.setCurrentPage(this.wizard.summaryPage);
    } else if (this.goNext) {
      // Before leaving, the next page's entry version is set to the current max id, which includes
      // what this page just applied.
      if ((this.wizard.getNextPage() instanceof DialogCallback)) {
        ((DialogCallback)this.wizard.getNextPage()).setDataVersion(this.wizard.floorplan.getTimingModel().getMaxId());
      }
      this.wizard.setCurrentPage(this.wizard.getNextPage());
    } else {
      // A false goNext keeps the page once; it is then reset to true for the next apply.
      this.goNext = true;
    }
  }

  public AbstractButton getSkipToFinishButton() {
    return (AbstractButton)this.wizard.getButtonPanel().getButtonByName("Skip to Finish >>");
  }

  final void disableButtonsAndAdvance() {
    // The Next button's cursor and each button's enabled state are saved, so only buttons enabled
    // now are disabled and restored later. Cancel is always disabled and re-enabled.
    Cursor cursor = this.wizard.getNextButton().getCursor();
    boolean enabled = this.wizard.getNextButton().isEnabled();
    boolean enabled1 = this.wizard.getBackButton().isEnabled();
    boolean enabled2 = this.wizard.getFinishButton().isEnabled();
    boolean enabled3 = getSkipToFinishButton().isEnabled();
    if (enabled) {
      this.wizard.getNextButton().setEnabled(false);
      SwingUtils.setWaitCursor(this.wizard.getNextButton());
    }
    if (enabled1) {
      this.wizard.getBackButton().setEnabled(false);
      SwingUtils.setWaitCursor(this.wizard.getBackButton());
    }
    if (enabled2) {
      this.wizard.getFinishButton().setEnabled(false);
    }
    if (enabled3) {
      getSkipToFinishButton().setEnabled(false);
    }
    this.wizard.getCancelButton().setEnabled(false);

    // tryAdvance runs on a later event-thread turn, after the buttons are disabled and the wait
    // cursors are set. Next is re-enabled only if the wizard has a next page, and Back also gets
    // Next's saved cursor.
    SwingUtilities.invokeLater(() -> {
      tryAdvance();
      if (enabled)
      {
        this.wizard.getNextButton().setEnabled(this.wizard.hasNextPage());
        this.wizard.getNextButton().setCursor(cursor);
      }
      if (enabled1) {
        this.wizard.getBackButton().setEnabled(enabled1);
        this.wizard.getBackButton().setCursor(cursor);
      }
      if (enabled2) {
        this.wizard.getFinishButton().setEnabled(true);
      }
      if (enabled3) {
        getSkipToFinishButton().setEnabled(true);
      }

      this.wizard.getCancelButton().setEnabled(true);
    });
  }

  protected boolean shouldRefreshDesign()
  {
    return false;
  }
}
