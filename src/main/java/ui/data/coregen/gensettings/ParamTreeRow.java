/*
 * A tree table row that wraps either a folder or a ChannelFolderNode; each constructor sets only
 * one of them. Folder rows are headers only, return the folder for every column and have no cell
 * component. Data rows pass values and components through to the node, picking the ParamColumn by
 * index.
 */
package ui.data.coregen.gensettings;

import javax.swing.JComponent;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

class ParamTreeRow extends HTreeTableRow
{
  private ParamFolder folder;
  private ChannelFolderNode data;
  final ParamTreePanel owner;

  public ParamTreeRow(ParamTreePanel owner, ParamFolder folder, HTreeTableModel mod)
  {
    super(mod);
    this.owner = owner;
    this.folder = folder;
  }

  public ParamTreeRow(ParamTreePanel owner, ChannelFolderNode data, HTreeTableModel mod)
  {
    super(mod);
    this.owner = owner;
    this.data = data;
  }

  boolean isFolder()
  {
    return this.folder != null;
  }

  boolean isData()
  {
    return this.data != null;
  }

  @Override
  public Selectable getSelectable()
  {
    if (isFolder()) {
      return this.folder;
    }
    return this.data;
  }

  @Override
  public String getName(boolean abs)
  {
    if (isData()) {
      return this.data.getName();
    }
    return this.folder.getName();
  }

  public JComponent getCellComponent(int col)
  {
    JComponent comp = null;
    if (isData()) {
      // The column index selects a ParamColumn from the shared list before asking the node for its
      // component.
      ParamColumn column = (ParamColumn)ParamColumn.getColumns().get(col);
      comp = this.data.getComponentFor(column);
    }

    return comp;
  }

  @Override
  public Object getRowValueAt(int col)
  {
    // An out-of-range column yields null. Otherwise folder rows return the folder itself and data
    // rows ask the node by index.
    if ((col < 0) || (col >= ParamColumn.getColumns().size()))
      return null;
    if (isFolder())
    {
      return this.folder;
    }
    return this.data.getValue(col);
  }

  @Override
  public boolean isCellEditable(int col)
  {
    // Every cell, folder rows included, reports itself as editable.
    return true;
  }

  @Override
  public boolean isHeaderOnly() {
    return isFolder();
  }
}
