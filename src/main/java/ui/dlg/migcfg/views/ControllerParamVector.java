/*
 * Wraps a native controller parameter vector so Java code can iterate it or copy it into a List of
 * OptionStore. Each iterator comes from a native createIter call and is given this vector as its
 * owner. deleteCObject frees the native vector.
 */
package ui.dlg.migcfg.views;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.OwnedNativeObject;
import ui.data.mig7series.mig7data;

public class ControllerParamVector extends OwnedNativeObject implements Iterable {

   public ControllerParamVector(long cAdaptee_, boolean cMemoryOwn_) {
       super(cAdaptee_, cMemoryOwn_);
   }
   @Override
   public Iterator iterator() {
      return createIterator();
   }

   public ControllerParamIter createIterator() {
       long cPtr=mig7data.ControllerParamVector_createIter(getCPtr());
       return new ControllerParamIter(cPtr,this);
   }
   /**
    * The native size only sets the initial capacity; the entries come from draining a fresh
    * iterator.
    */
   public List toList() {
        List list = new ArrayList(size());
        Iterator i= createIterator();
        while (i.hasNext()) {
           OptionStore c = (OptionStore)i.next();
           list.add(c);
        }
        return list;
    }

   public int size() {
       return mig7data.ControllerParamVector_size(getCPtr());
   }


   @Override
   public void deleteCObject() {
       mig7data.delete_ControllerParamVector(getCPtr());
   }
}
