/*
 * Holds one row of the clock summary tree: a kind code (clock, sources group or selectable source)
 * and the object the row shows. The tree table reads cells through getRowValueAt, which maps the
 * column and takes slack figures from a ClockSlack only for clock rows. getName gives the row's
 * text and getSelectable its selection target. A terminal object is resolved to a signal through
 * the netlist of the model's data source.
 */
package ui.views.timing;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.netlist.TerminalObject;
import ui.data.timing.ClockSlack;
import ui.data.timing.TimingAnalysis;
import ui.utils.jide.table.HTreeTableRow;

public class ClockSummaryRow extends HTreeTableRow
{

   /**
    * Kind possibilities.
    */

   public static final int ROW_CLOCK = 0;
   public static final int ROW_SOURCES = 1;
   public static final int ROW_SELECTABLE = 2;

   /**
    * Instance attributes
    */

   protected int    kind;
   /**
    * For ROW_CLOCK rows this must be a ClockSlack, because getRowValueAt and getName cast it
    * without a check. For ROW_SOURCES rows it is a SelectableGroup.
    */
   protected Object value;

   /** Constructor */

   public ClockSummaryRow(int kind, Object value, TimingResultsTableModel model)
   {
      super(model);
      this.kind = kind;
      setValue(value);
   }

   /** Accessor */

   public int getKind() {
      return kind;
   }

   /** Accessor */

   public Object getValue() {
      return value;
   }

   /** Accessor */

   public SelectableGroup getSourceGroup() {
      if (value != null && value instanceof SelectableGroup) {
	 return (SelectableGroup) value;
      }
      return null;
   }

   /** Accessor */

   public void setValue(Object o) {
      this.value = o;
   }

   /** Accessor */

   public TimingResultsTableModel getSummaryModel() {
      return (TimingResultsTableModel) m_model;
   }

   /**
    * Returns the selectable for this row; terminal objects are resolved
    * through the netlist.
    */

   @Override
   public Selectable getSelectable() {
      // A TerminalObject is never returned itself; the signal found for it in the netlist is
      // returned instead, and that may be null. Values that are not Selectable give null.
      if (value instanceof Selectable) {
	 if (value instanceof TerminalObject) {
	    return TimingAnalysis.getSignalFor( getSummaryModel().getDataSource().getNetlist(),
	    				     (TerminalObject)value );
	 } else {
	    return (Selectable) value;
	 }
      }
      else {
         return null;
      }
   }

   /**
    * Overridden to return the value to be used in the corresponding column.
    */

   @Override
   public Object getRowValueAt(int col)
   {
      // After mapping, column 0 returns the row itself, which the name renderer receives as its
      // value. Columns 1, 2, 3 and 5 give the slack's formatted value, raw value, secondary value
      // and note. Column 4 and any unknown column give null, and non-clock rows give null in every
      // column but 0.
      int modelColumn = ((TimingResultsTableModel)m_model).getViewColumnIndex(col);
      if (modelColumn == 0) {
	 return this;
      } else if (modelColumn == 2) {
	 return kind == ROW_CLOCK ? ((ClockSlack)value).getValue() : null;
      } else if (modelColumn == 1) {
	 return kind == ROW_CLOCK ? ((ClockSlack)value).getFormatted() : null;
      } else if (modelColumn == 3) {
	 return kind == ROW_CLOCK ? ((ClockSlack)value).getSecondaryValue() : null;
      } else if (modelColumn == 4) {
	 return null;
      } else if (modelColumn == 5) {
	 return kind == ROW_CLOCK ? ((ClockSlack)value).getNote() : null;
      }
      return null;
   }

   /** Accessor */

   @Override
   public String getName (boolean summarized)
   {
      Selectable obj;

      // The summarized flag is ignored. Selectable rows fall back to an empty name when no
      // selectable can be resolved, for example a terminal with no matching signal.
      switch (kind) {
	 case ROW_SOURCES:
	    return "";
	 case ROW_CLOCK:
	    return ((ClockSlack)value).getName();
	 case ROW_SELECTABLE:
            obj = getSelectable();
	    return obj != null ? obj.getName() : "";
	 default:
	    return "";
      }
   }

   /** 
    * Group rows are shown as headers only.
    */

   @Override
   public boolean isHeaderOnly() {
      // True only for the sources group row, so neither clock rows nor source rows are headers.
      return value instanceof SelectableGroup;
   }

}
