/*
 * Report container for QoR suggestions that turns the model's suggestion names into a navigation
 * tree of section panels. buildTree adds a General section, then a SuggestionNode for each name
 * that has a table, under its parent group or under the root. It then registers every section
 * panel with the report cards and tells the tree listener the structure changed. The tree tables
 * of flagged entries are kept in pendingSections. When RQS suggestion objects are available, Reset
 * Default uses them to restore checked states and Export Suggestions uses them to gather checked
 * row ids. setReport rebuilds the tree, rerun runs the report command as a background task, and
 * cleanup takes effect only once.
 */
package ui.views.qor;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.suggestion.IdentifiedItem;
import ui.data.reports.rda.QorReport;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeListener;
import ui.utils.swing.report.TreeNode2;
import ui.views.ViewContext;

public class QorSuggestionsView extends ReportContainer
{
  /**
   * Maps a section's short name to its panel. Two suggestions with the same short name under
   * different parents share one entry, and the later panel wins.
   */
  protected HashMap nodesByName;
  private TreeNode2 rootNode;
  /**
   * Tree tables of flagged entries, null until the first flagged entry is seen.
   */
  private ArrayList pendingSections;
  private JPanel buttonPanel;
  private ResourceButton2 exportButton, resetButton;
  
  public QorSuggestionsView(QorSuggestionsModel model, ReportView parent, boolean eager) {
    super(model,parent, eager);
    // Done after the base constructor, so the children of the hidden "Report Contents" root show
    // at the top level.
    navTree.expandAll();
    navTree.setRootVisible(false);
  }
  
  @Override
  public String getTabName() { return getReportName(); }

  @Override
  protected void buildLayout() {
    super.buildLayout();
    // The buttons exist only when this returns true; otherwise exportButton and resetButton stay
    // null.
    if (HSystem.hasRQSSuggestionObjects()) {
      addButtonPanel();
    }
  }
  
  private void addButtonPanel() {
    buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.setBackground(HColorUtils.getSyntheticaButtonPanelBackground());
    exportButton = new ResourceButton2("Export Suggestions", (HResource) null);
    exportButton.addActionListener(new ExportListener(this));

    resetButton = new ResourceButton2("Reset Default", (HResource) null);
    resetButton.addActionListener(new ResetListener(this));
    buttonPanel.add(resetButton);
    buttonPanel.add(exportButton);
    add(buttonPanel, "South");
  }
  
  @Override
  protected TreeNode2 createRootNode() {
    // nodesByName has no initializer, so it is created here on first use and then reused across
    // rebuilds.
    if(nodesByName==null) {
      nodesByName=new HashMap();
    }
    rootNode=new TreeNode2(new NodeData("Report Contents",null),true);
    buildTree(rootNode);
    return rootNode;
  }
  
  private void buildTree(TreeNode2 topNode)
  {
    // The children, the name map, the pending tables and the report cards are all cleared first,
    // so a rebuild for a new report starts empty.
    topNode.removeAllChildren();
    nodesByName.clear();
    if (pendingSections != null) {
      pendingSections.clear();
    }
    reportCards.cleanup();
    QorSuggestionsModel qorModel=getModel();
    // Without a model, only the emptied root remains and no General section is added.
    if(qorModel==null)
      return;
    String generalPrefix="General";
    addNode(topNode,generalPrefix,
               new GeneralPanel(getFloorplanView(),this,generalPrefix,generalPrefix,qorModel),null);
    ArrayList sugNames = qorModel.getSuggestionNames();
    for (int i = 0; i < sugNames.size(); ++i) {
      String fullName = (String) sugNames.get(i);
      String parentName="", sugName="";
      // For example, "Timing -> Paths" gives parent "Timing" and name "Paths". A key ending in "
      // -> " splits into one part and leaves the name empty, and any third part is ignored.
      if (fullName.contains(" -> ")) {
        String[] split = fullName.split(" -> ");
        parentName = split[0];
        if (split.length > 1) {
          sugName = split[1];
        }
      } else {
        sugName = fullName;
      }
      // A group node is added once per parent name, even if none of its entries turns out to have
      // a table. It is not registered in nodesByName.
      if (Strings.isValid(parentName) && !hasChildNode(parentName)) {
        topNode.add(new TreeNode2(new NodeData(parentName), true));
      }
      // Names with no stored table, meaning entries whose table has no rows, get no tree node.
      if (getModel().getTable(fullName) != null) {
        boolean isDefault = qorModel.isDefaultEntry(fullName);
        boolean isFlagged = qorModel.isFlagged(fullName);
        SuggestionNode node =
            new SuggestionNode(getFloorplanView(), this,
                fullName, sugName, qorModel, isDefault);
        // Only flagged entries are tracked for reset and export. pendingSections is cleared at the
        // start of each rebuild.
        if (isFlagged) {
          if (pendingSections == null) {
            pendingSections = new ArrayList();
          }
          pendingSections.add(node.getTreeTable());
        }
        if (parentName.isEmpty()) {
          // The table's row count is stored as the node's count.
          addNode(topNode, sugName, node, Integer.valueOf(qorModel.getRowCount(fullName)));
        } else {
          // When no group node with that name is found, the entry falls back to the root.
          TreeNode2 parent = findChildNode(parentName);
          if (parent != null) {
            addNode(parent, sugName, node, Integer.valueOf(qorModel.getRowCount(fullName)));
          } else {
            addNode(topNode, sugName, node, Integer.valueOf(qorModel.getRowCount(fullName)));
          }
        }
      }
    }
    // Panels are registered in the map's iteration order, which has no set order. The tree's order
    // comes from the add order above.
    Set entries = nodesByName.entrySet();
    for(Iterator iter=entries.iterator(); iter.hasNext();) {
      Map.Entry entry=(Map.Entry)iter.next();
      Object panel=entry.getValue();
      reportCards.addReport((ReportSectionPanel)panel);
    }
    TreeListener l=navTree.getSectionModel();
    if(l!=null) {
      // Skipped when the tree has no section model yet.
      l.nodeStructureChanged(topNode);
    }
  }
  
  private TreeNode2 addNode(TreeNode2 parent, String name,
      ReportSectionPanel panel, Integer count) {
    // Replaces any earlier panel under the same name.
    nodesByName.put(name, panel);
    TreeNode2 sugNode = new TreeNode2(new NodeData(name, count), true);
    parent.add(sugNode);
    return sugNode;
  }
  
  private TreeNode2 findChildNode(String parentName) {
    // Only the root's direct children are compared, which is where the group nodes are added.
    for (int i = 0; i < rootNode.getChildCount(); ++i) {
      String parName = ""; 
      TreeNode2 curNode = (TreeNode2) rootNode.getChildAt(i);
      if (curNode.getName().equals(parentName)) {
        return curNode;
      }
    }
    return null;
  }
  
  private boolean hasChildNode(String parentName) {
    // Same direct-children search as findChildNode, returning only whether a match exists.
    for (int i=0; i < rootNode.getChildCount(); ++i) {
      TreeNode2 curNode = (TreeNode2) rootNode.getChildAt(i);
      if (curNode.getName().equals(parentName)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public ReportSectionPanel getReport(String sectionName) {
    return (ReportSectionPanel)nodesByName.get(sectionName);
  }
  
  @Override
  public String getDisplayName2() {
    return getReportName();
  }
  
  @Override
  protected String getReportTypeName()
  {
    return "ClockUtilization";
  }
    
  public String getReportName()
  {
    // An empty string once cleanup has cleared the model.
    return getModel()!=null?getModel().getReportName():"";
  }
    
  public ViewContext getFloorplanView()
  {
    // Null when the parent is absent or is not a ReportView.
    if(parentTab!=null && parentTab instanceof ReportView) {
      return ((ReportView)parentTab).getAppTab();
    }
    return null;
  }

  public QorSuggestionsModel getModel()
  {
    if(reportData!=null && reportData instanceof QorSuggestionsModel) {
      return (QorSuggestionsModel)reportData;
    }
    return null;
  }
  
  public void selectPath(String path)
  {
    navTree.selectSectionByName(path);
  }

  public void setReport(QorReport report) {
    // Needs a non-null model, so it must not be called after cleanup. The tree is expanded again
    // because the rebuild replaces its nodes.
    getModel().setReport(getFloorplanView(), report);  
    buildTree(rootNode);  
    repaint();
    navTree.expandAll();
  }

  protected void clearNodes() {
    if(rootNode!=null) {
      rootNode.removeAllChildren();
    }
    for (Iterator iter=nodesByName.values().iterator(); iter.hasNext();) {
      Object panel=iter.next();
      // Only BaseSuggestionPanel instances get their cleanup called here.
      if(panel instanceof BaseSuggestionPanel) {
        ((BaseSuggestionPanel)panel).cleanup();
      }
    }
    nodesByName.clear();
    navTree.clear();
  }

  protected String getPreferenceKey() {
    return "_clock_utilization_view";
  }

  @Override
  public void rerun() { 
    rerunReport(this); 
  }
  
  public void rerunReport(QorSuggestionsView view) {
    // The task reruns the model's command string, and its constructor selects this report in the
    // parent view.
    RerunTask runTask= new RerunTask(this, view, getModel().getCommand());
    TaskDialog dlg= new TaskDialog( getFloorplanView().getTopLevelFrame(), runTask );
    dlg.startLongTask();
  }
  
  @Override
  protected ReportTreeView createToolbar(NavigatorTree reportTree) {
    return new NavigationToolBar(this, this, reportTree);
  }
  
  /**
   * pendingSections is null when no entry was flagged, and this then does nothing.
   */
  public void resetSelections() {
    if (pendingSections == null) {
      return;
    }
    for (Iterator iter = pendingSections.iterator(); iter.hasNext();) {
      // Each item is the tree table of a flagged SuggestionNode, and null items are skipped.
      QorSuggestionTreePanel curP = (QorSuggestionTreePanel) iter.next();
      if (curP != null) {
        curP.applyCheckedState();
      }
    }
  }
  

  public List getAllRows() {
    // Always a new list, which is empty when no entry was flagged.
    List allRows = new ArrayList();
    if (pendingSections == null) {
      return allRows;
    }
    for (Iterator iter = pendingSections.iterator(); iter.hasNext();) {
      QorSuggestionTreePanel curP = (QorSuggestionTreePanel) iter.next();
      if (curP != null) {
        allRows.addAll(curP.getCheckedRows());
      }
    }
    return allRows;
  }

  
  
  public StringVector getSelectedIds() {
    StringVector ids = new StringVector();
    List rows = new ArrayList();
    rows = getAllRows();
    for (Iterator iter = rows.iterator(); iter.hasNext();) {
      SelectionRow currRow = (SelectionRow) iter.next();
      Selectable selectable = currRow.getSelectable();
      if (selectable instanceof IdentifiedItem) {
        IdentifiedItem item = (IdentifiedItem) selectable;
        // The value at column 1 is cast to Boolean and must be true. Only rows whose selectable is
        // an IdentifiedItem can add an id.
        if ((Boolean) currRow.getRowValueAt(1)) {
          ids.pushBack(item.getId());
        }
      }
    }
    return ids;
  }
  
  @Override
  public void cleanup()
  {
    // A second cleanup call does nothing, because reportData is cleared on the first one.
    if(reportData==null)
      return;
    // Nodes are cleared while reportData is still set. Clearing reportData afterwards makes
    // getModel return null.
    clearNodes();
    reportData=null;
    super.cleanup();
  }

}
