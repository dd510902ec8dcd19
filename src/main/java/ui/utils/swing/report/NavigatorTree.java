/*
 * Single-selection tree that shows report sections held in a TreeListener model of TreeNode2
 * nodes, with the root hidden, and finds sections by name or by display name. setModel keeps the
 * model field pointing at the TreeListener, which is either the model itself or the one a JIDE
 * wrapper holds. The lookups that start from the root read that field, so they return null, false
 * or nothing until a model is set. For each row, ReportNavigationTreeRenderer reads
 * getNodeDisplayName and isShowItemCounts. cleanup empties the root and drops the model, the
 * renderer and the container.
 */
package ui.utils.swing.report;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.tree.FilterTree;
import ui.utils.swing.tree.TreeCellRendererBase;

public class NavigatorTree extends FilterTree
{
  /////////////////////////////////////////////////////////////////////////////
  // INSTANCE VARIABLES ///////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  protected ReportContainer document;
  /**
   * The tree's model as a TreeListener, set by setModel; it is null while no such model is set and
   * after cleanup.
   */
  protected TreeListener model;
  /**
   * The renderer reads this for every row to decide whether an item count in parentheses follows
   * the name.
   */
  protected boolean showItemCounts;

  /////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTION /////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public NavigatorTree(ReportContainer reportContainer, TreeListener treeModel,
                       HResource res)
  {
    // Item counts are shown by default.
    this(reportContainer, treeModel, true, res);
  }

  public NavigatorTree(ReportContainer reportContainer, TreeListener treeModel,
                       boolean showItemCounts, HResource res)
  {
    super(treeModel, res);

    document = reportContainer;
    setShowItemCounts(showItemCounts);
    setRootVisible(false);
    setShowsRootHandles(true);

    // Swing asks the tree for getToolTipText only after the tree is registered with the shared
    // ToolTipManager; without this the tree shows no tooltips.
    ToolTipManager.sharedInstance().registerComponent(this);
    // getSelectedNode reads a single selection path, and this mode ensures there is at most one.
    getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

    // createCellRenderer can be overridden, so subclasses may supply another TreeCellRendererBase;
    // the default renderer casts each row to TreeNode2 and the tree to NavigatorTree.
    setCellRenderer(createCellRenderer());

    // With the root hidden, the top-level sections are the first rows, and this opens everything
    // below them.
    expandAll();
  }

  protected TreeCellRendererBase createCellRenderer()
  {
      return new ReportNavigationTreeRenderer();
  }

  /////////////////////////////////////////////////////////////////////////////
  // PROPERTIES ///////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public void setShowItemCounts(boolean showItemCounts)
  {
    this.showItemCounts = showItemCounts;
  }

  public boolean isShowItemCounts() { return showItemCounts; }

  /////////////////////////////////////////////////////////////////////////////

  public void setModel(TreeModel newModel)
  {
    // The field is reset first, so a model that is not a TreeListener, directly or wrapped, leaves
    // it null rather than keeping the previous model.
    model = null;
    if (newModel instanceof TreeListener)
        model = (TreeListener)newModel;
    super.setModel(newModel);
    if (model == null)
    {
        // When the model is a JIDE wrapper, getActualTreeModel searches the wrapped models for one
        // of class TreeListener.
        TreeModel newModel2 = TreeModelWrapperUtils.getActualTreeModel(newModel, TreeListener.class);
        if (newModel2 != null)
          model = (TreeListener)newModel2;
    }
    // A non-null model with no TreeListener found is reported through HSystem.throwException; a
    // null model only leaves the field null.
    if (newModel != null && model == null)
      HSystem.throwException("ReportSectionNavigationTreeModel for setModel() of ReportSectionsNavigationTree");
  }

  /**
   * Returns the TreeListener found by setModel, which differs from getModel() when the model set
   * was a wrapper.
   */
  public TreeListener getSectionModel()
  {
    return model;
  }

  /////////////////////////////////////////////////////////////////////////////
  // METHODS //////////////////////////////////////////////////////////////////
  /////////////////////////////////////////////////////////////////////////////

  public boolean isEmpty()
  {
    // True when there is no model, no root, or a root without children; because the root is
    // hidden, the last case means the tree shows no rows.
    return model == null ||
           model.getRoot() == null ||
           model.getChildCount(model.getRoot()) <= 0;
  }

  /////////////////////////////////////////////////////////////////////////////

  public void clear()
  {
    // removeAllChildren changes the root node directly, and DefaultMutableTreeNode fires no
    // TreeModel event for it.
    if (model != null)
    {
      TreeNode2 rootNode = (TreeNode2)model.getRoot();
      if (rootNode != null)
        rootNode.removeAllChildren();
    }
  }

  /////////////////////////////////////////////////////////////////////////////

  public String getSelectedName()
  {
    // Falls back to the first top-level section when nothing is selected, so a name comes back
    // whenever the tree has at least one section.
    TreeNode2 selectedNode = getSelectedNode();
    return selectedNode != null
           ? getNodeName(selectedNode)
           : getFirstSectionName();
  }

  /////////////////////////////////////////////////////////////////////////////

  public TreeNode2 getSelectedNode()
  {
    // This local is the selection model, and it hides the model field of the same name.
    TreeSelectionModel model = getSelectionModel();
    if (model != null)
    {
      // The last component of the path is the selected node; it is cast to TreeNode2, so every
      // node in the tree must be one.
      TreePath selectedPath = model.getSelectionPath();
      if (selectedPath != null)
        return (TreeNode2)selectedPath.getLastPathComponent();
    }
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////

  public String getFirstSectionName()
  {
    if (model != null)
    {
      TreeNode2 rootNode = (TreeNode2)model.getRoot();
      // Only the first child of the hidden root is taken; its descendants are not searched.
      if (rootNode != null && rootNode.getChildCount() > 0)
        return getNodeName((TreeNode2)rootNode.getChildAt(0));
    }
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////

  public String getNodeName(DefaultMutableTreeNode node)
  {
    // A TreeNode2 yields its NodeData name, which can be null; any other node falls back to its
    // user object's toString, or null.
    if (node == null)
      return null;
    Object userObject = null;
    if (node instanceof TreeNode2)
      return ((TreeNode2)node).getName();
    else
    {
        userObject = node.getUserObject();
        if (userObject != null)
          return userObject.toString();
    }
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////

  public String getNodeDisplayName(DefaultMutableTreeNode node)
  {
    // Same as getNodeName, but uses the display name, which is the text the renderer shows.
    if (node == null)
      return null;
    Object userObject = null;
    if (node instanceof TreeNode2)
      return ((TreeNode2)node).getDisplayName();
    else
    {
        userObject = node.getUserObject();
        if (userObject != null)
          return userObject.toString();
    }
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////

  public void selectNode(TreeNode2 node)
  {
    if (node == null)
      return;
    clearSelection();
    // node.getPath runs from the model root down to the node; makeVisible then expands its
    // ancestors so the row appears even when a parent was collapsed.
    TreePath path = new TreePath(node.getPath());
    getSelectionModel().setSelectionPath(path);
    makeVisible(path);
  }

  /////////////////////////////////////////////////////////////////////////////

  public void selectSectionByName(String name)
  {
    // Searches from the model root through all nested sections; an unknown name or a missing root
    // leaves the selection unchanged.
    TreeNode2 rootNode = getRootNode();
    if (rootNode == null)
      return;
    TreeNode2 node = findNodeByName(rootNode, name);
    if (node == null)
      return;
    selectNode(node);
  }

  /////////////////////////////////////////////////////////////////////////////

  public TreeNode2 findNodeByName(TreeNode2 m_rootNode, String name)
  {
    // Depth-first in pre-order: the start node is tested before its children, the children are
    // tested in order, and the first match wins. For example, if the root has children A (holding
    // B) and C, a search for B visits the root, then A, then B, and never reaches C. When names
    // are duplicated, the earliest one in this order is returned.
    if (name == null || m_rootNode == null)
      return null;
    if (name.equals(getNodeName(m_rootNode)))
      return m_rootNode;
	Enumeration en = m_rootNode.children();
	while (en.hasMoreElements())
	{
      // Every child is cast to TreeNode2, so the subtree must contain only such nodes.
      TreeNode2 node = findNodeByName((TreeNode2)en.nextElement(), name);
      if (node != null)
        return node;
    }
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////

  public TreeNode2 findNodeByDisplayName(TreeNode2 m_rootNode, String name)
  {
    // Same search as findNodeByName, but it matches on getNodeDisplayName.
    if (name == null || m_rootNode == null)
      return null;
    if (name.equals(getNodeDisplayName(m_rootNode)))
      return m_rootNode;
	Enumeration en = m_rootNode.children();
	while (en.hasMoreElements())
	{
      TreeNode2 node = findNodeByDisplayName((TreeNode2)en.nextElement(), name);
      if (node != null)
        return node;
    }
    return null;
  }

  /////////////////////////////////////////////////////////////////////////////

    public TreeNode2 getFirstLeafNode(TreeNode2 section)
    {
        // Follows first children downward until it reaches a node without children. For example,
        // if section S has first child A, and A has first child B with no children, the result is
        // B. A section without children returns itself, and null returns null.
        TreeNode2 leaf = section;
        if (section != null && section.getChildCount() > 0)
        {
            TreeNode2 firstChild = (TreeNode2)section.getFirstChild();
            if (firstChild.getChildCount() > 0)
            {
                leaf = getFirstLeafNode(firstChild);
            }
            else
            {
                leaf = firstChild;
            }
        }
        return leaf;
    }

  /////////////////////////////////////////////////////////////////////////////

    public boolean hasLeafSection(String sectionName)
    {
        // True only when a node with that name exists and has no children; no model, no root or no
        // match gives false.
        TreeNode2 rootNode = model != null ? (TreeNode2)model.getRoot() : null;
        if (rootNode == null)
            return false;
        TreeNode2 node = findNodeByName(rootNode, sectionName);
        return node != null ? node.isLeaf() : false;
    }

  /////////////////////////////////////////////////////////////////////////////

  public ReportSectionPanel findSection(String name)
  {
      // The panel is looked up by name in the report container, not in the tree; after cleanup the
      // container reference is null.
      return document.getReport(name);
  }

  /////////////////////////////////////////////////////////////////////////////

  public TreeNode2 getRootNode()
  {
    return model != null ? (TreeNode2)model.getRoot() : null;
  }

  /////////////////////////////////////////////////////////////////////////////

  /** The selected node, or the root when nothing is selected. */
  public TreeNode2 getSelectedOrRoot()
  {
    TreeNode2 node = getSelectedNode();
    return node != null ? node : getRootNode();
  }

  /////////////////////////////////////////////////////////////////////////////

  public ReportContainer getDocument()
  {
    return document;
  }

  /////////////////////////////////////////////////////////////////////////////

  /**
   * Adds the node as the last child of the root of the tree's model (a node already there moves
   * to the end) and reloads the model so the tree shows it.
   */
  public void addNode(TreeNode2 node)
  {
    // Does nothing until a model with a root is set.
    if (model == null || model.getRoot() == null)
      return;
    ((TreeNode2)model.getRoot()).add(node);
    // add on the node notifies no listener, so reload fires a structure change from the root;
    // expanded rows below the root may collapse as a result.
    model.reload();
  }

  /////////////////////////////////////////////////////////////////////////////

  public void cleanup()
  {
    // Base cleanup runs first, and then clear empties the root while the model field is still set,
    // since clear reads it.
    super.cleanup();
    clear();
    // From here on, the lookups that start from the root return null, false or nothing.
    model = null;
    setCellRenderer(null);
    document = null;
  }

  public String getToolTipText(MouseEvent evt)
  {
      return getTruncatedToolTipText(evt, true);
  }

  @Override
  public void setModel(Object newModel)
  {
      setModel((TreeModel)newModel);
  }
}
