/*
 * Renders the name column of the clock summary tree table. The base renderer prepares the cell
 * first. A row holding an instance terminal then shows that terminal's label, taken from the
 * netlist of the panel's view. A clock row shows the clock name, but only when the column maps to
 * 0. Any other row keeps the text the base renderer set.
 */
package ui.views.timing;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.netlist.InstTerm;
import ui.data.timing.ClockSlack;
import ui.utils.swing.renderer.NameColumnRenderer;

class ClockSummaryNameRenderer extends NameColumnRenderer 
{
   /**
    * CONSTRUCTOR
    */

   ClockSummaryNameRenderer (ClockSummaryTreeTable panel, ClockSummaryTreeTable parentPanel)
   {
      super(parentPanel);
      this.panel = panel;
   }

   final ClockSummaryTreeTable panel;

   /**
    * Called to set the attributes of this panel prior to drawing the text for the given cell.
    */

   @Override
   public Component getTableCellRendererComponent ( JTable table,
						    Object value,
						    boolean isSelected,
						    boolean hasFocus,
						    int row,
						    int column )
   {
      super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
      if (value instanceof ClockSummaryRow) {
	 Object rowValue = ((ClockSummaryRow) value).getValue();
	 if (rowValue instanceof InstTerm) {
	    InstTerm term = (InstTerm) rowValue;
	    setText( term.getLabel(panel.view.getNetlist()) );
	 }
	 else if (rowValue instanceof ClockSlack) {
	    // The column passes through the summary model's getViewColumnIndex. Only a result of 0
	    // replaces the text with the clock name, so the other columns of a clock row keep the base
	    // renderer's text.
	    int modelColumn =
	       ((TimingResultsTableModel)panel.m_treeTableModel).getViewColumnIndex(column);
	    if (modelColumn == 0) {
	       setText( ((ClockSlack)rowValue).getName() );
	    }
	 }
      }
      return this;
   }

}
