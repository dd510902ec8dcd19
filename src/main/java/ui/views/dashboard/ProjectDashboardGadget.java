/*
 * Builds one project dashboard gadget: a chart or table of report results plus an overlay message
 * that offers to edit the settings or to generate missing reports and launch runs. The constructor
 * registers for experiment events and builds content. createGadgetComponent then wraps that
 * content in a GadgetFrame and GadgetPane with toolbar buttons, and refresh and applySettings
 * rebuild it and reapply the stored collapsed state. createMessagePanel chooses the overlay text
 * and its action. launchRunsWithOption holds reports, by run name, in pendingRunsByName until
 * handleEvent sees those runs finish and starts GenerateReportTask.
 */
package ui.views.dashboard;

import com.jidesoft.dashboard.AbstractGadget;
import com.jidesoft.dashboard.GadgetComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

import ui.PABaseTab;
import ui.data.experiment.ExpRunMgr;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.summary.DashboardData;
import ui.data.summary.ReportItem;
import ui.dlg.gadget.AddGadgetDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceKey2;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext2;
import ui.views.gadget.DashboardContainer;

/**
 * The AbstractGadget implementation for project dashboard gadget type.
 * It contains a contentPane which contains a Graph or Table view,
 * depending on what the view type (Graph or Table) is set to. When there are
 * report results, the view is set up (rebuildContent()); a message panel
 * is added when the reports are missing or the combination of gadget
 * properties is invalid, letting the user edit values in the gadget.
 * <p>
 * Note: whenever a change occurs in the gadget, a refresh must be called so
 * that the change takes effect.
 */
public class ProjectDashboardGadget extends AbstractGadget implements FrameworkEventListener {
  /**
   * The scroll pane most recently built by rebuildContent; getContentPanel wraps whatever is here,
   * so rebuildContent must run first.
   */
  private JComponent contentPane;
  /**
   * The owning dashboard panel; the base tab, the project and the DashboardContainer are all
   * reached through it.
   */
  DashboardPanel tabHolder;
  /**
   * Set only by createGadgetComponent; updateTitle, refresh, applySettings, setCollapsed and
   * collapse all dereference it, so they need that call to have happened.
   */
  GadgetFrame gadgetPane;
  GadgetPane gadgetComponent;
  /**
   * The gadget settings: view type, report category, and selected step names.
   */
  GadgetDescriptor descriptor;
  private DashboardData dataContext;
  /**
   * The last chart or table view. It is kept when results disappear, and it is read by updateTitle
   * and clearSelection.
   */
  private GadgetBase contentView;
  /**
   * Both buttons are created in addToolbarButtons; applySettings changes the toggle button's icon,
   * resource and tooltip afterwards.
   */
  ResourceButton editButton;
  ResourceButton viewToggleButton;
  private int row;
  private int column;
  /**
   * The desired collapsed state; refresh and applySettings apply it to the frame again after
   * rebuilding.
   */
  boolean collapsed = false;
  /**
   * Maps the name of a launched run to the list of report entries waiting for it. handleEvent
   * removes a name once that run is reported finished.
   */
  private HashMap pendingRunsByName;

  /**
   * The fields are assigned before rebuildContent, because it reads descriptor and dataContext and
   * reaches the project through tabHolder.
   */
  public ProjectDashboardGadget(DashboardPanel tabHolder, String name, DashboardData dataContext, GadgetDescriptor descriptor, int row, int column ) {
    super(name);
    this.tabHolder = tabHolder;
    this.descriptor = descriptor;
    this.dataContext = dataContext;
    this.pendingRunsByName = new HashMap();
    ExperimentManager.getInstance().addProjectEventListener(getProject(), this);

    setPosition(row, column);
    rebuildContent();
  }

  public void setPosition(int row, int column) {
    this.row = row;
    this.column = column;
  }

  /**
   * Builds a new BorderLayout panel with the overlay message, if any, at SOUTH and the chart or
   * table at CENTER when results exist, then wraps it in a scroll pane stored as contentPane. It
   * does not put the pane into the frame; refresh does that through getContentPanel.
   */
  protected void rebuildContent() {
    OverlayInfo messagePanel = createMessagePanel();
    HPanel contentPanel = new HPanel(new BorderLayout());
    DashboardContainer container = getTabHolder().getView();
    // createMessagePanel sets no message when refs exist, the combination is valid, no report is
    // missing, and at most one run needs launching; then no overlay is added.
    if(Strings.isValid(messagePanel.getMessage())){
      DashboardOverlayPanel overlayPanel =new DashboardOverlayPanel(messagePanel);
      JScrollPane messageScrollPane = new JScrollPane(overlayPanel);
      messageScrollPane.setBorder(null);
      messageScrollPane.addMouseWheelListener(new ScrollWheelListener(messageScrollPane));
      contentPanel.add(messageScrollPane, BorderLayout.SOUTH);

    }

    // A view type other than GRAPH or TABLE leaves CENTER empty and contentView unchanged.
    if(hasReportResults()) {
      if (descriptor.getViewType().equals(ViewType.GRAPH)) {
        contentView = new ProjectChartPanel(container, getKey(), dataContext, descriptor);
        contentPanel.add(contentView, BorderLayout.CENTER);
      } else if (descriptor.getViewType().equals(ViewType.TABLE)) {
        contentView = new DashboardTablePanel(container, getKey(), dataContext, descriptor);
        contentPanel.add(contentView, BorderLayout.CENTER);
      }
    }else  {
      // clean up old content view.
      if(contentView != null){
        // With no results, the previous view is not replaced; its cells and extra labels are
        // cleared in place.
        contentView.cells.clear();
        contentView.extraLabels.clear();
      }
    }
    JScrollPane scrollPane = new JScrollPane(contentPanel);
    scrollPane.setBorder(null);
    scrollPane.addMouseWheelListener(new ScrollWheelListener(scrollPane));
    setContentPane(scrollPane);
  }

  final Project getProject() {
    return getPABaseTab().getProject();
  }

  /**
   * Requires createGadgetComponent to have run, because viewToggleButton and the frame are created
   * there. The toggle always offers the other view: while in GRAPH it shows the Table icon.
   */
  public void applySettings(GadgetDescriptor descriptor) {
    this.descriptor = descriptor;
    refresh();

    if(this.descriptor.getViewType().equals(ViewType.GRAPH)){
      viewToggleButton.setIcon(HIcon.TABLE.get10Icon());
      viewToggleButton.setResource(PAResourceKey2.ProjectDashboardGadget_TABLE);
      viewToggleButton.setToolTipText("Table", true);
    }else{
      viewToggleButton.setIcon(HIcon.GRAPH.get10Icon());
      viewToggleButton.setResource(PAResourceKey2.ProjectDashboardGadget_GRAPH);
      viewToggleButton.setToolTipText("Graph", true);
    }

    // The toggle stays disabled while the settings are invalid, the same as its initial state in
    // addToolbarButtons.
    viewToggleButton.setEnabled(this.descriptor.isValid());

    getCollapsiblePane().collapse(collapsed);
  }

  /**
   * The title is the category name followed by the view description in parentheses. For example,
   * name "Timing" and description "3 runs" give "Timing (3 runs)"; an empty description leaves the
   * name on its own.
   */
  private void updateTitle(){
    String description = "";
    if(contentView != null && contentView instanceof GadgetBase){
      description = contentView.getDescription();
    }

    if(Strings.isValid(description)){
      description = " (" + description + ")";
    }
    gadgetPane.setTitle(descriptor.getGadget().getName() + description);
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }

  public void setDataContext(DashboardData dataContext) {
    this.dataContext = dataContext;
    refresh();
  }

  /**
   * Order matters: rebuildContent sets contentPane and contentView, updateTitle reads the new
   * view, getContentPanel wraps the new pane, and the stored collapsed state is applied last.
   */
  public void refresh() {
    rebuildContent();
    updateTitle();
    getCollapsiblePane().setContentPane(getContentPanel());
    getCollapsiblePane().collapse(collapsed);

  }

  public void clearSelection() {
    if ( contentView instanceof ProjectChartPanel )
      ((ProjectChartPanel)contentView).clearSelection();
  }

  public GadgetPane getComponentWrapper() {
    return gadgetComponent;
  }

  /**
   * Creates the frame and its wrapper and sets gadgetPane, gadgetComponent and the toolbar
   * buttons, which the other methods depend on.
   */
  public GadgetComponent createGadgetComponent() {
    gadgetPane = new GadgetFrame(this);
    gadgetPane.setCollapseOnTitleClick(false);

    // updateTitle needs gadgetPane, so it can only run after the frame is constructed.
    updateTitle();
    gadgetPane.setBorder(null);

    gadgetPane.setShowCloseButton(false);
    addToolbarButtons(gadgetPane);

    JComponent gadgetContentPane = getContentPanel();
    gadgetPane.setContentPane(gadgetContentPane);

    // create an UI specific gadget component wrapper.
    gadgetComponent = new GadgetPane(gadgetPane);
    gadgetComponent.setBorder(null);
    gadgetComponent.setBackground(HColorUtils.getDialogPanelBackground());
    // Extra listeners on maximize and restore keep the gadget's maximized flag and the dashboard
    // scroll position in step with the frame.
    gadgetPane.getMaximizeButton().addActionListener(new MaximizeAction(this));
    gadgetPane.getRestoreButton().addActionListener(new RestoreGadgetAction(this));
    gadgetPane.addMouseListener(new GadgetMouseListener(this));
    return gadgetComponent;
  }

  /**
   * Returns true if either the row or the column differs from the stored position.
   */
  final boolean isPositionChanged(int row, int column){
    if ((this.row != row) ||
        (this.column != column) )  {
      return true;
    }else {
      return false;
    }
  }

  final void showRunDialog() {
    new AddGadgetDialog(getPABaseTab(), getTabHolder(), getKey(), descriptor).showDialog();
  }

  /**
   * Adds the edit button at index 1, the view toggle at index 2 and the close button at the end.
   * Edit and close are hidden for read-only projects. The collapse button is taken from the frame,
   * not created here.
   */
  private void addToolbarButtons(GadgetFrame gadgetPane) {
    editButton = createToolbarButton(HIcon.PENCIL.get10Icon(), "Edit", PAResourceKey2.ProjectDashboardGadget_EDIT);
    editButton.setVisible(! getProject().isReadOnly());
    editButton.addActionListener(new GadgetEditActionListener(this));
    gadgetPane.addButton(editButton, 1);

    // The branch below sets the icon and tooltip to match the current view type.
    viewToggleButton = createToolbarButton(HIcon.TABLE.get10Icon(), "Table",  PAResourceKey2.ProjectDashboardGadget_TABLE);

    if(descriptor.getViewType().equals(ViewType.GRAPH)){
      viewToggleButton.setIcon(HIcon.TABLE.get10Icon());
      viewToggleButton.setResource(PAResourceKey2.ProjectDashboardGadget_TABLE);
      viewToggleButton.setToolTipText("Table", true);
    }else{
      viewToggleButton.setIcon(HIcon.GRAPH.get10Icon());
      viewToggleButton.setResource(PAResourceKey2.ProjectDashboardGadget_GRAPH);
      viewToggleButton.setToolTipText("Graph",true);
    }

    viewToggleButton.addActionListener(new ToggleGraphTableListener(this, gadgetPane));
    gadgetPane.addButton(viewToggleButton, 2);

    // enable view toggle button only if the gadget settings are valid
  viewToggleButton.setEnabled(descriptor.isValid());

    ResourceButton closeBtn = createToolbarButton(HLookAndFeel.CLOSE_ICON, "Close",
        PAResourceKey2.ProjectDashboardGadget_CLOSE);
    closeBtn.addActionListener(new GadgetStepActionListener(this, gadgetPane, closeBtn));
    closeBtn.setVisible(!getProject().isReadOnly());
    gadgetPane.addButton(closeBtn);

    ResourceButton collapseBtn = gadgetPane.getExpandButton();
    collapseBtn.setToolTipText("Collapse", true);
    gadgetPane.addCollapsiblePaneListener(new CollapsiblePaneToggleListener(this, collapseBtn));
  }

  /**
   * Unregisters from both event sources; unlike cleanup, it leaves the component references in
   * place.
   */
  @Override
  public void disposeGadgetComponent(GadgetComponent gadgetComponent) {
    ExperimentManager.getInstance().removeProjectEventListener(getProject(), this);
    getProject().removeEventListener(this);
  }

  /**
   * Unregisters the listeners and drops the frame, wrapper and content references; any method that
   * dereferences gadgetPane must not be called after this.
   */
  public void cleanup() {
    ExperimentManager.getInstance().removeProjectEventListener( getProject(), this);
    getProject().removeEventListener(this);
    this.gadgetComponent = null;
    this.gadgetPane = null;
    this.contentPane = null;
  }

  /**
   * Returns a new panel on every call, with the current contentPane inside an OverlayPanel whose
   * overlay is hidden, framed by a white matte border.
   */
  public JComponent getContentPanel() {

    HPanel contentPanel = new HPanel(new BorderLayout());
    contentPanel.setBackground(HColorUtils.getDialogPanelBackground());
    contentPanel.setOpaque(true);

    OverlayPanel oppContentPanel = new OverlayPanel(contentPane, false);
    oppContentPanel.setOverlayVisible(false);

    contentPanel.add(oppContentPanel);
    contentPanel.setBorder(SwingUtils.createMatteBorder(3, 0, 0, 0, Color.WHITE));

    return contentPanel;

  }
  protected void setContentPane(JComponent contentPane) {
    this.contentPane = contentPane;
  }

  /**
   * Resolves the selected steps to report refs, keeps the ones with existing handlers in
   * dataContext, and returns true at the first item whose values and inner values are both
   * non-null. No refs or no items gives false.
   */
  private boolean hasReportResults() {
    boolean hasResult = false;
    List<String> selectedSteps = descriptor.getStepNames();

    List<ReportRef> reportRefs = DashboardGadgets.resolveGadgets(getProject(), selectedSteps);
    List<ReportItem> reportItems = DashboardGadgets.filterExisting(dataContext.getHandlersByName(), reportRefs);
    for (ReportItem reportItem : reportItems) {
      if (reportItem.getValues() != null && reportItem.getValues().getValues() != null) {
        hasResult = true;
        break;
      }
    }
    return hasResult;
  }

  /**
   * Priority: no refs leads to the edit prompt; an invalid combination also leads to the edit
   * prompt; otherwise it checks for missing reports and unfinished runs. Each read-only message
   * leaves out the <a href> anchor that the editable text has.
   */
  private OverlayInfo createMessagePanel() {
    final OverlayInfo messagePanel= new OverlayInfo(this);
    List<String> selectedSteps = descriptor.getStepNames();

    List<ReportRef> reportRefs = DashboardGadgets.resolveGadgets(getProject(), selectedSteps);
    if (reportRefs.size() == 0) {
      messagePanel.setMessage("<html> Reports information unavailable.<br> Please choose at least one report. <a href>" + GadgetActionType.EDIT_GADGET.getName() + "</a></html>");
      if(getProject().isReadOnly()){
        messagePanel.setMessage("<html> Reports information unavailable.<br> Please choose at least one report. " + GadgetActionType.EDIT_GADGET.getName() + "</html>");
      }

      messagePanel.setKind(GadgetActionType.EDIT_GADGET);
      messagePanel.setAction(createEditAction(messagePanel));

    } else if (!isValidCombination(reportRefs)) {
      messagePanel.setMessage("<html> Invalid combination of gadget properties. <a href>" + GadgetActionType.EDIT_GADGET.getName() + "</a></html>");
      if(getProject().isReadOnly()){
        messagePanel.setMessage("<html> Invalid combination of gadget properties. " + GadgetActionType.EDIT_GADGET.getName() + "</html>");
      }

      messagePanel.setKind(GadgetActionType.EDIT_GADGET);
      messagePanel.setAction(createEditAction(messagePanel));
    }

   else {
      // Missing reports are refs with no handler in dataContext. The runs to launch are the
      // referenced runs not yet done, each listed once because they come from a set.
      List<ReportRef> needsGenerateReports = DashboardGadgets.filterMissing(dataContext.getHandlersByName(), reportRefs);

      List<String> runNames = reportRefs.stream()
          .map(ReportRef::getRunName)
          .collect(Collectors.toList());
      LinkedHashSet<ExperimentRun> runs = DashboardGadgets.findExperiments(getProject(), runNames);
      final java.util.List<ExperimentRun> needsLaunchRuns = new ArrayList<ExperimentRun>();

      for (ExperimentRun run : runs) {
        if (!run.isDone() )
          needsLaunchRuns.add(run);
      }

      // Traced cases: 1 run and 0 missing reports falls through with no message; 0 runs and 1
      // missing report takes the single-report branch; 1 run with 1 report, or 2 of either, takes
      // this branch with GenerateReportAction2.
      if ((needsLaunchRuns.size() > 0 && needsGenerateReports.size() > 0) ||
          needsLaunchRuns.size() > 1 ||
          needsGenerateReports.size() > 1 ) {

        messagePanel.setKind(GadgetActionType.GENERATE_RUN_REPORT);
        messagePanel.setMessage("<a href>Generate reports</a>");
        if (getProject().isReadOnly()) {
          messagePanel.setMessage("Generate reports");
        }

        messagePanel.setAction(createGenerateRunReportAction(messagePanel, needsLaunchRuns, needsGenerateReports));

        // For example, runs A and B give "Runs: </br>A, B</br>"; the first name has no leading
        // separator.
        String  runNames1 = "";
        if (needsLaunchRuns.size() > 0) {
          runNames1 = "Runs: </br>" + needsLaunchRuns.get(0).getName();
          for (int i = 1; i < needsLaunchRuns.size(); i++) {
            runNames1 += ", " + needsLaunchRuns.get(i).getName() + "</br>";
          }
        }

        String reportNames = "";
        if (needsGenerateReports.size() > 0) {
          reportNames = "Reports: </br>" + needsGenerateReports.get(0).getConfigName();
          for (int i = 1; i < needsGenerateReports.size(); i++) {
            reportNames += ", " + needsGenerateReports.get(i) + "</br>";
          }
        }

        // Reports come first and are joined to the runs with "; ". With no missing reports, the
        // caption is just the runs text.
        String caption = reportNames;
        if (needsLaunchRuns.size() > 0 ) {
          if ( Strings.isValid(caption))
            caption = caption + "; " + runNames1;
          else
            caption = runNames1;
        }

        messagePanel.setCaption("<html>" + caption + "</html>");

      } else if (needsGenerateReports.size() == 1) {
        messagePanel.setMessage("<a href>Generate report</a>");
        if (getProject().isReadOnly()) {
          messagePanel.setMessage("Generate report");
        }

        // Exactly one report is missing and no more than one run needs launching, so the
        // single-report action gets only the refs.
        messagePanel.setKind(GadgetActionType.GENERATE_REPORT);
        messagePanel.setAction(createGenerateReportAction(needsGenerateReports));

        String caption="<html>Generate report: </br>" + needsGenerateReports.get(0).getConfigName();
        messagePanel.setCaption(caption+"</html>");

      }
    }


    return messagePanel;
  }

  public AbstractAction createEditAction(OverlayInfo messagePanel) {
    return new EditGadgetAction(this, messagePanel);
  }

  public AbstractAction createGenerateReportAction(List<ReportRef> needsGenerate) {
    return new GenerateReportAction(this, needsGenerate);
  }

  /**
   * The overlay info is passed in so that GenerateReportAction2 can read its kind when clicked.
   */
  public AbstractAction createGenerateRunReportAction(OverlayInfo report, List<ExperimentRun> runs, List<ReportRef> reports ) {
    return new GenerateReportAction2(this, report, runs, reports);
  }

  /**
   * Launches without forcing, by delegating with forceRun false.
   */
  public void launchRuns(ViewContext2 viewContext, ArrayList<ExperimentRun> needsLaunchRuns, ArrayList<ExperimentReportEntry> needsGenerateReports) {
    launchRunsWithOption(viewContext, needsLaunchRuns, needsGenerateReports,
        false);
  }

  /**
   * Registers each run to launch with an empty list, moves each report whose run is being launched
   * into that list, and gives only the remaining reports to StartDesignRunsTask. The reports held
   * back are generated later by handleEvent.
   */
  public void launchRunsWithOption(ViewContext2 viewContext, ArrayList<ExperimentRun> needsLaunchRuns, ArrayList<ExperimentReportEntry> needsGenerateReports,
                       boolean forceRun) {
    for( ExperimentRun run: needsLaunchRuns){
      // Putting a name that is already pending replaces its list with a new empty one.
      pendingRunsByName.put(run.getName(),  new ArrayList());
    }

    // reports of runs being launched wait until those runs are done
    ArrayList<ExperimentReportEntry> remainingReports = new ArrayList<ExperimentReportEntry>(needsGenerateReports);
    for(ExperimentReportEntry entry: needsGenerateReports){
      // The lookup is by run name, so an entry matches any launched run that has the same name.
      ArrayList reports = (ArrayList) pendingRunsByName.get(entry.getRun().getName());
      if(reports != null){
        reports.add(entry);
        remainingReports.remove(entry);
      }
    }

    int confirm_launch_rc = confirmStaleRuns(viewContext, needsLaunchRuns);
    if (confirm_launch_rc == 2) {
      // Cancel.
      return;
    }
    else if (confirm_launch_rc == 0) {
      // Yes.
      needsLaunchRuns = expandRunsWithDependencies(viewContext, needsLaunchRuns);
    }
    // rc == 1: No, which means launch only the run user chose to explicitly.
    // rc == -1: no stale run is found, so do nothing.

    StartDesignRunsTask task = new StartDesignRunsTask(this, viewContext, needsLaunchRuns, remainingReports, forceRun);
    TaskDialog taskDialog = new TaskDialog(viewContext.getTopLevelFrame(), task);
    // With the cancel button hidden, the user cannot stop the launch from this dialog.
    taskDialog.getCancelButton().setVisible(false);
    taskDialog.startLongTask();
  }

  /**
   * Scans for the first run that is stale or has stale parents. If there is none it returns -1. If
   * the confirmation preference is off it returns 0 without asking. Otherwise it shows a
   * yes/no/cancel dialog and maps the answer to 0, 1 or 2.
   */
  private int confirmStaleRuns(ViewContext2 viewContext, ArrayList<ExperimentRun> runs) {
    boolean stale = false;
    ExperimentRun runWithStaleParent = null;
    int numStaleParents = 0;
    for (ExperimentRun run : runs) {
      if (run.isStale() ||
          run.hasStaleParentRuns()) {
        stale = true;
        runWithStaleParent = run;
        // Counts the stale parents of the first stale run only, with 0 when that list is null; the
        // count chooses the dialog wording.
        numStaleParents = (runWithStaleParent.getStaleParentRuns()!=null) ?
            runWithStaleParent.getStaleParentRuns().size() : 0;
        break; // Only need 1st occurrence to display runs with stale parents.
      }
    }
    if (!stale) {
      return -1;
    }

    boolean rerunOutOfDateParentRuns = Preferences.getInstance().getPreference("CONFIRM_RERUN_STALE_PARENT_RUNS", true);
    if (!rerunOutOfDateParentRuns) {
      return 0; // For preference no, we take action automatically without confirmation.
    }
    else {
      PreferenceConfirmDialog confirmOutOfDate;

      // An implementation run with more than one stale parent gets the out-of-context text; with
      // at most one, even when only the run itself is stale, it gets the synthesis text.
      if (runWithStaleParent.isImplementation()) {
        if (numStaleParents > 1) {
          confirmOutOfDate =
              new PreferenceConfirmDialog(viewContext.getTopLevelFrame(), 3,
                  "Out-of-Context module run(s) is/are out-of-date. OK to launch Out-of-Context module run(s) first? " +
                      "Implementation will automatically start when OOC module run(s) complete(s).",
                  "CONFIRM_RERUN_STALE_PARENT_RUNS", "Launch Runs", false,
                  DialogOption.YES_NO_CANCEL_OPTION, PAResourceKey2.ProjectDashboardGadget_OUT_OF_CONTEXT_MODULE_RUN);
        } else {
          confirmOutOfDate =
              new PreferenceConfirmDialog(viewContext.getTopLevelFrame(), 3,
                  "Synthesis is out-of-date. OK to launch synthesis first? " +
                      "Implementation will automatically start when synthesis completes.",
                  "CONFIRM_RERUN_SYNTHESIS", "Launch Runs", false,
                  DialogOption.YES_NO_CANCEL_OPTION, PAResourceKey2.ProjectDashboardGadget_SYNTHESIS_OUT_OF_DATE_OK_TO_LAUNCH);
        }
      } else {
        confirmOutOfDate =
            new PreferenceConfirmDialog(viewContext.getTopLevelFrame(), 3,
                "Out-of-Context module run(s) is/are out-of-date. OK to launch Out-of-Context module run(s) first? " +
                    "Synthesis will automatically start when OOC module run(s) complete(s).",
                "CONFIRM_RERUN_STALE_PARENT_RUNS", "Launch Runs", false,
                DialogOption.YES_NO_CANCEL_OPTION, PAResourceKey2.ProjectDashboardGadget_OUT_OF_CONTEXT_MODULE_RUNS_ARE);
      }

      confirmOutOfDate.showDialog();

      if (confirmOutOfDate.isCancel()) {
        return 2;
      }
      boolean rerunOot_Dialog_Result = confirmOutOfDate.isYes();

      // Stores whether the user answered yes.
      Preferences.getInstance().setPreference("RERUN_OUT_OF_DATE_PARENT_RUNS", rerunOot_Dialog_Result);

      // OK counts as yes, so either answer leads to launching the parents first.
      boolean rerun_out_of_date_parents = (rerunOot_Dialog_Result ||
          confirmOutOfDate.isOK());
      return rerun_out_of_date_parents ? 0 : 1;
    }
  }


  /**
   * For each explicit run, in order, it adds the runs that mergeRuns returns for that run's failed
   * and stale parents, then appends any explicit runs not yet present, keeping each run once. For
   * example, explicit [I1, I2] where mergeRuns returns [S] for both gives [S, I1, I2].
   */
  private ArrayList<ExperimentRun> expandRunsWithDependencies(
      ViewContext2 viewContext, ArrayList<ExperimentRun> explicitRuns) {
    ArrayList<ExperimentRun> runs_to_launch = new ArrayList<ExperimentRun>();
    ExpRunMgr clock = viewContext.getProject().getExperimentMgr();
    for (ExperimentRun explicitRun : explicitRuns) {
      ArrayList<ExperimentRun> includedRuns =
          clock.mergeRuns(null,
              explicitRun.getFailedParentRuns(),
              explicitRun.getStaleParentRuns());

      for (ExperimentRun includedRun : includedRuns) {
        if (!runs_to_launch.contains(includedRun)) {
          runs_to_launch.add(includedRun);
        }
      }
    }
    // Append the explicit runs that are not already included.
    for (ExperimentRun explicitRun : explicitRuns) {
      if (!runs_to_launch.contains(explicitRun)) {
        runs_to_launch.add(explicitRun);
      }
    }
    return runs_to_launch;
  }


  /**
   * Returns false if any selected step is not among the category's keys, or if any ref's config
   * name is not among the property ids collected for its run and category. Empty selections and
   * empty refs pass.
   */
  private boolean isValidCombination(List<ReportRef> reportRefs) {
    ReportCategory grouping = descriptor.getGadget();
    List<String> selectedSteps = descriptor.getSelectedSteps();
    //validate if selected steps are valid for the context
    java.util.List<String> steps = ReportDashboard.getKeysFor(grouping);
    if (!steps.containsAll(selectedSteps))
      return false;

    for (ReportRef ref : reportRefs) {
      java.util.List<String> reports = DashboardGadgets.collectPropertyIds(getProject(), grouping, ref.getRunName());
      if (!reports.contains(ref.getConfigName())) {
        return false;
      }
    }

    return true;
  }

  protected PABaseTab getPABaseTab() {
    return (PABaseTab) tabHolder.getBaseTab();
  }

  protected GadgetFrame getCollapsiblePane() {
    return gadgetPane;
  }

  /**
   * Stores the state and applies it at once; collapse() applies the stored state again.
   */
  public void setCollapsed(boolean b) {
    collapsed = b;
    gadgetPane.collapse(b);
  }
  public void collapse(){
    gadgetPane.collapse(collapsed);
  }

  protected DashboardPanel getTabHolder() {
    return tabHolder;
  }

  /**
   * Registers the button with the shared ToolTipManager and shrinks its margins to 2 on the left
   * and right and 1 on the top and bottom.
   */
  private ResourceButton createToolbarButton(Icon icon, String tooltip, HResource resource) {
    ResourceButton button = new ResourceButton(icon, tooltip, resource);
    ToolTipManager.sharedInstance().registerComponent(button);
    Insets margin = button.getMargin();
    margin.left = 2;
    margin.right = 2;
    margin.top = 1;
    margin.bottom = 1;
    button.setMargin(margin);
    return button;
  }

  public GadgetDescriptor getSettings() {
    return descriptor;
  }

  /**
   * Collects the waiting reports of each finished run and removes that name, so a later event for
   * the same run finds nothing. If anything was collected, it starts GenerateReportTask in a task
   * dialog whose cancel button is hidden.
   */
  @Override
  public void handleEvent(FrameworkEvent event) {
    // event 157 carries a list of runs; reports waiting on those runs get generated
    if(event.getType() == 157){
      ArrayList<ExperimentRun> finishedRuns = (ArrayList<ExperimentRun> ) event.getObject();
      
      ArrayList needsGenerateReports = new ArrayList();
      for(ExperimentRun run: finishedRuns){
        String name = run.getName();
        if(pendingRunsByName.get(name)!= null){
          needsGenerateReports.addAll((Collection) pendingRunsByName.get(name));
          pendingRunsByName.remove(name);
        }
      } 

      if(needsGenerateReports.size() > 0 ){
        GenerateReportTask task = new GenerateReportTask(this, needsGenerateReports);
        TaskDialog taskDialog = new TaskDialog(getPABaseTab().getTopLevelFrame(), task);
        taskDialog.getCancelButton().setVisible(false);
        taskDialog.startLongTask();   
      }
    }
  }


  private void initStrings() {
    String editGadget = "Edit Gadget";
    String runSynthesis = "Run Synthesis";
    String runImplementation = "Run Implementation";
    String generateReport = "Generate Report";
    String generateRunReport = "Generate Run Report";
  }
}
