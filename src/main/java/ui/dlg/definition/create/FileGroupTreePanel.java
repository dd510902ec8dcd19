/*
 * Builds the checkbox tree of file group types for the add-file-group dialog. The constructor
 * makes a hidden root, attaches Standard and Advanced folder nodes, and fills each folder by
 * scanning every registered file group type. It also installs the custom renderer and the
 * selection listener that shows descriptions, then notifies the model and expands all rows.
 * createTree is overridden so that the panel's tree is a FileGroupTree.
 */
package ui.dlg.definition.create;

import javax.swing.JPopupMenu;

import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.StringEnum;
import ui.dlg.common.SelectableTreeViewPanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.BaseTreeModel;
import ui.utils.swing.tree.CheckTreeNode;
import ui.utils.swing.tree.FilterTree;
import ui.views.ViewContext2;

/** Tree panel listing the file group types */
class FileGroupTreePanel extends SelectableTreeViewPanel
{
  private FileGroupNode standardNode;
  private FileGroupNode advancedNode;
  final AddFileGroupDialog owner;

  protected FileGroupTreePanel(final AddFileGroupDialog owner, final ViewContext2 viewContext2, final HResource resource)
  {
    super(viewContext2, resource);
    this.owner = owner;
    final FileGroupNode hierarchyRoot = new FileGroupNode(owner, "File Group");
    treeModel = new BaseTreeModel(hierarchyRoot);
    tree.setModel(treeModel);
    populateTree(hierarchyRoot);
    // Children were added straight to the nodes after the model was set, so the model must
    // announce the structure change for the tree to display them.
    treeModel.nodeStructureChanged(hierarchyRoot);
    tree.expandAll();
    // The root is hidden, while root handles are shown, so Standard and Advanced appear as
    // top-level expandable entries.
    tree.setRootVisible(false);
  }

  @Override
  protected FilterTree createTree()
  {
    tree = new FileGroupTree(this, getResource());
    return tree;
  }

  /**
   * Creates an checkbox tree to list the various file group types
   */
  private void populateTree(final CheckTreeNode hierarchyRoot)
  {
    standardNode = new FileGroupNode(owner, "Standard");
    advancedNode = new FileGroupNode(owner, "Advanced");
    hierarchyRoot.add(standardNode);
    hierarchyRoot.add(advancedNode);
    addFilesOfType(FileGroupCategory.STANDARD, standardNode);
    addFilesOfType(FileGroupCategory.ADVANCED, advancedNode);

    tree.setCellRenderer(new FileGroupTreeCellRenderer(owner));

    tree.addTreeSelectionListener(new TreeSelectionDetailsListener(owner));

    tree.setShowsRootHandles(true);
  }

  private void addFilesOfType(final FileGroupCategory type, final CheckTreeNode parentNode)
  {
    // Visits the file group types by index, from 0 up to the registry size.
    final long fileGroupAttributes = FileGroupTypes.size();
    for (int i = 0; i < fileGroupAttributes; i++)
    {
      final ui.data.coregen.FileGroupType fgt = FileGroupTypes.getAt(i);
      final boolean shouldPut;
      switch (type)
      {
        case STANDARD:
          // Standard takes GUI-basic types and Advanced takes all others, and both leave out
          // CoreGen-only ones. Any type that also passes the common filter below therefore lands
          // in exactly one folder.
          shouldPut = fgt.isGuiBasic() && !fgt.isCoreGenOnly();
          break;
        case ADVANCED:
          shouldPut = !fgt.isGuiBasic() && !fgt.isCoreGenOnly();
          break;
        default:
          shouldPut = fgt.isGuiVisible();
          break;
      }
      // Whatever the category, the docs type is skipped and types not visible in the GUI are never
      // added.
      if (!fgt.matches((StringEnum) FileGroupTypes.docs()) && shouldPut && fgt.isGuiVisible())
      {
        parentNode.add(new FileGroupNode(owner, fgt));
      }
    }
  }

  // Popup menu
  @Override
  protected void initPopup(final JPopupMenu popup)
  {
  }
}
