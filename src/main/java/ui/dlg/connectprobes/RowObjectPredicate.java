package ui.dlg.connectprobes;

import com.google.common.base.Predicate;

/** {@link Predicate} that tests whether input ProbeTableRow is associated 
 * with the same object as the one this predicate was created with. */
class RowObjectPredicate implements Predicate
{
   /** 
    * Create an instance of this predicate to check if input ProbeTableRow is the 
    * one associated with specified object.
    * @param tableModel the probe table model
    * @param object an associated Object
    */
   RowObjectPredicate(ProbeTableModel tableModel, Object object)
   {
      this.tableModel = tableModel;
      this.object     = object;
   }
   
   @Override
   public boolean apply(Object input)
   {
      // The input must be a ProbeTableRow with a non-null object. A null target object never
      // matches.
      return ((ProbeTableRow)input).getObject().equals(object);
   }

   /** our model */
   final ProbeTableModel tableModel;
   /** the object against which to check objects bound to model rows */
   final Object          object;
}
