/*
 * Walks a native list of port maps, wrapping each handle from rsbi.RSBPortMapIter_next in a new
 * PortMap. deleteCObject frees the native iterator, next() returns the same wrapper untyped, and
 * remove does nothing.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class PortMapIter extends ListBackedIter
{
   public PortMapIter(long cPtr, OwnedNativeObject owner)
   {
      super(cPtr, owner);
   }


   @Override
   public void deleteCObject()
   {
      rsbi.delete_RSBPortMapIter(m_cPtr);
   }
   
   @Override
   public boolean hasNext()
   {
      return rsbi.RSBPortMapIter_hasNext(m_cPtr);
   }
   
   public PortMap nextPortMap()
   {
      return new PortMap(rsbi.RSBPortMapIter_next(m_cPtr));
   }

   @Override
   public void remove()
   {
   }

   @Override
   public Object next()
   {
      return nextPortMap();
   }
}
