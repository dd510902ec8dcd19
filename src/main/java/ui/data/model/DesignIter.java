/*
 * Iterates the designs of a native design list, wrapping each handle from rsbi.RSBDesignIter_next
 * in a new Design. next() returns the same wrapper untyped, and remove does nothing.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;

public class DesignIter extends ListBackedIter
{
   public DesignIter(long cPtr, OwnedNativeObject owner)
   {
      super(cPtr, owner);
   }

   @Override
   public void deleteCObject()
   {
      rsbi.delete_RSBDesignIter(m_cPtr);
   }

   @Override
   public boolean hasNext()
   {
      return rsbi.RSBDesignIter_hasNext(m_cPtr);
   }

   public Design nextDesign()
   {
      return new Design(rsbi.RSBDesignIter_next(m_cPtr));
   }

   @Override
   public void remove()
   {
   }

   @Override
   public Object next()
   {
      return nextDesign();
   }
}
