/*
 * Report tab for check timing results. When the report holds check timing results, buildTree makes
 * the navigation tree for them. Under a hidden root it adds either a "not available" node, or a
 * severity node with a summary tab and one child node plus one CheckTimingResultPanel per check
 * type. Every panel is stored in childTabs under its title and added to reportCards, which shows
 * them as report cards. The per-check error counts are summed into the parent's item count, and
 * the worst severity found becomes the parent's severity.
 */
package ui.views.checktiming;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.timing.ReportKind;
import ui.data.timing.WarningSeverity;
import ui.data.timing.TimingReport;
import ui.data.timing.CheckTimingResult;
import ui.data.timing.CheckTimingResults;
import ui.frmwork.ActionCommand;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportCardPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.ViewContext;
import ui.views.timing.ReportNode;
import ui.views.timing.ResultsNotAvailableDialog;
import ui.views.timing.ResultsState;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;
import ui.views.timing.summary3.CheckTimingTab;

public class CheckTimingView extends TimingReportTab
{

  /** The check results of the report, one per check type; set by buildTree. */
  private List<CheckTimingResult> resultModel;

  public CheckTimingView(Object context, TimingResultsView resultsView, 
      boolean editable)
  {
    super(context, resultsView, editable);
  }

  @Override
  protected String getReportTypeName()
  {
    return ActionCommand.CHECK_TIMING.getShortName(true);
  }
  
  @Override
  public String getTabTitle()
  {
    // This title is also what CheckTimingViewPanel passes to its previous and next buttons.
    return "_checktiming_view";
  }

  @Override
  public void applyFilter(String filter)
  {
    // Does nothing when the report has no check timing results.
    CheckTimingResults rs = getTimingReport().getCheckTimingResults();
    if (rs != null)
    {
      rs.applyFilter(filter, getTimingReport().getDesign());
    }    
  } 

  @Override
  protected NavigatorTree createNavTree()
  {
    return new CheckTimingTree(this, null, getNavigationTreeResource());
  }

  protected ReportNode buildTree()
  {
    TimingReport report = getTimingReport();
    ReportNode result = null;
    // Returns null, so the tree gets no root, when there is no report, the report is of another
    // kind, or it has no check timing results.
    if (report != null &&
        report.getResultType() == ReportKind.CHECK_TIMING_RESULTS)
    {
      CheckTimingResults resultSet = report.getCheckTimingResults();
      
      if (resultSet != null)
      {
        resultModel = resultSet.getModel();
  
        // childTabs is created only once and reused on later builds, so panels put there earlier
        // are still in it.
        if (childTabs == null)
          childTabs = new HashMap<>();
  
        result = new ReportNode(new NodeData("Root", null), true, false, true);
        
        if (resultSet.isElementNotFound())
        {
          // set up the hierarchy summary element "not applicable"
          addUnavailableNode(result, getViewer(), childTabs, reportCards,
              ResultsState.ELEMENTS_NOT_FOUND, report.getAdditionalInfo());
        }
        else
        {
          // The parent node starts at UNKNOWN severity; addResultNodes raises it to the worst
          // severity among the check types.
          SeverityNode fixed = new SeverityNode(new NodeData(ActionCommand.CHECK_TIMING.getShortName(true),
              ActionCommand.CHECK_TIMING.getShortName(true), null), true, WarningSeverity.UNKNOWN);
  
          result.add(fixed);
  
          // Establish the summary as a tab
          CheckTimingTab newTab = new CheckTimingTab(getViewer(), fixed.getName(), resultSet);
          childTabs.put(newTab.getTitle(), newTab);
  
          // Add result sets to the CheckTimingReport's result tab
          viewIndex = addResultNodes(resultSet, getViewer(), fixed, childTabs);
          
          if (childTabs != null)
          {
            for (Map.Entry entry : childTabs.entrySet())
            {
              // Every panel in childTabs is handed to reportCards, including the summary tab and
              // each per-check panel.
              reportCards.addReport((ReportSectionPanel) entry.getValue());
            }
          }
        }
      }
    }
    return result;
  }

  public static void addUnavailableNode(ReportNode parent, 
                                        ViewContext viewer, 
                                        HashMap childTabs,
                                        ReportCardPanel collector,
                                        ResultsState state,
                                        String additionalInfo)
  {
    // The node is labelled with the report's short name plus " (not available)", and
    // setUnavailable marks it as a placeholder.
    ReportNode node = new ReportNode(new NodeData(ActionCommand.CHECK_TIMING.getShortName(true),
        ActionCommand.CHECK_TIMING.getShortName(true) + " (not available)", null), false);
    node.setUnavailable(true);
    parent.add(node);

    ResultsNotAvailableDialog panel = new ResultsNotAvailableDialog(viewer, 
                                                            ActionCommand.CHECK_TIMING.getShortName(true), 
                                                            state, 
                                                            additionalInfo);
    // The dialog panel is registered both in childTabs, keyed by its title, and with the
    // collector, so it is shown in place of the results.
    childTabs.put(panel.getTitle(), panel);
    collector.addReport(panel);
  }

  public static int addResultNodes(CheckTimingResults result, 
                                   ViewContext viewer, 
                                   SeverityNode parent, HashMap childTabs)
  {
    int total = 0;
    int count = result.getCheckTypeCount();
    String prefix = "";
    // Child names are prefixed with the parent's name: a parent "P" and a check type "T" give "P -
    // T"; a null result gives "P - untitled".
    if (!parent.getDisplayName().isEmpty())
      prefix = parent.getDisplayName() + " - ";
    WarningSeverity highest = WarningSeverity.UNKNOWN;
    for (int i = 0; i < count; i++)
    {
      String displayName = prefix + ((result.getCheckTimingResult(i) == null)    
          ? "untitled"              
          : result.getCheckTimingResult(i).getCheckTypeString());
      CheckTimingResultPanel panel
        = new CheckTimingResultPanel(viewer, displayName, result.getCheckTimingResult(i));
      String resultSetTitle = panel.getTitle();
      // HashMap.put replaces any earlier panel with the same title, so two check types whose
      // panels share a title leave only the last one in childTabs.
      childTabs.put(resultSetTitle, panel);
      WarningSeverity severity = result.getWorstSeverity(i);
      // Only a strictly higher numeric severity replaces the current worst, so among equal
      // severities the first one found is kept.
      if (severity.getSeverity() > highest.getSeverity())
        highest = severity;
      SeverityNode node = new SeverityNode(
                                           new NodeData(resultSetTitle, 
                                                        panel.getSortIndex()), 
                                           false,
                                           severity);
      parent.add(node);
      // Each panel's error count is used both as its node's sort index and in the total; counts of
      // 3 and 5 give a parent item count of 8.
      total += panel.getSortIndex();
    }
    parent.getSectionInfo().setItemCount(total);
    parent.setSeverity(highest);
    return total;
  }

  @Override
  protected ReportTreeView createToolbar(NavigatorTree model)
  {
    return new CheckTimingViewPanel(this, this, model);
  }

  @Override
  protected TreeNode2 createRootNode()
  {
    return buildTree();
  }
}
