/*
 * Shows a checkbox tree of the available IO banks so the user can pick the banks to assign to a
 * controller instance. When the instance's grip type is "hard mc", banks are grouped under nodes
 * named by their MC number. Otherwise, fully shadowed banks have their checkbox disabled and are
 * greyed, with a tooltip. The caller's selected list pre-checks banks when the tree is built, and
 * onOK clears and refills that same list in place.
 */
package ui.dlg.iobanks;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.tree.StyledTreeCellRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.device.IoBank;
import ui.data.signal.SignalGroup;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.tree.HTreeUtils;
import ui.utils.swing.tree.RobotCheckBoxTree;
import ui.views.ViewContext;

public class IoBankChooserDialog extends AbstractInfoDialog
  {
  private ViewContext                view;
  RobotCheckBoxTree                  tree;
  private IoBankAssigner             assigner;
  private SignalGroup                instance;
  boolean                            hardMc;
  private ArrayList                  selected;

  public IoBankChooserDialog (Component parent,ViewContext view,SignalGroup instance1,ArrayList selected1,IoBankAssigner assigner1)
    {
    super (parent,"IO Banks");

    this.view    = view;
    instance =instance1;
    selected=selected1;

    assigner = assigner1;
    // hardMc is set before init() so that it is already in place for getParentNodeFor and the tree
    // and renderer classes that read it.
    hardMc  = assigner.getGripType (instance).equalsIgnoreCase ("hard mc");

    init ();
    }
  protected String getInfoText ()
    {
    return "Select IO banks to assign to controller";
    }
  protected HResource getInfoResource ()
    {
    return PaResourceKeys.IOInstancesIOBanksChooserDialog_SELECT_IO_BANKS_TO_ASSIGN_TO_CONTROLLER ;
    }
  protected Component createActionContent()
    {
    String instanceName = "IO Banks tree";

    buildTree();

    HScrollPane scrollPane=new HScrollPane(tree);
    scrollPane.setBorder(SwingUtils.createLineBorder());

    ToolBar toolBar = new ToolBar ("IO Banks", this, view);
    ExpandCollapseAction2 action = new ExpandCollapseAction2(this);
    toolBar.addButton ("collapse_all", "Collapse All", PaResourceKeys.IOInstancesIOBanksChooserDialog_COLLAPSE_ALL, tree, action,  "_collapse_all");
    toolBar.addButton ("expand_all", "Expand All", PaResourceKeys.IOInstancesIOBanksChooserDialog_EXPAND_ALL, tree, action,  "_expand_all");

    HPanel panel =new HPanel (new BorderLayout());
    panel.add (SwingUtils.createPanelWithToolBar (toolBar, scrollPane, true), BorderLayout.CENTER);
    panel.setPreferredSize (SwingUtils.scaleSize (300, 350));
    return (panel);
    }
  /**
   * The shadowed set comes from the same bank list that fills the tree, so the tree and renderer
   * judge the same bank objects. Banks are added in the assigner's order under their parent node.
   * Then every row is expanded and the banks already selected are checked.
   */
  private void buildTree ()
    {
    String instanceName = "IO Banks tree";

    ArrayList allIoBanks = assigner.getAvailableBanks ();
    ArrayList shadowedBanks=assigner.filterFullyShadowed (allIoBanks);
    tree=new ShadowAwareTree (this,PaResourceKeys.IOInstancesIOBanksChooserDialog_IO_BANKS_TREE,shadowedBanks);
    ToolTipManager.sharedInstance().registerComponent(tree);

    DefaultMutableTreeNode root = new DefaultMutableTreeNode ("All Banks");
    DefaultTreeModel model=new DefaultTreeModel (root);
    tree.setModel (model);
    for (Iterator ioBanks = allIoBanks.iterator(); ioBanks.hasNext(); )
      {
      IoBank ioBank = (IoBank) ioBanks.next();
      DefaultMutableTreeNode ioBankNode = new DefaultMutableTreeNode (ioBank);
      DefaultMutableTreeNode aSlrNode   = getParentNodeFor (ioBank, root);
      aSlrNode.add (ioBankNode);
      }
    SearchableUtils.installSearchable(tree);
    StyledTreeCellRenderer renderer = new ShadowAwareTreeCellRenderer(this,shadowedBanks);
    renderer.setLeafIcon(null);
    renderer.setClosedIcon(null);
    renderer.setOpenIcon(null);
    tree.setCellRenderer(renderer);
    // The row count is re-read on each pass, so nested group nodes open as their parents expand.
    for (int i = 0; i < tree.getRowCount(); i++)
      {
      tree.expandRow(i);
      }
    for (Iterator i = selected.iterator(); i.hasNext(); )
      {
      IoBank ioBank = (IoBank) i.next();
      // The node is matched by the bank's name.
      DefaultMutableTreeNode selectedNode = HTreeUtils.findChildNodeRecursively(root, ioBank.getName());
      tree.getCheckBoxTreeSelectionModel().addSelectionPath(new TreePath(selectedNode.getPath()));
      }
    }
  /**
   * Under hard mc, a bank with a valid MC number goes under a child of the root named by that
   * number; the node is created on first use and found by name afterwards. Example: two banks both
   * reporting MC "0" share one node "0". Every other bank goes directly under the root.
   */
  private DefaultMutableTreeNode getParentNodeFor(IoBank ioBank, DefaultMutableTreeNode actualParent)
    {
    if (hardMc)
      {
      String parName=assigner.getMcNumber (ioBank);
      DefaultMutableTreeNode slrNode;
      if (Strings.isValid(parName))
        {
        slrNode = HTreeUtils.findChildNode(actualParent, parName);
        if (slrNode == null)
          {
          slrNode = new DefaultMutableTreeNode (parName);
          actualParent.add (slrNode);
          }

        return slrNode;
        }
      }

    return actualParent;
    }
  public void onOK()
    {
    super.onOK();

    // Checked paths can end at group or root nodes. collectLeafPaths expands them to leaf paths,
    // and the HashSet merges paths reached more than once.
    TreePath[] treePaths = tree.getCheckBoxTreeSelectionModel().getSelectionPaths();
    HashSet  selectedPaths = new HashSet ();

    for (TreePath path : treePaths)
      {
      collectLeafPaths(tree, path, selectedPaths);
      }

    selected.clear ();
    for (TreePath path : (HashSet<TreePath>) selectedPaths)
      {
      // Disabled checkboxes, which are shadowed banks in the non-hard case, are dropped even if
      // reached through a checked parent.
      if (!tree.isCheckBoxEnabled(path))
        {
        continue;
        }
      DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) path.getLastPathComponent();
      if (currentNode.getUserObject() instanceof IoBank)
        {
        selected.add (((IoBank) currentNode.getUserObject()));
        }
      }
    // Sorting relies on IoBank's natural ordering and gives a stable bank order regardless of
    // selection order.
    Collections.sort (selected);
    }
  public void onCancel()
    {
    super.onCancel();
    }
  public ArrayList getSelectedBanks ()
    {
    // Returns the very list passed to the constructor, so the caller sees onOK's changes in either
    // reference.
    return selected;
    }
  /**
   * A null path stands for the root. A leaf adds its own path. For an inner node, leaf children
   * are added, and recursing into them adds them again, which the set absorbs.
   */
  private void collectLeafPaths (JTree tree,TreePath path,HashSet selectedPaths)
    {
    Object root = tree.getModel().getRoot();

    if (path == null)
      {
      path = new TreePath(root);
      }

    TreeNode lastNode = (TreeNode) path.getLastPathComponent();

    if (lastNode.isLeaf())
      {
      selectedPaths.add(path);
      return;
      }

    Enumeration children = lastNode.children();

    while (children.hasMoreElements())
      {
      TreeNode      child     = (TreeNode) children.nextElement();
      TreePath      childPath = path.pathByAddingChild(child);

      if (child.isLeaf())
        {
        selectedPaths.add (childPath);
        }

      collectLeafPaths(tree, childPath, selectedPaths);
      }
    }
  }
