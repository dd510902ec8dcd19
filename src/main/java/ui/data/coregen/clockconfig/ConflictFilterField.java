/*
 * Quick filter field for a tree table that keeps only leaf rows whose parameter row reports itself
 * invalid, whatever text is typed; ConflictFilterAction installs its display model to show
 * conflicts.
 */
package ui.data.coregen.clockconfig;

import com.jidesoft.grid.QuickTableFilterField;

import javax.swing.table.TableModel;

import ui.utils.jide.table.HTreeTable;

public class ConflictFilterField extends QuickTableFilterField
{
	   final ConflictFilterAction action;

   /**
    *
    *@param displayTableModel the table model
    */
   public ConflictFilterField(ConflictFilterAction a,HTreeTable tt,TableModel displayTableModel)
   {
		super(displayTableModel);
		action = a;
		this.setTable(tt);
		tt.setFiltersApplied(true);
        this.setObjectConverterManagerEnabled(true);
		
	}
   
   // Only leaf rows whose item is not valid pass the filter.
   protected boolean compare(Object rawElement, String stringElement, int row, int column) 
   {
	   if(rawElement instanceof ClockTreeRow)
	   {
		   ClockTreeRow rawNode = (ClockTreeRow)rawElement;
		   if(rawNode.isFolder()==false)
		   {
			   	// Leaf rows must hold an AbstractParamRow as their selectable, otherwise this cast
			   	// throws ClassCastException.
			   	return !((AbstractParamRow)rawNode.getSelectable()).isValid();
			   	
		   }
	   }
	   
	   return false;
   }

 
   
}
