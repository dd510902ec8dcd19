/*
 * Walks a native list of port-vector entries, wrapping each handle from rsbi.RSBPortVecIter_next
 * in a new NetPinRef. next() returns the same result untyped, and remove leaves the list
 * unchanged.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class NetPinIterator extends ListBackedIter
{

   public NetPinIterator(long cPtr, OwnedNativeObject owner)
   {
      super(cPtr, owner);
   }
   
   @Override
   public void deleteCObject()
   {
      rsbi.delete_RSBPortVecIter(m_cPtr);
   }

   @Override
   public boolean hasNext()
   {
      return rsbi.RSBPortVecIter_hasNext(m_cPtr);
   }
   
   public NetPinRef nextPortVec()
   {
      return new NetPinRef(rsbi.RSBPortVecIter_next(m_cPtr));
   }

   @Override
   public void remove()
   {
   }

   @Override
   public Object next()
   {
      return nextPortVec();
   }
}
