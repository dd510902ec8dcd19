/*
 * Filter tree used by the file group tree panel; besides what its base class provides, it only
 * keeps a reference to its owning panel.
 */
package ui.dlg.definition.create;

import ui.frmwork.resource.HResource;
import ui.utils.swing.tree.FilterTree;

class FileGroupTree extends FilterTree
{
  final FileGroupTreePanel owner;

  FileGroupTree(final FileGroupTreePanel owner, final HResource resource)
  {
    super(resource);
    this.owner = owner;
  }

}
