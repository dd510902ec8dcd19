/*
 * Wraps a native rectangle list. The no-argument constructor allocates a new native list that this
 * wrapper owns and registers in WrapperCache, and createIterator returns RectIterators parented to
 * this list.
 */
package ui.data.common;

import java.util.Iterator;

public class RectList extends OwnedNativeObject
{
   public RectList(long cPtr, boolean ownMem)
   {
      super(cPtr, ownMem);
   }

   public RectList()
   {
      super(types.new_ShortIntRectList(), true);
   }

   public void deleteCObject()
   {
      types.delete_ShortIntRectList(m_cPtr);
   }
   
   public Iterator createIterator()
   {
      long cObjIter = types.ShortIntRectList_createIter(m_cPtr);
      return new RectIterator(cObjIter, this);
   }
}
