/*
 * Runs a multi-page wizard dialog that builds timing constraints on the active floorplan, then
 * commits or discards them when it closes. The constructor records the constraint count, whether
 * the design already had unsaved changes, and which timing results are current. runInitTask then
 * creates the constraint model, fixes a baseline count and registers this dialog as a command
 * listener of the timing model. Pages call back through this context for the model, the editor and
 * constraint runs. Cancel and Finish both compare counts with the opening snapshot, end the wizard
 * session through timingi, and call cleanup, which removes the listeners and the busy state.
 */
package ui.dlg.constraints;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;

import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.MainWindow;
import ui.PlanAhead;
import ui.sdc.SdcCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.ProjectSettings;
import ui.data.design.SourceFile;
import ui.data.timing.ReportKind;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.GeneratedClockInfo;
import ui.data.timing.sdc.MulticyclePathSource;
import ui.data.timing.sdc.NamedLabel;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SimpleClock;
import ui.data.timing.io.constraint.ConstraintModel;
import ui.data.timing.io.constraint.ConstraintsWizard;
import ui.data.timing.timingi;
import ui.dlg.common.TaskDialog;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.EventSuspender;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.ResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.help.AppEnvironment;
import ui.utils.help.ComponentFactory;
import ui.utils.jide.wizard.TitledBannerPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.views.ViewContext;
import ui.views.timing.TimingReportTab;
import ui.views.axis.SlackHistogramView;
import ui.views.clockinteraction.ClockInteractionView;
import ui.views.xdc.ConstraintsEditor;
import ui.views.validation.CommandListener;

/**
 * Wizard dialog for creating timing constraints.
 */
public class DialogContext extends ui.utils.jide.wizard.TimingWizardDialog
      implements HTclEventListener, CommandListener {

   /**
    * Used as the dialog title and inside the discard prompt on cancel.
    */
   private static final String TITLE = "Timing Constraints Wizard";
   final PAFloorplan floorplan;
   final ViewContext viewContext;
   /**
    * Constraint count taken when the dialog opened; onFinish, countNewConstraints and the clock
    * creation page measure additions against it.
    */
   int initialConstraintCount;
   /**
    * -1 means no baseline has been taken yet: InitTask fills it from sumTypeCounts, and cancel or
    * finish set it to 0.
    */
   int baselineCount = -1;
   /**
    * Only grows, as recordPageVisit sees pages with higher indexes; isLastPage compares against
    * it.
    */
   private int furthestPageIndex = 0; // 0-based
   /**
    * Whether the design had unsaved changes before the wizard opened; if it had none, cancel
    * reverts the design's unsaved changes.
    */
   private boolean designModified;
   boolean firstRun;  // wizard is prepared only by the first init task
   private SourceFile sourceFile;
   /**
    * Pairs of a report name with either its results or a ReportKind, collected at construction and
    * used to mark those views fresh again.
    */
   private ArrayList resultPairs;
   private StartPage startPage;
   ButtonPanel buttonPanel;
   // pages
   ClockCreationPage         clockCreationPage;
   GeneratedClocksPage       generatedClocksPage;
   ForwardedClocksPage       forwardedClocksPage;
   ExternalFeedbackPage      externalFeedbackPage;
   InputDelaysPage           inputDelaysPage;
   AsyncClockDomainCrossingPage domainCrossingsPage;
   CombinationalDelaysPage   combinationalDelaysPage;
   ClockGroupPage            clockGroupPage;
   ExclusiveGroupsPage       exclusiveGroupsPage;
   LogicallyExclusiveInteractionPage logicallyExclusivePage;
   OtherConstraintsPage      otherConstraintsPage;
   ConstraintsSummaryPage    summaryPage;
   /**
    * Items deleted from the constraint model when the wizard is cancelled.
    */
   ArrayList createdItems;
   ConstraintModel constraintModel;
   /** The design's SDC files, listed again by the load task and by the navigation actions. */
   Vector sdcFiles;
   /** Names the crossing page runs again after a restore. */
   ArrayList wizardNames;
   /** The page whose load task runs last. */
   DialogCallback activePage;

   private static final String SKIP_TITLE= "Skip to Finish >>";

   /**
    * Stays null unless something sets it, in which case getLabelNames returns an empty list.
    */
   protected Vector labelItems = null;

   public DialogContext(ViewContext vc, SourceFile file) {
      // The dialog is owned by the active main window, and its title is TITLE.
      super(PlanAhead.sharedInstance().getActiveMainWindow(), TITLE);
      sourceFile = file;
      firstRun = true;
      viewContext = vc;
      floorplan = vc.getFloorplan();
      createdItems = new ArrayList();
      setAutoProcessEnterEvent(false);
      // Sets modality and busy state before the pages are built, so the GUI is marked busy for the
      // whole life of the dialog.
      initDialogState();
      buildPageList();
      // The Synthetica look and feel gets a larger preferred size, 940 by 800 before scaling,
      // instead of 920 by 670.
      Dimension dim = (HLookAndFeel.isSyntheticaLNF())?
      SwingUtils.scaleSize(940, 800) : SwingUtils.scaleSize(920, 670);
      getContentPane().setPreferredSize(dim);
      initialConstraintCount = floorplan.getTimingModel().countConstraints();
      designModified = floorplan.getDesign().hasUnsavedChanges();

      // Must run before any constraint changes, because it decides which result views count as
      // fresh when the dialog closes.
      collectResultPairs();
   }

   /**
    * Shared tear-down for both cancel and finish; it detaches this dialog from the timing model
    * and the Tcl broker and releases the per-floorplan wizard instance.
    */
   public void cleanup() {
      floorplan.getTimingModel().removeCommandListener(this);
      if (constraintModel != null)
         constraintModel.cleanup();
      ConstraintsWizard.release();
      releaseDialogState();
   }

   protected void initDialogState() {
      setModalityType(Dialog.ModalityType.MODELESS);
      // In robot mode the GUI busy flag is not set, though releaseDialogState clears it in every
      // mode.
      if (!HSystem.isRobotRunningMode())
         HSystem.setGuiBusy(true, ui.utils.BusyState.TIMING_CONSTRAINTS_WIZARD);
   }

   protected void releaseDialogState() {
      HSystem.setGuiBusy(false);
      HTclEventBroker.sharedInstance().removeListener(this);
   }

   // runs the initialization task in a progress dialog
   protected void runInitTask() {
      // The TaskDialog is owned by this wizard; InitTask's endTask switches to the clock creation
      // page once loading finishes.
      InitTask task = new InitTask(this);
      TaskDialog dlg = new TaskDialog(this, task, false);
      dlg.prepare();
      dlg.startLongTask();
   }

   @Override
   protected void initPages(PageList pageList) {
      // The order in which pages are appended is the order of their indexes, which recordPageVisit
      // and isLastPage compare.
      startPage               = new StartPage(this);
      clockCreationPage       = new ClockCreationPage(this);
      generatedClocksPage     = new GeneratedClocksPage(this);
      forwardedClocksPage     = new ForwardedClocksPage(this);
      externalFeedbackPage    = new ExternalFeedbackPage(this);
      inputDelaysPage         = new InputDelaysPage(this);
      domainCrossingsPage     = new AsyncClockDomainCrossingPage(this);
      combinationalDelaysPage = new CombinationalDelaysPage(this);
      clockGroupPage          = new ClockGroupPage(this);
      exclusiveGroupsPage     = new ExclusiveGroupsPage(this);
      logicallyExclusivePage  = new LogicallyExclusiveInteractionPage(this);
      otherConstraintsPage    = new OtherConstraintsPage(this);
      summaryPage             = new ConstraintsSummaryPage(this);
      pageList.append(startPage);
      pageList.append(clockCreationPage);
      pageList.append(generatedClocksPage);
      pageList.append(forwardedClocksPage);
      pageList.append(externalFeedbackPage);
      pageList.append(inputDelaysPage);
      pageList.append(domainCrossingsPage);
      pageList.append(combinationalDelaysPage);
      pageList.append(clockGroupPage);
      pageList.append(exclusiveGroupsPage);
      pageList.append(logicallyExclusivePage);
      pageList.append(otherConstraintsPage);
      pageList.append(summaryPage);
   }

   /**
    * The page is found by its full title, so the index comes from the page list, not from the
    * object itself.
    */
   protected void recordPageVisit(AbstractDialogPage currentPage) {
      AbstractDialogPage page = currentPage;
      int currentIndex = getPageList().getPageIndexByFullTitle(page.getFullTitle());
      if (currentIndex > furthestPageIndex) {
         furthestPageIndex = currentIndex;
      }
   }

   /**
 * Tells whether specified page is the furthest page visited so far.
 * Is used to decide whether OK to skip to the last page, by skipping intermediate pages.
 */
   protected boolean isLastPage(AbstractDialogPage currentPage) {
      AbstractDialogPage page = currentPage;
      int currentIndex = getPageList().getPageIndexByFullTitle(page.getFullTitle());
      // Example: after visiting pages 0 to 5 and going back to page 3, this returns false, so Skip
      // to Finish will warn.
      if (currentIndex == furthestPageIndex) {
         return true;
      }
      return false;
   }

   @Override
   public ButtonPanel createButtonPanel() {
      buttonPanel = super.createButtonPanel();
      // The skip button is added to the panel under the "ALTERNATIVE" slot.
      buttonPanel.setSizeConstraint(1);
      JButton skipButton = createSkipButton();
      buttonPanel.addButton(skipButton, "ALTERNATIVE");
      // Prevent finish/skip buttons from changing size, by making the finish the same size as skip
      JButton b = (JButton) buttonPanel.getButtonByName("FINISH");
      // The FINISH button is looked up by name and must already exist in the panel built by the
      // superclass.
      b.setPreferredSize(skipButton.getPreferredSize());
      return buttonPanel;
   }

   protected JButton createSkipButton() {
      String tooltip = "Go to the Constraints Summary page";
      JButton skip = new ResourceButton2(SKIP_TITLE, ResourceKeys.TimingConstraintsWizard_GOTO_CONSTRAINTS_SUMMARY_PAGE);
      // Naming the button after its label lets it be found by name, as FINISH is found above.
      skip.setName(SKIP_TITLE);
      skip.addActionListener(new SkipToFinishListener(this));
      return skip;
   }

   public ViewContext getViewContext() {
      return viewContext;
   }

   void setActivePage(DialogCallback page) {
      activePage = page;
   }

   /**
    * Runs the model's constraints of those names; a list with lines that no model constraint has
    * (the crossing page's set_property ASYNC_REG lines) runs whole as command strings, over the
    * main window as applyCommands runs. The page listening on the model hears when the run ends.
    */
   void runConstraints(ArrayList names) {
      ArrayList constraints = new ArrayList();
      // Each model constraint whose name is in the copy removes one matching entry. Example: names
      // ["a","b"] with model constraints a and b leaves the copy empty, so both constraints are
      // applied as objects. If "a" appears twice but only one constraint is named a, one "a"
      // remains, and the whole original list runs as command strings instead.
      ArrayList lines = new ArrayList(names);
      for (Constraint constraint : (ArrayList<Constraint>) constraintModel.getConstraints())
         if (lines.remove(constraint.getName()))
            constraints.add(constraint);
      if (lines.isEmpty())
         constraintModel.applyCommands(constraints, true);
      else
         constraintModel.runCommandsWithListener(names, true,
               PlanAhead.sharedInstance().getActiveMainWindow(), true);
   }

   public ConstraintModel getConstraintModel() {
      return constraintModel;
   }

   /**
    * The contents list of the current page's panel, or null when the current page has none.
    */
   public ContentsListPanel getContentsListPanel() {
      AbstractDialogPage page = getCurrentPage();
      if (page instanceof DialogCallback && ((DialogCallback) page).getWizardPanel() != null)
         return ((DialogCallback) page).getWizardPanel().getContentsList();
      return null;
   }

   public ConstraintsWizard getConstraintsWizard() {
      return ConstraintsWizard.getInstance(floorplan);
   }

   /**
    * Paths leave the selection and the highlight, then the coordinate caches are rebuilt and the
    * cached path coordinates dropped, as when timing results are unloaded.
    */
   private void clearSelectionAndHighlight() {
      // Removing the selection and the highlight first means the caches rebuilt below no longer
      // hold the removed path objects.
      floorplan.getSelection().removeType((Object) floorplan, (ResourceItem) ObjectType.PATH);
      floorplan.getHighlight().removeByType(this, ObjectType.PATH);
      floorplan.refreshCoordHolderCaches();
      floorplan.clearCoordHolderPaths();
   }

   /**
    * Returns 0 on the start and clock creation pages. Elsewhere it is the count now minus the
    * count at open, adjusted by the baseline drift once a baseline exists. Example: 10 at open and
    * 14 now gives 4; with a baseline of 20 and a current type sum of 22, delta is -2, so the
    * result is 6.
    */
   protected int countNewConstraints() {
      ConstraintManager man = floorplan.getTimingModel();
      int newCount= 0;
      AbstractDialogPage currentPage = getCurrentPage();
      boolean startOrFirstPage =
         (currentPage instanceof StartPage) || (currentPage instanceof ClockCreationPage);
      if (startOrFirstPage)
         return 0;
      newCount = man.countConstraints() - initialConstraintCount;
      if (baselineCount != -1) {
         int currentBaseline = man.sumTypeCounts();
         int delta = baselineCount - currentBaseline;
         newCount -= delta;
      }
      return newCount;
   }

   /**
    * If new constraints exist, the user must confirm with Yes, or the dialog stays open. Confirmed
    * or not needed, the created items are deleted, the design is reverted if it was clean at open,
    * results are marked fresh again, and the wizard session is cancelled before the dialog closes.
    */
   @Override
   protected void onCancel() {
      int newCount = countNewConstraints();
      if (newCount > 0) {
         // Decides the plural: 1 gives "constraint" and 2 or more gives "constraints".
         int plural = newCount > 1? 1: 0;
         String msg = Strings.wordifyNumber(newCount, false);
         int ans = MessageDialogs.showOptionDialog(this,
               "OK to discard " + msg + " constraint" + (plural == 1? "s": "")
               + " created by " + TITLE + "?", "Discard Timing Constraints",
               JOptionPane.YES_NO_OPTION,
               JOptionPane.QUESTION_MESSAGE);
         // Any answer other than Yes (0), including closing the prompt, keeps the wizard open with
         // nothing discarded.
         if (ans != 0) {
            return;
         }
         // constraints will be deleted, so either reload or unregister
         ConstraintsEditor editor = viewContext.getViewManager().getXdcEditor();
         if (editor != null)
            editor.unregister();
         floorplan.getTimingModel().discardCreated();
         // reload after call to discardCreated
         if (editor != null)
            editor.reload(true);
         // Setting the baseline to 0 after discarding stops a later count from using the old
         // baseline.
         baselineCount = 0;
      }
      deleteConstraints(createdItems);
      clearSelectionAndHighlight();

      // A design that already had unsaved changes at open is left as is, so those earlier changes
      // are not lost.
      if (!designModified)
         floorplan.getDesign().revertUnsaved();
      resetResultsStale();
      timingi.StaMgr_cancelTCW(timingi.StaMgr_getGlobal(), floorplan.getCPtr());
      // finish up
      cleanup();
      super.onCancel();
   }

   @Override
   protected boolean checkBackgroundProgressBar() {
      // The superclass check runs only while a long task is really running; otherwise no
      // background progress bar is reported.
      if (HSystem.isLongTaskReallyRunning()) {
         return super.checkBackgroundProgressBar();
      }
      return false;
   }

   public void deleteConstraints(ArrayList currentItems) {
      // A null list is ignored; with no model yet, as before InitTask has run, nothing is removed
      // either.
      if (currentItems == null)
         return;
      if (constraintModel != null)
         constraintModel.removeConstraints(currentItems, false);
   }

   /**
    * If the total count equals the count at open, the session is cancelled and results are marked
    * fresh again; otherwise it is committed. A dialog opened for a source file is also hidden and
    * has its design constraints committed. Reports are created in every case, after cleanup.
    */
   @Override
   public void onFinish() {
      clearSelectionAndHighlight();
      ConstraintManager man = floorplan.getTimingModel();
      // if no new constraints were created, cancel
      if (man.countConstraints() - initialConstraintCount == 0) {
         resetResultsStale();
         timingi.StaMgr_cancelTCW(timingi.StaMgr_getGlobal(), floorplan.getCPtr());
      }
      else {
         timingi.StaMgr_commitTCW(timingi.StaMgr_getGlobal(), floorplan.getCPtr());
         if (sourceFile != null) {
            setVisible(false);
            man.commitDesignConstraints();
         }
      }
      cleanup();
      runCreateReports();
      baselineCount = 0;
      viewContext.getMainWindow().updateGUI();
      super.onFinish();
   }

   protected void runCreateReports() {
      // The report task is owned by the main window, because this dialog is closing while the task
      // runs.
      CreateReportsTask task = new CreateReportsTask(this);
      TaskDialog dlg = new TaskDialog(viewContext.getMainWindow(), task, false);
      dlg.prepare();
      dlg.startLongTask();
   }

   protected MainWindow getMainWindow() {
      MainWindow mw = PlanAhead.sharedInstance().getActiveMainWindow();
      return mw;
   }

   // remembers the results that are not stale, so they can be restored afterwards
   private void collectResultPairs() {
      // Three sources are scanned: timing report tabs keep their results, while histogram and
      // clock interaction views keep only their ReportKind, which resetResultsStale uses to choose
      // where to look the name up again.
      resultPairs = new ArrayList();
      ArrayList refTabList = viewContext.getTimingResultsView().getResultViews();
      Iterator it = refTabList.iterator();
      while (it.hasNext()) {
         TimingReportTab tab = (TimingReportTab) it.next();
         if (!tab.isStale()) {
            Pair pair = new Pair(tab.getName(), tab.getResults());
            resultPairs.add(pair);
         }
      }
      List histos = viewContext.getFloorplanWorkspace().getHistogramViews();
      it = histos.iterator();
      while (it.hasNext()) {
         SlackHistogramView histo = (SlackHistogramView) it.next();
         if (!histo.isStale()) {
            Pair pair = new Pair(histo.getReportName(), ReportKind.ENDPOINT_SLACK_HISTOGRAM_RESULTS);
            resultPairs.add(pair);
         }
      }
      List intacts = viewContext.getFloorplanWorkspace().getClockInteractionViews();
      it = intacts.iterator();
      while (it.hasNext()) {
         ClockInteractionView intact = (ClockInteractionView) it.next();
         if (!intact.isStale()) {
            Pair pair = new Pair(intact.getReportName(), ReportKind.CLOCK_INTERACTION_RESULTS);
            resultPairs.add(pair);
         }
      }
   }

   /**
    * A view that was closed meanwhile is not found and is skipped. Pairs that are neither
    * histogram nor clock interaction kinds are treated as report tab names.
    */
   private void resetResultsStale() {
      Iterator it = resultPairs.iterator();
      while (it.hasNext()) {
         Pair pair = (Pair) it.next();
         ReportKind type = (ReportKind) pair.getSecond();
         if (type == ReportKind.ENDPOINT_SLACK_HISTOGRAM_RESULTS) {
            SlackHistogramView histo = viewContext.getFloorplanWorkspace().findHistogram((String)pair.getFirst());
            if (histo != null)
               histo.setStale(false);
         }
         else if (type == ReportKind.CLOCK_INTERACTION_RESULTS) {
            ClockInteractionView intact = viewContext.getFloorplanWorkspace().findClockInteractionView((String)pair.getFirst());
            if (intact != null)
               intact.setStale(false);
         }
         else {
            TimingReportTab tab = viewContext.getTimingResultsView().findViewByName((String)pair.getFirst());
            if (tab != null)
               tab.setStale(false);
         }
      }
   }

   /**
    * The same filter without an exclusion list: one new clock per driver.
    */
   protected static ArrayList filterClockConstraints(ArrayList constraints) {
      return filterNewClockConstraints(null, constraints);
   }

   /**
    * Keeps create_clock and create_generated_clock constraints that are dirty, or that are not
    * BaseConstraints, with one constraint per driver: the label of a SimpleClock or the source pin
    * of a GeneratedClockInfo. Constraints with no driver are dropped, and so are drivers listed in
    * existingDrivers. Example: two dirty clocks labelled clk keep only the first.
    */
   protected static ArrayList filterNewClockConstraints(ArrayList existingDrivers, ArrayList constraints) {
      ArrayList list = new ArrayList();
      ArrayList processedDriverList = new ArrayList();
      String driver = null;
      for (Iterator it = constraints.iterator(); it.hasNext(); ) {
         Constraint con = (Constraint) it.next();
         if (con.getType().equals(SdcCommand.CREATE_CLOCK) || (con.getType().equals(SdcCommand.CREATE_GENERATED_CLOCK))) {
            // The driver is reset for each clock, so a type with neither a label nor a source pin
            // is skipped, not given the previous driver.
            driver = null;
            if (con instanceof BaseConstraint) {
               if (!((BaseConstraint)con).isDirty())
                  continue;
            }
            if (con instanceof SimpleClock) {
               driver = ((SimpleClock)con).getLabel();
            }
            else if (con instanceof GeneratedClockInfo) {
               driver = ((GeneratedClockInfo)con).getSourcePin();
            }
            if (driver != null) {
               if (!processedDriverList.contains(driver)) {
                  if (existingDrivers == null) {
                     processedDriverList.add(driver);
                     list.add(con);
                  }
                  else if (!existingDrivers.contains(driver)) {
                     processedDriverList.add(driver);
                     list.add(con);
                  }
               }
            }
         }
      }
      return list;
   }

   protected static ArrayList filterMulticyclePaths(ArrayList constraints) {
      ArrayList list = new ArrayList();
      ArrayList processedDriverList = new ArrayList();
      for (Iterator it = constraints.iterator(); it.hasNext(); ) {
         Constraint con = (Constraint) it.next();
         if (con.getType().equals(SdcCommand.SET_MULTICYCLE_PATH)) {
            if (con instanceof MulticyclePathSource) {
               // The key joins the primary and secondary target names with no separator, and only
               // the first multicycle path for each key is kept.
               String key = ((MulticyclePathSource)con).getPrimaryTargetName() + ((MulticyclePathSource)con).getSecondaryTargetName();
               if (!processedDriverList.contains(key)) {
                  processedDriverList.add(key);
                  list.add(con);
               }
            }
         }
      }
      return list;
   }

   /*
// Closes the wizard when the design or the project is closed.
*/
   @Override
   public void handleTclEvent(HTclEvent ev) {
      // Both close events go through onFinish, so constraints created so far are committed, not
      // discarded.
      if (ev.getType() == RDITclEventType.DESIGN_CLOSE) {
         onFinish();
      }
      else if (ev.getType() == RDITclEventType.PROJECT_CLOSE) {
         onFinish();
      }
   }

   /**
 * Reapplies the timing constraints when enabled by the project settings and changes are pending.
 */
   final boolean reapplyIfInvalid() {
      // Returns true only after a reapply was started, which needs both the project setting and
      // uncommitted timing changes.
      boolean doit = false;
      doit = ProjectSettings.isTcwReapplyInvalid();
      if (doit) {
         if (floorplan.getTimingModel().hasUncommittedChanges()) {
            floorplan.getTimingModel().reapply(this, false, false);
            return true;
         }
      }
      return false;
   }

   public EditorComponent getEditorComponent() {
      PageEditor pe = getEditor();
      // Null when the current page is not an EditablePage or has no editor.
      EditorComponent ec = (pe != null)? pe.getEditorComponent(): null;
      return ec;
   }

   public PageEditor getEditor() {
      AbstractDialogPage page = getCurrentPage();
      if (!(page instanceof EditablePage))
         return null;
      PageEditor itf = ((EditablePage)page).getEditor();
      return itf;
   }

   @Override
   public AbstractDialogPage getNextPage() {
      // Asks the wizard pane itself for the next page.
      return _wizardDialogPane.getNextPage();
   }

   @Override
   public void pack() {
      super.pack();
      // The subtitle link listener is attached after the superclass has packed the dialog.
      installBannerLinkListener();
   }

   public void installBannerLinkListener() {
      // Only a TitledBannerPanel banner gets the listener; any other banner has no subtitle link
      // handling.
      JComponent p = getBannerPanel();
      if (p instanceof TitledBannerPanel) {
         ((TitledBannerPanel)p).addSubtitleLinkListener(new BannerLinkListener(this));
      }
   }
   /**
    * The banner subtitle's link opens the help of the page now shown, as the help button does.
    */
   public void onSubtitleLink() {
      // The help key comes from the dialog, which is what makes it follow the current page.
      ComponentFactory.getHelpManager().showHelp(null, getBannerPanel(), getHelpKey(), AppEnvironment.WIZARD);
   }

   public Vector getLabelItems() {
      return labelItems;
   }
   // labels of the label items, resolved against the netlist
   protected ArrayList getLabelNames() {
      Vector items = getLabelItems();
      ArrayList names = new ArrayList();
      if (items == null)
         return names;
      // Only NamedLabel items contribute, each resolved against the view context's netlist; other
      // items are skipped.
      for (Iterator it = items.iterator(); it.hasNext(); ) {
         Object o = it.next();
         if (o instanceof NamedLabel) {
            names.add(((NamedLabel)o).getLabel(viewContext.getNetlist()));
         }
      }
      return names;
   }
   //
   // interface CommandListener
   //
   @Override
   public void notifyFinished() {
   }

   @Override
   public void notifyQueueChanged(Constraint con) {
   }

   @Override
   public void notifyFlagsChanged(boolean itemsExist, boolean staleChanged) {
      // nothing is saved for a read-only project
      if (floorplan.getProject().isReadOnly())
         return;
      // Each flags change first reverts the design's unsaved changes and then saves the
      // constraints with -force, with events suspended during the save.
      floorplan.getDesign().revertUnsaved();
      try {
         EventSuspender.setSuspended(true);
         // The suspension is cleared in the finally block, even when the command fails.
         SdcCommands.executeCommandWithoutEcho("save_constraints -force");
      }
      catch (Exception ex) {
         // The engine throws CommandFailedException through the command, which declares none;
         // anything else goes on up.
         if (!(ex instanceof CommandFailedException))
            throw ex;
      }
      finally {
         EventSuspender.setSuspended(false);
      }
   }

   @Override
   public void notifyItemChanged(Constraint con, boolean filterSupressed) {
   }

   @Override
   public void notifyStateChanged(boolean timing) {
   }
}
