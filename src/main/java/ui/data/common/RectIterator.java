/*
 * Walks a native rectangle list through types.ShortIntRectIter_* calls. next hands out each
 * element as a non-owning Rectangle2, and deleteCObject frees the native iterator.
 */
package ui.data.common;

import java.util.Iterator;

public class RectIterator extends AbstractIter implements Iterator
{
   public RectIterator(long cPtr, RectList parent)
   {
      super(cPtr, parent);
   }

   public void deleteCObject()
   {
      types.delete_ShortIntRectIter(m_cPtr);
   }

   public boolean hasNext()
   {
      return types.ShortIntRectIter_hasNext(m_cPtr);
   }

   public Rectangle2 nextRect()
   {
      long cObj = types.ShortIntRectIter_next(m_cPtr);
      return new Rectangle2(cObj, false);
   }

   public Object next()
   {
      return nextRect();
   }

   public void remove()
   {
   }
}
