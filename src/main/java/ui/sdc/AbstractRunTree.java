package ui.sdc;

import com.jidesoft.tree.TreeModelWrapperUtils;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import ui.data.Selectable;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.TreeCellRendererBase;
import ui.views.ViewContext2;

/**
 * A base class for constraint trees backed by a ConstraintTreeModel.
 */
public abstract class AbstractRunTree extends BaseRunTree {
  public AbstractRunTree(ViewContext2 window, HResource resource) {
    super(window, resource);
  }

  /**
   * Tree-building option passed to the tree builder.
   * @return True by default
   */
  public boolean isExpandable() {
      return true;
  }

  /**
   * Whether the root is selectable; passed to the tree builder.
   */
  protected boolean isSelectableRoot() { return true; }

  protected Icon getItemIcon(ConstrCategory item) {
      return null;
  }

  /**
   * @return The underlying ConstraintTreeModel
   */
  public ConstraintTreeModel getTreeModelWrapper() {
      // Unwraps any wrapping models around treeModel to reach the ConstraintTreeModel that every
      // lookup below delegates to.
      return (ConstraintTreeModel) TreeModelWrapperUtils.getActualTreeModel(treeModel, ConstraintTreeModel.class);
  }

  /**
   * Creates the tree model
   */
  @Override
  protected DefaultTreeModel createTreeModel() {
      // Called from the BaseRunTree constructor, so subclass fields are not yet initialised when
      // isExpandable and isSelectableRoot run here.
      return SdcTreeBuilder.buildTree(getWindow().getDesign(), isExpandable(), isSelectableRoot());
  }

  @Override
  protected TreeCellRendererBase createCellRenderer() {
      return new RunTreeCellRenderer(this);
  }

  @Override
  public Selectable getSelectable2(DefaultMutableTreeNode node) {
      return getTreeModelWrapper().getSelectable(node);
  }

  @Override
  public ConstrCategory getItem(DefaultMutableTreeNode node) {
      return getTreeModelWrapper().getItem(node);
  }

  @Override
  public Constraint getNodeItem(DefaultMutableTreeNode node) {
      return getTreeModelWrapper().getObject(node);
  }

  @Override
  public DefaultMutableTreeNode getTreeNode2(ConstrCategory item) {
      return getTreeModelWrapper().findNodeFor(item);
  }

  @Override
  public SdcCommand getRootItem() {
      return getTreeModelWrapper().getFirstCommand();
  }

  @Override
  public SdcCommand getParentItem(ConstrCategory item) {
      return getTreeModelWrapper().toCommand(item);
  }

  @Override
  public int getIndexOf(ConstrCategory item) {
      // The index is whatever the model's count for the item returns.
      return getTreeModelWrapper().getCount2(item);
  }

  /**
   * @return All items in this tree
   */
  public Collection getAllItems() {
      return getTreeModelWrapper().getItems();
  }

  /**
   * Returns the leaf commands below the given parent
   *
   * @param parent Parent node
   * @return List of leaf commands
   */
  public ArrayList getChildren(ConstrCategory parent) {
      return getTreeModelWrapper().getLeafCommands(parent);
  }


  /**
   * Returns the items collected for the given parent, together with their ancestors.
   *
   * @param parent Parent node
   * @param async Flag passed to the tree model
   * @return Collected items
   */
  public Collection getItemsFiltered(ConstrCategory parent, boolean async) {
      // The async flag is passed unchanged to the model.
      return getTreeModelWrapper().collectWithAncestors(parent, async);
  }
}
