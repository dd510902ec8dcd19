/*
 * Swing panel that shows experiment runs, their run steps and reports as a tree table and answers
 * selection queries for the context menu and its actions. The tree is built either from the
 * project's experiment graph (init, showDesign) or from an explicit run list (showRuns); both
 * clear the shared rows list, refill it with ReportTreeRow or ReportTreeNode entries, hand it to
 * the ReportTreeModel and install that model on the table. The selection methods map view rows
 * through getActualRowAt and read the row object from model column 0, so a show call must have
 * built the model first. After cleanup the fields are null and the panel cannot be used again.
 */
package ui.dlg.incremental;

import com.jidesoft.grid.RolloverTableUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.experiment.ExpGraph;
import ui.data.experiment.ExpNodeIterator;
import ui.data.experiment.ExpRunMgr;
import ui.data.experiment.ExperimentNode;
import ui.data.experiment.ExperimentReportEntry;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.ExperimentRunStep;
import ui.data.experiment.ExperimentRunStepIter;
import ui.data.experiment.ExperimentUtils2;
import ui.dlg.common.Filterable;
import ui.dlg.common.TaskDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.resource.PAResourceEtoH;
import ui.utils.Strings;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTable;
import ui.utils.jide.table.editors.DateCellRenderer;
import ui.utils.jide.table.editors.FileSizeCellRenderer;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.views.save.PlanAheadTab;

public class ExpReportTreePanel extends AbstractSearchablePanel {

  /**
   * One renderer instance of each kind is shared by every column, in every table, that returns it.
   */
  static final TableCellRenderer secondaryColumnRenderer = new FileSizeCellRenderer();
  static final TableCellRenderer primaryColumnRenderer = new DateCellRenderer();

  /**
   * Step name whose reports countDesigns leaves out.
   */
  private static final String INIT_DESIGN_NAME = "init_design";    //$NON-NLS-1$//$NON-NLS-2$

  /**
   * Package-visible so the mouse listener can adjust the selection and anchor popups on it.
   */
  HTreeTable m_treeTable;
  private HScrollPane scrollPane;
  /**
   * Null until the first show call creates it; later show calls clear and reuse the same model.
   */
  private ReportTreeModel treeModel;
  PlanAheadTab projectWindow;
  /**
   * The run list from the last showRuns call; showDesign leaves it as it is, and while it is null
   * addReport offers every run of the project.
   */
  private ArrayList currentSelection;

  /**
   * Top-level rows; the same list object is given to the model at creation and again through
   * setOriginalRows.
   */
  private ArrayList rows = new ArrayList();

  public ExpReportTreePanel(PlanAheadTab pw) {
    super(PAResourceEtoH.ExpReportTreePanel_EXP_REPORT_TREE_TABLE);
    String title = "Exp report tree table";//$NON-NLS-1$
    // The table keeps a back reference to this panel, which it passes to the renderers it creates.
    m_treeTable = new ExpReportTreeTable(this, getResource());
    m_treeTable.setAllowFirstColumnToMove(false);
    RolloverTableUtils.install(m_treeTable);
    projectWindow = pw;

    installMouseListener();

    setLayout(new BorderLayout());
    scrollPane = new HScrollPane(m_treeTable);
    if (HLookAndFeel.isSyntheticaLNF()) {
      SwingUtils.setEmptyBorder(scrollPane);
    }
    add(scrollPane);
    // Sizes columns once at construction; the show methods size them again after installing a
    // model.
    HTableUtils.sizeAllColumns(m_treeTable);
  }

  @Override
  public Filterable getFilterable() {
    return m_treeTable;
  }

  public void expandAll() {
    // expand all rows
    m_treeTable.expandAll();
  }

  public void collapseAll() {
    m_treeTable.collapseAll();
  }

  @Override
  public void paint(Graphics g) {
    // Reading the background preference on every paint picks up a changed color without any extra
    // listener.
    setColors();
    super.paint(g);
  }

  private void installMouseListener() {
    m_treeTable.addMouseListener(new ExpReportMouseListener(this));
  }

  /**
   * The first selected report, static ones included, decides through the enabled state of its
   * associated step; if there is no report or the step is not found, the first selected run-step
   * row decides, and false results when neither exists.
   */
  final boolean isSelectedReportEnabled() {
    Selectable item = getFirstSelectedItem(true, false);
    // check the selected item first
    if (item != null) {
      // The casts hold because with reportsOnly set, getSelectedItems returns only
      // ExperimentReportEntry items.
      ExperimentRunStep design = ExperimentUtils2.findParameter(((ExperimentReportEntry) item).getRun(), (((ExperimentReportEntry) item).getAssociatedStepName()));
      if (design != null) {
        return design.isEnabled();
      }
    }
    // finally get the run step to determine the enabled state
    ExperimentRunStep runStep = getSelectedRunStep();
    if (runStep != null) {
      return runStep.isEnabled();
    }
    return false;
  }

  public void runTaskWithDialog() {
    SetSecondaryAction task = new SetSecondaryAction(this);
    TaskDialog td = new TaskDialog(this, task);
    td.startLongTask();
  }

  /**
   * Stops at the first entry whose canEnableReport is true; an empty collection gives false, and
   * an element that is not an ExperimentReportEntry throws ClassCastException at the cast.
   */
  final boolean hasEditableReport(Collection selected) {
    boolean result = false;
    for (Iterator it = selected.iterator(); it.hasNext();) {
      ExperimentReportEntry dcp = (ExperimentReportEntry) it.next();
      if (dcp.canEnableReport()) {
        result = true;
        break;
      }
    }
    return result;
  }

  public void openSelectedReport() {
    Selectable report = getSelectedItem();
    openReport(report);
  }

  /**
   * A null or unusable report is ignored without any message.
   */
  final void openReport(Selectable report) {
    if ((report != null) && (ExperimentUtils2.isUsable(report))) {
      projectWindow.getActiveProjectTab().getProjectWorkspace().openReportFor(report);
    }
  }

  /**
   * Gathers the candidate runs, works out the run and step to preselect, and then opens
   * AddReportDialog, or shows an error when no run or no run step is available.
   */
  final void addReport() {
    Selectable selected = getFirstSelectedItem(true, false);
    ArrayList<ExperimentRun> runs = null;
    // While showRuns has not been called, every run of the active project is a candidate;
    // otherwise a copy of the shown runs is used.
    if (currentSelection == null) {
      runs = new ArrayList<ExperimentRun>(projectWindow.getActiveProjectTab().getProject().getExperimentMgr().getRuns());
    }
    else {
      runs = new ArrayList<ExperimentRun>();
      runs.addAll(currentSelection);
    }

    ExperimentRun currRun = null;
    ExperimentRunStep currRStep = null;
    if (selected != null) {
      // since we have run reports use its run
      currRun = ((ExperimentReportEntry) selected).getRun();
      currRStep = ExperimentUtils2.findParameter(currRun, (((ExperimentReportEntry) selected).getAssociatedStepName()));
    }
    else {
      // get the current design
      currRun = findSelectedRun(runs);
      currRStep = getSelectedRunStep();
    }

    // A selected run step with no matching header supplies its own run.
    if ((currRStep != null) && (currRun == null)) {
      currRun = currRStep.getRun();
    }

    // The error appears only when the candidate list is empty and no run was found; a found run
    // with an empty list still reaches the dialog.
    if (runs == null || runs.size() == 0) {
      if (currRun == null) {
        // no run selected warn the user and return
        MessageDialogs.showTypedMessage(this, "Couldn't obtain a valid run. Cannot add a report to any run.", //$NON-NLS-1$
                "Add report", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
        // do not add report for arbitrary run
        return;
      }
    }

    AddReportDialog dlg = new AddReportDialog(projectWindow.getActiveProjectTab(), runs, currRun, selected);
    // The step is preselected only after the dialog confirms it has run steps, and it may be null.
    if (dlg.hasRunSteps()) {
      // set the selected run and the run step
      dlg.selectRunStep(currRStep);      
      dlg.showDialog();
    } else {
      MessageDialogs.showTypedMessage(this, "Couldn't obtain a valid run step. Cannot add a report to current run which doesn't have any run step.", //$NON-NLS-1$
              "Add report", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
    }
  }

  final void deleteReports() {
    // Static reports are left out, so a selection made only of static reports does nothing.
    ArrayList selected = getSelectedItems(true /*reportsOnly*/, true);
    if (selected != null && selected.size() > 0) {
      String message = "OK to delete run report?";
      String yes = "OK to delete ";
      // The wording follows the count: one report is quoted by name, while three give "OK to
      // delete these 3 selected run reports".
      if (selected.size() == 1) {
        message = yes + "run report '" + ((Selectable) selected.get(0)).getName() + "'";
      }
      else {
        message = yes + "these " + selected.size() + " selected run reports";
      }
      int operation = MessageDialogs.showOptionsDialog(projectWindow.getTopLevelFrame(), message,
              "Delete Run Report",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE);
      // Any answer except Yes, including closing the dialog, cancels without deleting.
      if (operation != JOptionPane.YES_OPTION) {
        return;
      }
      DeleteRunReportTask task = new DeleteRunReportTask(selected);
      TaskDialog td = new TaskDialog(this, task);
      td.startLongTask();
    }
  }

  /**
   * Uses the lead selection index, the row most recently selected, rather than the first selected
   * row, and returns null when that row holds no report or the table is empty.
   */
  public Selectable getSelectedItem() {
    ListSelectionModel sm = m_treeTable.getSelectionModel();
    int leadIdx = sm.getLeadSelectionIndex();
    int rows = m_treeTable.getRowCount();
    if (leadIdx < 0 || rows == 0) {
      return null;
    }
    // The view index is mapped to the model row before the model is read.
    leadIdx = m_treeTable.getActualRowAt(leadIdx);
    // the row object is held in the first column
    ReportTreeRow row = (ReportTreeRow) treeModel.getValueAt(leadIdx, 0);
    if (row.hasReport()) {
      return row.getSelectable();
    }
    return null;
  }

  /**
   * Keeps selection order and skips rows whose mapped index is negative or whose row has no
   * selectable; report entries are always kept unless filterStaticReports drops a static one, and
   * other items are kept only when reportsOnly is false.
   */
  public ArrayList getSelectedItems(boolean reportsOnly, boolean filterStaticReports) {
    ArrayList list = new ArrayList();
    int[] rows = m_treeTable.getSelectedRows();
    int len = rows.length;
    for (int i = 0; i < len; i++) {
      int row = m_treeTable.getActualRowAt(rows[i]);
      if (row >= 0) {
        ReportTreeRow reportRow = (ReportTreeRow) treeModel.getValueAt(row, 0);
        Selectable item = reportRow.getSelectable();
        if (item != null) {
          if (item instanceof ExperimentReportEntry) {
            ExperimentReportEntry selected = (ExperimentReportEntry) item;
            if (filterStaticReports && selected.isStaticReport()) {
              continue;
            }
            list.add(selected);
          }
          else if (!reportsOnly) {
            list.add(item);
          }
        }
      }
    }
    return list;
  }

  public ListSelectionModel getSelectionModel() {
    // The table is null after cleanup, so this guard returns null instead of throwing.
    if (m_treeTable == null) {
      return null;
    }
    return m_treeTable.getSelectionModel();
  }

  public Selectable getFirstSelectedItem(boolean reportsOnly, boolean filterStaticReports) {
    ArrayList list = getSelectedItems(reportsOnly, filterStaticReports);
    if (list.size() > 0) {
      return (Selectable) list.get(0);
    }
    return null;
  }

  /**
   * Returns the run field of the first selected row, in selection order, that reports having a
   * run.
   */
  public ExperimentRunStep getSelectedRunStep() {
    int[] rows = m_treeTable.getSelectedRows();
    int len = rows.length;
    for (int i = 0; i < len; i++) {
      int row = m_treeTable.getActualRowAt(rows[i]);
      if (row >= 0) {
        ReportTreeRow reportRow = (ReportTreeRow) treeModel.getValueAt(row, 0);
        if (reportRow.hasRun()) {
          return reportRow.run;
        }
      }
    }
    return null;
  }

  /**
   * Only run group header rows are matched, and only by exact name against the given runs; the
   * first match wins, and null results when none matches.
   */
  public ExperimentRun findSelectedRun(ArrayList runs) {
    int[] rows = m_treeTable.getSelectedRows();
    int len = rows.length;
    for (int i = 0; i < len; i++) {
      int row = m_treeTable.getActualRowAt(rows[i]);
      if (row >= 0) {
        ReportTreeRow reportRow = (ReportTreeRow) treeModel.getValueAt(row, 0);
        if (reportRow.isRunGroupHeader()) {
          String rName = reportRow.getName();
          Iterator iterator = runs.iterator();
          while (iterator.hasNext()) {
            ExperimentRun run = (ExperimentRun) iterator.next();
            if (run.getName().equals(rName)) {
              return run;
            }
          }
        }
      }
    }

    return null;
  }

  /**
   * Keeps selected report rows that ExperimentUtils2.canRunSelectable accepts.
   */
  public Collection getReportsToGenerate() {
    ArrayList list = new ArrayList();
    // if we do not enable the configuration, do not do this
    if (!(ProjectSettings.isEnableReportConfiguration())) {
      return list;
    }

    int[] rows = m_treeTable.getSelectedRows();
    int len = rows.length;
    for (int i = 0; i < len; i++) {
      int row = m_treeTable.getActualRowAt(rows[i]);
      if (row >= 0) {
        ReportTreeRow reportRow = (ReportTreeRow) treeModel.getValueAt(row, 0);
        if (reportRow.hasReport()) {
          if (ExperimentUtils2.canRunSelectable(reportRow.getSelectable(), true)) {
            list.add(reportRow.getSelectable());
          }
        }
      }
    }
    return list;
  }

  private boolean hasRunReports(Collection list) {
    boolean result = false;
    for (Iterator it = list.iterator(); it.hasNext();) {
      Selectable selected = (Selectable) it.next();
      if (selected instanceof ExperimentReportEntry) {
        result = true;
        break;
      }
    }
    return result;
  }

  /**
   * Counts distinct step names among report entries, skipping invalid names and the init design;
   * for example, reports on steps "a", "a" and "init_design" give 1.
   */
  final int countDesigns(Collection list) {
    HashSet tracker = new HashSet();
    for (Iterator it = list.iterator(); it.hasNext();) {
      Selectable selected = (Selectable) it.next();
      if (selected instanceof ExperimentReportEntry) {
        ExperimentReportEntry reportEntry = (ExperimentReportEntry) selected;
        String designName = reportEntry.getAssociatedStepName();
        // Ignore the init design
        if (!Strings.isValid(designName) || INIT_DESIGN_NAME.equals(designName)) {
          continue; // skip empty or init design reports
        }
        tracker.add(designName);
      }
    }
    return tracker.size();
  }

  /**
   * Counts report entries, skipping static ones when asked; other Selectable kinds never count.
   */
  final int countReports(Collection list, boolean filterStaticReports) {
    int result = 0;
    for (Iterator it = list.iterator(); it.hasNext();) {
      Selectable selected = (Selectable) it.next();
      if (selected instanceof ExperimentReportEntry) {
        if (filterStaticReports && ((ExperimentReportEntry) selected).isStaticReport()) {
          continue;
        }
        result++;
      }
    }
    return result;
  }

  /**
   * Returns false when there is no report entry at all, so an empty selection never reads as all
   * enabled; for example, three reports with one disabled give false.
   */
  final boolean allEnabled(Collection selected) {
    if (!hasRunReports(selected)) {
      return false;
    }
    boolean allEnabled = true;
    for (Iterator it = selected.iterator(); it.hasNext();) {
      Selectable s = (Selectable) it.next();
      if (s instanceof ExperimentReportEntry) {
        if (!((ExperimentReportEntry) s).isEnabled()) {
          allEnabled = false;
          break;
        }
      }
    }
    return allEnabled;
  }

  public void selectAll() {
    m_treeTable.selectAll();
  }

  public void deselectAll() {
    m_treeTable.clearSelection();
  }

  /*
   * Builds the tree from the project's experiment graph.
   */
  public void init() {
    ExpGraph graph = projectWindow.getProject().getExperimentMgr().getOrCreateExpGraph(projectWindow, true);
    // Building from the graph leaves currentSelection unchanged.
    showDesign(graph);
  }

  /**
   * Shows a single run, then fits the column widths to the new data.
   */
  public void showRun(ExperimentRun run) {
    ArrayList runs = new ArrayList();
    runs.add(run);

    showRuns(runs);
    HTableUtils.fitColumnWidthsToData(m_treeTable);
  }

  /*
   * Sets up the view with a list of runs that should be displayed.
   */
  public void showRuns(ArrayList runs) {
    // The caller's list is stored without copying, and cleanup later clears this same list object.
    currentSelection = runs;
    rows.clear();
    // Reuses the existing model after clearing it and its visited marks, so the table keeps the
    // same model instance.
    if (treeModel != null) {
      treeModel.clear();
      treeModel.clearVisited();
    }
    else {
      treeModel = new ReportTreeModel(rows);
    }

    // first insert the synthesis run
    
    if (needsSynthesisGrouping(runs)) {
      ReportTreeRow synthesisTree;
      ArrayList<ExperimentRun> synthList = new ArrayList<ExperimentRun>();
      ArrayList<ExperimentRun> implList = new ArrayList<ExperimentRun>();
      for (ExperimentRun run : (ArrayList<ExperimentRun>)runs) {
        if (run.isSynthesisRun()) {
          synthList.add(run);
        }
        else implList.add(run);
      }
      if (synthList.size() > 0) {
        // All synthesis runs share one "Synthesis" row built from the whole list.
        treeModel.clearRunsByKey();
        synthesisTree = new ReportTreeRow("Synthesis", synthList, projectWindow.getProject(), treeModel);
        rows.add(synthesisTree); 
      }
      // Each implementation run becomes its own "Implementation" row over its run steps, in list
      // order.
      for (ExperimentRun run : implList) {
        ExperimentRunStepIter iter = run.getStepIterator();
        ReportTreeRow row = new ReportTreeRow("Implementation", iter, treeModel);
        rows.add(row);  
      }
    }
    else {
      // Without grouping, every run step gets a row: with configuration on, always a
      // ReportTreeNode; with it off, a ReportTreeRow only for steps that have reports.
      for (ExperimentRun run : (ArrayList<ExperimentRun>)runs) {
        ExperimentRunStepIter iter = run.getStepIterator();
        while (iter.hasNext()) {
          ExperimentRunStep runStep = iter.nextRunStep();
          if (ProjectSettings.isEnableReportConfiguration()) {
            String name = run.getName();
            ReportTreeNode row = new ReportTreeNode(runStep, treeModel);
            rows.add(row);
          }
          else {
            if (runStep.getReportCount() > 0) {
              ReportTreeRow row = new ReportTreeRow(runStep, treeModel);
              rows.add(row);
            }
          }
        }
      }
    }
    
    treeModel.setOriginalRows(rows);
    m_treeTable.setModel(treeModel);
    TableColumn column = null;
    // Default widths apply only when no column preference is stored, so a user's saved widths are
    // kept; columns 0, 2 and 1 get 220, 80 and 130.
    if (!m_treeTable.hasTableColumnPreference()) {
      column = m_treeTable.getColumnModel().getColumn(0);
      column.setPreferredWidth(220);

      column = m_treeTable.getColumnModel().getColumn(2);
      column.setPreferredWidth(80);

      column = m_treeTable.getColumnModel().getColumn(1);
      column.setPreferredWidth(130);
    }
    // The tree opens fully expanded only when report configuration is enabled.
    if (ProjectSettings.isEnableReportConfiguration()) {
      expandAll();
    }
  }

  public void showDesign(ExpGraph graph) {
    showDesign(graph, true);
  }

  /*
   * The update flag is not used.
   */
  public void showDesign(ExpGraph graph, boolean update) {
    rows.clear();
    if (treeModel != null) {
      treeModel.clear();
      treeModel.clearVisited();
    }
    else {
      treeModel = new ReportTreeModel(rows);
    }

    ExpRunMgr runMgr = projectWindow.getProject().getExperimentMgr();
    ExpNodeIterator iter = graph.createRootNodeIter();

    ReportTreeRow synthesisTree = null;
    ReportTreeRow oocTree = null;
    // The loop walks root nodes only, and the visited marks in the model ensure each node is
    // handled once.
    while (iter.hasNext()) {
      Object ob = iter.next();
      ExperimentNode node = (ExperimentNode) ob;

      if (treeModel.isVisited(node)) continue;
      treeModel.markVisited(node);

      if (node.isGroupNode()) {
        if (node.isDummyNode()) {
          // skip dummy nodes
          continue;
        }
        if (synthesisTree == null) {
          // create the synthesis node together with its out-of-context child node
          synthesisTree = new ReportTreeRow("Synthesis", "Out-of-Context Module Runs", node, projectWindow.getProject(), treeModel);
          if (rows.size() > 0) {
            rows.add(0, synthesisTree);
          }
          else {
            rows.add(synthesisTree);
          }
          // The two-label constructor is taken to create the out-of-context row as its first
          // child, which the cast relies on.
          oocTree = (ReportTreeRow) synthesisTree.getChildAt(0);
        }
        else if (oocTree == null) {
          // add child node for out-of-context for the first time
          oocTree = new ReportTreeRow("Out-of-Context Module Runs", node, projectWindow.getProject(), treeModel);
          synthesisTree.addChild(oocTree);
        }
        else {
          // add remaining runs to OOC node: the group nodes need to be collected in a child node.
          // Add the group to the OOC node.
          oocTree.addChild(oocTree.buildTree(node, projectWindow.getProject(), treeModel));
        }
      }
      else {
        ExperimentRun run = node.getRun();

        // Runnable runs follow the same three stages as group nodes, but later ones are added
        // through buildGroupTree.
        if (run.isRunnable()) {
          if (oocTree == null) {
            if (synthesisTree == null) {
              // create the synthesis node together with its out-of-context child node
              synthesisTree = new ReportTreeRow("Synthesis", "Out-of-Context Module Runs", node, projectWindow.getProject(), treeModel);
              if (rows.size() > 0) {
                rows.add(0, synthesisTree);
              }
              else {
                rows.add(synthesisTree);
              }
              oocTree = (ReportTreeRow) synthesisTree.getChildAt(0);
            }
            else {
              // add child node for out-of-context for the first time
              oocTree = new ReportTreeRow("Out-of-Context Module Runs", node, projectWindow.getProject(), treeModel);
              synthesisTree.addChild(oocTree);
            }
          }
          else {
            // add remaining runs to OOC node: the group nodes need to be collected in a child node.
            // Add the group to the OOC node.
            oocTree.addChild(oocTree.buildGroupTree(node, projectWindow.getProject(), treeModel));
          }
        }
        // the current synthesis run
        else if ((projectWindow.getProject() == null || !projectWindow.getProject().hidesSynthesisRuns())
                && (run.isSynthesisRun()) && (run.equals(runMgr.getCurrSynthRun()))) {
          ArrayList<ExperimentRun> synthRuns = new ArrayList<ExperimentRun>();
          synthRuns.add(run);
          synthesisTree = new ReportTreeRow("Synthesis", node, projectWindow.getProject(), treeModel);
          rows.add(synthesisTree);
        }
      }
    }

    // always add the implementation run at the root level
    ExperimentRun implRun = runMgr.getCurrImplRun();
    if (implRun != null) {
      ReportTreeRow implTree = new ReportTreeRow("Implementation", implRun, treeModel);
      rows.add(implTree);
      // if PR flow is enabled then show child runs
      if (projectWindow.getProject().isPrFlowProject()) {
        // now look for children runs
        ArrayList childRuns = implRun.getChildRuns(projectWindow.getProject());
        for (Iterator i = childRuns.iterator(); i.hasNext();) {
          ExperimentRun lRun = (ExperimentRun) i.next();
          // access the run steps of the implementation child run
          ExperimentRunStepIter iter2 = lRun.getStepIterator();
          ReportTreeRow rchild = new ReportTreeRow(lRun.getName(), iter2, treeModel);

          // Child rows attach under the child that findChildByName finds for implRun; when none is
          // found, the child row is dropped.
          if (implTree.findChildByName(implRun) != null) {
            implTree.findChildByName(implRun).addChild(rchild);
          }
        }
      }
    }
    
    treeModel.setOriginalRows(rows);
    m_treeTable.setModel(treeModel);

    // Only default to the following column widths if any haven't been changed yet.
    TableColumn column = null;
    if (!m_treeTable.hasTableColumnPreference()) {
      column = m_treeTable.getColumnModel().getColumn(0);
      column.setPreferredWidth(220);

      column = m_treeTable.getColumnModel().getColumn(2);
      column.setPreferredWidth(80);

      column = m_treeTable.getColumnModel().getColumn(1);
      column.setPreferredWidth(130);
    }

    if (ProjectSettings.isEnableReportConfiguration()) {
      expandAll();
    }
    // Widths are fitted after the model is installed, so they reflect the new rows.
    HTableUtils.fitColumnWidthsToData(m_treeTable);
  }

  private void expandFirstLevel() {
    m_treeTable.expandFirstLevel();
    m_treeTable.expandNextLevel();
  }
  
  /**
   * Returns true only for a list that is not exactly one run and holds a synthesis-runnable run;
   * two runs with one such run give true, a lone synthesis run gives false, and an empty list
   * gives false.
   */
  private boolean needsSynthesisGrouping(ArrayList iRuns) {
    boolean hasSynth = false;
    for (ExperimentRun run : (ArrayList<ExperimentRun>)iRuns) {
      if (run.isSynthesisRunnable()) {
        hasSynth = true;
        break;
      }
    }
    if (iRuns.size() != 1 && hasSynth) return true;
    else return false;
  }

  
  private void setColors() {
    // Set the background color
    Color backgroundColor = Preferences.getInstance().getColor(RenderElement.WINDOW_BACKGROUND);
    scrollPane.getViewport().setBackground(backgroundColor);
  }

  /**
   * Rows are cleaned while the list still holds them, and the model is detached from the table
   * before both references are dropped; any later call that uses the table or model throws
   * NullPointerException.
   */
  @Override
  public void cleanup() {
    super.cleanup();
    for (ReportTreeRow row : (ArrayList<ReportTreeRow>)rows) {
      row.cleanup();
    }
    
    m_treeTable.setModel(null);
    m_treeTable = null;
    scrollPane = null;
    treeModel.cleanup();
    treeModel = null;
    projectWindow = null;
    
    if (currentSelection != null) {
      // This clears the caller's list that was given to showRuns, not a copy.
      currentSelection.clear();
    }
    rows.clear();
    
    currentSelection = null;
    rows = null;
  }

  public void clearTree() {
    treeModel.clear();
  }

  public void saveExpandedState() {
    treeModel.saveExpandedRows();
  }

  public void restoreExpandedState() {
    // Everything is collapsed before reExpand, so the result depends only on what reExpand
    // restores.
    treeModel.collapseAll();
    treeModel.reExpand();
  }
}
