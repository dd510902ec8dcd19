/*
 * Tree table for one suggestion entry that chooses each column's renderer and editor from the
 * panel's suggestion model. Entries that are not selectable show column 0 as links and wrap the
 * text of columns 2 and 3. Flagged entries get an editable check box in column 1.
 */
package ui.views.qor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class QorSuggestionTable extends HTreeTable
{
  final QorSuggestionTreePanel panel;

  QorSuggestionTable( QorSuggestionTreePanel panel, HResource resource  )
  {
    super( resource );
    this.panel = panel;
  }

  /** Creates the cell renderer for the column. */
  public TableCellRenderer createTableColumnCellRenderer(int columnIndex)
  {
    // One icon renderer is built per call and returned unless a column-specific case below
    // applies.
    IconCellRenderer renderer = new IconCellRenderer( panel );
    
    boolean isSelectable = panel.suggestionModel.isSelectable( panel.suggestionKey );
    boolean isFlagged = panel.suggestionModel.isFlagged( panel.suggestionKey );
    if ( !isSelectable )
    {
      // The link editor doubles as the renderer, so the same class draws and edits link cells.
      if ( columnIndex == 0)
        return new SuggestionLinkEditor ( panel );
      if ( columnIndex == 2 || columnIndex == 3 )
        renderer.setLineWrap(true);
    }

    // Column 1 holds the check state only for flagged entries, matching the value the panel
    // inserts at index 1 of each row.
    if ( columnIndex == 1 && isFlagged )
      return new EditableCheckBoxRenderer( this );

    return renderer;
  }

  /** Creates the cell editor for the column. */
  public TableCellEditor createTableColumnCellEditor(int columnIndex)
  {
    
    boolean isSelectable = panel.suggestionModel.isSelectable( panel.suggestionKey );
    boolean isFlagged = panel.suggestionModel.isFlagged( panel.suggestionKey );
    if ( !isSelectable )
    {
      if ( columnIndex == 0)
        return new SuggestionLinkEditor ( panel );

    }

    if ( columnIndex == 1 && isFlagged )
    {

      return new EditableCheckBoxEditor( this );
    }
    // Every other case, including column 1 of unflagged entries, uses the inherited editor.
    return super.createTableColumnCellEditor( columnIndex);
  }
  
}
