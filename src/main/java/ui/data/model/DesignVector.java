/*
 * Holds a native list of designs, either created and owned here or wrapped from an existing handle
 * with the given ownership flag. Designs are added by their abstract handle.
 */
package ui.data.model;

import ui.data.rsbi;
import ui.data.common.Iterable;
import ui.data.common.collections.IterableBase;

public class DesignVector extends IterableBase
{
   public DesignVector(long cPtr, boolean isOwned)
   {
      super(cPtr, isOwned);
   }

   public DesignVector()
   {
      super(rsbi.new_RSBDesignVector(), true);
   }

   @Override
   public void deleteCObject()
   {
      rsbi.delete_RSBDesignVector(m_cPtr);
   }

   public int size()
   {
      return rsbi.RSBDesignVector_size(m_cPtr);
   }

   public DesignIter createIter()
   {
      long cPtr = rsbi.RSBDesignVector_createIter(m_cPtr);

      // A 0 handle yields null, which createIterator passes on unchanged; a real iterator gets
      // this vector as its owner.
      if (cPtr == 0)
         return null;
      return new DesignIter(cPtr, this);
   }

   public void pushBack(Design design)
   {
      rsbi.RSBDesignVector_push_back(m_cPtr, design.getAbstrCPtr());
   }

   @Override
   public Iterable createIterator()
   {
      return createIter();
   }

}
