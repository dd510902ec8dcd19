package ui.dlg.coregen.icon;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.coregen.AbstractionDefinition;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.icon.HIcon;

/**
 * Renders the first column: group rows show their object's icon and interface rows show the
 * interface icon with a trimmed name.
 */
public class InterfaceCellRenderer
    extends IconCellRenderer
{
  final InterfaceTreeDialog owner;

  /**
   * Construct the renderer.
   *
   * @param panel the panel which instantiated this renderer
   */
  public InterfaceCellRenderer( InterfaceTreeDialog owner,
                                AbstractSelectableTablePanel panel )
  {
    super( panel );
    this.owner = owner;
  }

  /**
   * Set up the GUI based on the object being displayed.
   *
   * @param table the table being rendered
   * @param value the i'th row of the table
   * @param isSelected indicator of whether the object is selected
   * @param hasFocus indicator of whether the object has focus
   * @param row the row number
   * @param column the column number
   * @return Component the object which can draw itself
   */
  @Override
  public Component getTableCellRendererComponent( JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row,
                                                  int column )
  {
    // The base renderer is called first so the overrides below replace its text and icon.
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

    if( value instanceof InterfaceTreeRow )
    {
      InterfaceTreeRow gsrt = ( InterfaceTreeRow ) value;

      Selectable selectable = gsrt.getSelectable();

      // Group rows get the icon for their object
      if( selectable instanceof SelectableGroup )
      {
        // Set the icon
        Icon icon = owner.getIconForObject( selectable );
        // With no icon found for a group, the icon set by the base renderer is left in place.
        if( icon != null )
        {
          setIcon( icon );
        }
      }
      if (selectable instanceof AbstractionDefinition)
      {
        AbstractionDefinition absDef = (AbstractionDefinition)selectable;
        // Every "_rtl" in the name is removed, not only a suffix; "uart_rtl" is shown as "uart".
        setText(absDef.getName().replace("_rtl",""));
        setIcon( HIcon.RSB_BLOCK_INTERFACE_OBJECT.getSmallIcon() );
      }
    }

    return this;
  }
}
