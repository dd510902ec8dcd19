/*
 * Wraps one selectable, either a category group or an interface abstraction, as a tree-table row
 * with a description. Column 0 returns the row itself so the renderer can draw the icon and name,
 * and every other column shows the description.
 */
package ui.dlg.coregen.icon;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

public class InterfaceTreeRow
    extends HTreeTableRow
{
  /** the Selectable object this row refers to. */
  protected Selectable selectable;

  /**
   * Context for the view containing this table.
   */
  private ViewContext2 view;

  private String m_description;

  public InterfaceTreeRow( ViewContext2 view,
                           HTreeTableModel model, Selectable selectable, String description)
  {
    super( model );
    this.selectable = selectable;
    this.view = view;
    m_description = description;
  }

  @Override
  public Selectable getSelectable()
  {
    return selectable;
  }

  @Override
  public String getName( boolean update )
  {
    // A row without a selectable reports an empty name instead of failing.
    if( selectable == null )
    {
      return "";
    }
    return getSelectable().getName();
  }


  @Override
  public Object getRowValueAt( int colIdx )
  {
    Object ret;

    switch( colIdx )
    {
      case 0:
        ret = this;
        break;
      default:
        ret = m_description;
    }
    return ret;
  }

}
