/*
 * Steps through a native controller parameter vector. hasNext and next call the native iterator,
 * and next wraps each element in a new OptionStore. deleteCObject frees the native iterator, and
 * the owning vector goes to the base class.
 */
package ui.dlg.migcfg.views;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.mig7series.mig7data;

public class ControllerParamIter extends ListBackedIter {

  protected ControllerParamIter(long adaptee_, OwnedNativeObject owner_) {
       super(adaptee_,owner_);
   }

   @Override
   public boolean hasNext() { return mig7data.ControllerParamIter_hasNext(getCPtr()); }

   public OptionStore nextParam() { // used in the iterator
       return new OptionStore(mig7data.ControllerParamIter_next(getCPtr()));
   }

   @Override
   public void deleteCObject() {
       mig7data.delete_ControllerParamIter(getCPtr());
   }
   
   @Override
   public Object next() {
	   return nextParam();
   }

}
