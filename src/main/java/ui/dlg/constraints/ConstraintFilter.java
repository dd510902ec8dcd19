package ui.dlg.constraints;

import com.jidesoft.grid.AbstractTableFilter;

import ui.data.timing.sdc.Constraint;
import ui.data.timing.io.constraint.IoDelayConstraint;

/**
 * Table cell filter logic for a single filter item.
 */
class ConstraintFilter extends AbstractTableFilter 
{
   final ConstraintTablePanel2 owner;
   
   /**
    * Creates a filter with the given name.
    */
   public ConstraintFilter(ConstraintTablePanel2 owner, String filterName)
   {
      super(filterName);
      
      this.owner = owner;
   }
   
   public boolean vs(String value) 
   {
      // A null cell value never hides the row.
      if (value == null)
      {
         return false;
      }

      int rowModel = getRowIndex();
      // getRowIndex is a model row index, so the delay model is read directly; a null model would
      // throw here.
      Constraint constraint = owner.getConstraintTableModel().getConstraint(rowModel);
      if (constraint instanceof IoDelayConstraint)
      {
         IoDelayConstraint delayConstraint = (IoDelayConstraint)constraint;
         // Returning true hides the row: UNDEFINED hides complete rows, VALID hides incomplete or
         // invalid rows, INVALID hides valid rows.
         switch (owner.filterMode)
         {
         case UNDEFINED:
            return delayConstraint.isComplete();
         case VALID:
            //  The 'valid' filter method returns false if the constraint is
            //  valid - we want all of these false ones to be displayed.
            boolean isIncomplete = delayConstraint.isIncomplete();
            boolean isValid = delayConstraint.isValid();
            return isIncomplete || !isValid;
         case INVALID:
            return delayConstraint.isValid();
         default:
            break;
         }
      }
      return false;
   }

   /**
    * {@inheritDoc}
    * @see com.jidesoft.grid.AbstractTableFilter#isValueFiltered(java.lang.Object)
    */
   @Override
   public boolean isValueFiltered(Object value)
   {
      // The cast throws if the cell value is not a String.
      return vs((String) value);
   }
}
