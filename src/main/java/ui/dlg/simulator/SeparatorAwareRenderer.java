/*
 * A cell renderer wrapper that asks for a separator after the second-to-last item of the owning
 * combo, which sets the listed entries apart from the trailing create entry.
 */
package ui.dlg.simulator;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import ui.utils.swing.combobox.SeparatorListCellRenderer;

class SeparatorAwareRenderer extends SeparatorListCellRenderer
{
   final CreateSimulationSetComboBox owner;

   SeparatorAwareRenderer( final CreateSimulationSetComboBox _owner, final ListCellRenderer r )
   {
      super( r );
      owner = _owner;
   }

   protected boolean addSeparatorAfter( final JList list, final Object value, final int index )
   {
      // With one item or none there is nothing to set apart, so no separator is drawn.
      if( owner.getItemCount() > 1 )
         return ( owner.getItemAt( owner.getItemCount() - 2 ) ).equals( value );
      else
         return false;
   }
}
