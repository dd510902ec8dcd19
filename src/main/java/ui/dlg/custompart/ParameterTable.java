/*
 * Shows the timing-parameter rows of the custom-part dialog. It overrides renderer lookup so the
 * value column, index 1 and the only editable column in ParameterTableModel, is drawn with
 * NameCellRenderer, while every other column uses a plain DefaultTableCellRenderer. A new renderer
 * instance is created on each lookup.
 */
package ui.dlg.custompart;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.NameCellRenderer;

/**
 * <b><code>ParameterTable</code></b> shows the timing parameters of a part.
 */
class ParameterTable extends ExtendedTable {

  //------------------------------------------------------------------------
  // Constructors and Initializers.
  //------------------------------------------------------------------------
  final ApplyDialog owner;

  /**
   * Constructs a <code>ParameterTable</code>.
   *
   * @param theOwner
   * @param theResource */
  ParameterTable(final ApplyDialog theOwner, final HResource theResource) {
    // A null resource is passed by ApplyDialog.
    super(theResource);
    owner = theOwner;
  }

  //------------------------------------------------------------------------
  // Interface Methods.
  //------------------------------------------------------------------------
  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    // Chooses the renderer by column only, so every row of a column looks the same.
    switch (column) {
      case 1: // value column
        return new NameCellRenderer();
      default:
        return new DefaultTableCellRenderer();
    }
  }
}
