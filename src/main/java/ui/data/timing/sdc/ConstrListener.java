/*
 * Callbacks a listener implements to follow the constraint list: selection, moves, removals,
 * additions, clearing, saves, data changes and refreshes, plus an adjusting flag and a completion
 * call.
 */
package ui.data.timing.sdc;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.timing.sdc.ConstraintView;

/**
 * This interface defines the listener for changes to the data model
 *
 */
public interface ConstrListener
{
   public void onConstrSelected(Constraint constraint);

   public void onSelectionChanged(Collection items);
   public void onConstrsMoved(ArrayList toMove, ArrayList where);
   public void onConstrsRemoved(Collection constraints);
   public void onCleared();
   public void onSaved();
   public void onConstrAdded(Constraint newConstr);
   /**
    * Takes ui.data.constraint.Constraint, a different type from the Constraint used by
    * onConstrSelected and onConstrAdded.
    */
   public void onDataChanged(ui.data.constraint.Constraint constrView);
   public void onRefreshed();
   public void setAdjusting(boolean isAdjusting);
   public void onDone();
}
