/*
 * Tree table model with one column per ParamColumn, each headed by that column's display name. An
 * out-of-range index gets an empty header, and every column is reported as String.
 */
package ui.data.coregen.gensettings;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

class ParamTreeModel extends HTreeTableModel
{
  final ParamTreePanel owner;

  public ParamTreeModel(ParamTreePanel owner, List roots)
  {
    super(roots);
    this.owner = owner;
  }

  @Override
  public int getColumnCount()
  {
    return ParamColumn.getColumns().size();
  }

  @Override
  public String getColumnName(int column)
  {
    if ((column < 0) || (column >= ParamColumn.getColumns().size()))
      return "";
    return ((ParamColumn)ParamColumn.getColumns().get(column)).getDisplayName();
  }

  @Override
  public Class getColumnClass(int column)
  {
    return String.class;
  }
}
