/*
 * Steps through a native list of nets, wrapping each element from the native next call in a new
 * Net. next delegates to nextNet and remove does nothing.
 */
package ui.data.model;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.rsbi;

public class NetIterator extends ListBackedIter
{
   public NetIterator(long cPtr, OwnedNativeObject owner)
   {
      super(cPtr, owner);
   }

   @Override
   public void deleteCObject()
   {
      rsbi.delete_RSBNetIter(m_cPtr);
   }

   @Override
   public boolean hasNext()
   {
      return rsbi.RSBNetIter_hasNext(m_cPtr);
   }

   public Net nextNet()
   {
      return new Net(rsbi.RSBNetIter_next(m_cPtr));
   }

   @Override
   public Object next()
   {
      return nextNet();
   }

   @Override
   public void remove()
   {
      // Not needed
   }
}
