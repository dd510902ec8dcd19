/*
 * Shows selectable objects as CheckTreeNode items in a FilterTree and keeps a map from each
 * Selectable to its node for fast lookup. setTreeModel installs the model and rebuilds that map by
 * walking the tree from the root; contains, makeVisible, getRowIndex and getSelectedModelObjects
 * all read the map. The expander timer is shared with the tree's transfer handler, which restarts
 * it while a drag hovers so that a held-over node can open. After cleanup both the model and the
 * map are null.
 */
package ui.dlg.common.selectablepanel;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterTree;

public abstract class SelectablePanel2 extends SelectableTreePanel {
  // NB: This must be Selectable, not DefaultMutableTreeNode.
  protected HashMap m_objectMap = new HashMap();
  /**
   * Set by setTreeModel; null before that and after cleanup.
   */
  protected BaseTreeModel treeModel;
  //-------------------------------------------
  TreeExpanderTimer expanderTimer = new TreeExpanderTimer(this);

  protected SelectablePanel2(HResource resource) {
    super(resource);
  }

  protected void setTreeModel(BaseTreeModel model) {
    treeModel = model;
    tree.setModel(model);
    // The map is cleared before remapping so entries from a previous model do not survive.
    clearObjectMap();
    CheckTreeNode rootNode = model.getRootNode();
    mapNodes(rootNode);
    listenToFilterableTableModel();
  }

  /**
   * Pre-order walk: a node without a Selectable is not mapped but its children still are; children
   * that are not CheckTreeNode are skipped with their subtrees. If one Selectable sits on two
   * nodes, the later node in the walk replaces the earlier.
   */
  protected void mapNodes(CheckTreeNode rootNode) {
    if (rootNode != null) {
      Selectable sel = rootNode.getSelectable();
      if (sel != null) {
        m_objectMap.put(sel, rootNode);
      }
      for (int i = 0; i < rootNode.getChildCount(); ++i) {
        TreeNode node = rootNode.getChildAt(i);
        if (node instanceof CheckTreeNode) {
          mapNodes((CheckTreeNode) node);
        }
      }
    }
  }

  //---------------------------------------------------
  protected void clearObjectMap() {
    m_objectMap.clear();
  }

  //---------------------------------------------------
  @Override
  protected TransferHandler createTransferHandler() {
    return new TreeTransferHandler(this, this);
  }

  //---------------------------------------------------
  @Override
  protected FilterTree createTree() {
    // Assigns the inherited tree field here, so right clicks reach processRightMouseEvent.
    tree = new RightClickTree(this, getResource());
    return tree;
  }

  //------------------------------------------------------------------
  protected void processRightMouseEvent(MouseEvent ev) {
  };

  //------------------------------------------------------------------
  @Override
  public void releaseResources() {
    // The map is cleared only when a model with a root exists.
    if (treeModel != null && treeModel.getRootNode() != null) {
      treeModel.getRootNode().removeAllChildren();
      // Listeners are told the structure changed after the children are removed;
      // treeStructureChanged below checks that this happens on the event thread.
      treeModel.nodeStructureChanged(treeModel.getRootNode());

      m_objectMap.clear();
    }
  }

  //------------------------------------------------------------------
  @Override
  protected void makeVisible(Selectable obj) {
    // obj must already be in the map, because the node is dereferenced without a check.
    TreePath path = getNode(obj).getTreePath();
    tree.makeVisible(path);
  }

  public boolean revealNode(Selectable nodeObject) {
    if (nodeObject != null) {
      // Looks the object up through the tree model rather than the map; a null object or one with
      // no node gives false.
      CheckTreeNode root = treeModel.getFirstNodeFor(nodeObject);
      if (root != null) {
        tree.expandAndScrollTo(root, getScrollPane());
        return true;
      }
    }
    return false;
  }

  //------------------------------------------------------------------
  @Override
  protected Selectable getSelectableAt(TreePath path) {
    return tree.getSelectable(path);
  }

  //------------------------------------------------------------------
  @Override
  public ArrayList getSelectedModelObjects() {
    ArrayList result = new ArrayList();

    // Keeps only selected objects that still have a node in the map, in selection order.
    for (Selectable selectable : getSelection().getSelectables()) {
      CheckTreeNode node = getNode(selectable);
      if (node != null) {
        result.add(selectable);
      }
    }
    return result;
  }

  //------------------------------------------------------------------
  private CheckTreeNode getNode(Selectable obj) {
    return (CheckTreeNode) m_objectMap.get(obj);
  }

  //---------------------------------------------------
  public CheckTreeNode findNode(Selectable obj) {
    if (obj == null) {
      return null;
    }
    // Matches by equality, then by name or node label.
    for (Iterator it = m_objectMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      if ((entry.getKey() == null || entry.getValue() == null)) {
        continue;
      }
      if (((Selectable) entry.getKey()).equals(obj)) {
        return (CheckTreeNode) entry.getValue();
      }
      if (((Selectable) entry.getKey()).getName().equals(obj.getName())) {
        return (CheckTreeNode) entry.getValue();
      }
      if (((CheckTreeNode) entry.getValue()).toString().equals(obj.getName())) {
        return (CheckTreeNode) entry.getValue();
      }
    }
    return null;
  }

  //---------------------------------------------------
  @Override
  public boolean contains(Selectable obj) {
    // Equality-only lookup, unlike findNode's name matching.
    Object value = m_objectMap.get(obj);
    return value != null;
  }

  //------------------------------------------------------------------
  @Override
  protected Integer getRowIndex(Selectable obj) {
    CheckTreeNode node = getNode(obj);
    // JTree reports -1 for a path that is not currently viewable, for example under a collapsed
    // parent; the node must be mapped.
    return tree.getRowForPath(node.getTreePath());
  }

  //------------------------------------------------------------------
  @Override
  public void treeNodesInserted(TreeModelEvent evt) {
  }

  @Override
  public void treeNodesRemoved(TreeModelEvent evt) {
  }

  @Override
  public void treeStructureChanged(TreeModelEvent evt) {
    // The check runs only in debug-licensed, regression or robot mode; otherwise off-thread calls
    // go unreported.
    if (!SwingUtilities.isEventDispatchThread() && (HSystem.isDebugLicensed() || HSystem.isRegressionOrRobotMode())) {
      HSystem.throwException("Internal Error: TreeModel.nodeStructureChanged called in non-EDT thread");
    }
  }

  @Override
  public void cleanup() {
    super.cleanup();
    // Later calls that read treeModel or m_objectMap cannot work after this point.
    if (null != treeModel) {
      treeModel.cleanup();
      treeModel = null;
    }
    if (m_objectMap != null) {
      m_objectMap.clear();
      m_objectMap = null;
    }
  }
}
