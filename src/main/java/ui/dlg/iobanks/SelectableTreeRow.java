/*
 * Tree-table row wrapping a Selectable, with a selection flag that is only stored and returned.
 */
package ui.dlg.iobanks;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

public class SelectableTreeRow  extends HTreeTableRow
{
  private Selectable selectable;
  protected boolean         selected;

  public SelectableTreeRow (HTreeTableModel model, Selectable selectable)
       {
       super (model);
       this.selectable = selectable;
       }

  /**
   * qualified is ignored; a null selectable yields an empty name.
   */
  public String getName(boolean qualified)
       {return selectable == null ? "" : getSelectable().toString ();}

  public Selectable getSelectable()
       {return selectable;}

  /**
   * Every column returns null.
   */
  @Override
public Object getRowValueAt(int col)
       {return null;}

  public void setSelected(boolean selected) {this.selected = selected;}

  public boolean isSelected(){return selected;}
}
