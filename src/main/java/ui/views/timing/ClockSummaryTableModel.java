/*
 * Table model for the clock summary panel, built on TimingResultsTableModel from a floorplan and a
 * row list; it keeps the panel and disables model columns 4 and 5.
 */
package ui.views.timing;

import java.util.ArrayList;

import ui.data.Floorplan;

class ClockSummaryTableModel extends TimingResultsTableModel 
{
   /**
    * CONSTRUCTOR
    */

   ClockSummaryTableModel ( ClockSummaryTreeTable panel,
			    Floorplan floorplan,
			    ArrayList rows )
   {
      super(floorplan, rows);
      this.panel = panel;
   }

   final ClockSummaryTreeTable panel;

   @Override
   protected boolean isColumnEnabled(int i)
   {
      return i != 5 && i != 4;
   }

}
