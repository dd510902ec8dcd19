/*
 * Steps through a native list of report specs and hands each one back as a new ExpReportSpec
 * wrapper. The untyped next() forwards to the typed nextSpec(), so both return the same value.
 */
package ui.data.experiment;

import java.util.Iterator;

import ui.data.common.OwnedNativeObject;

/**
 ****************************************************************************************
 * Iterator over report specs.
 ****************************************************************************************
 */
public class ExpReportSpecIterator extends OwnedNativeObject implements Iterator
{

   public ExpReportSpecIterator(long cPtr)
   {
      // The native pointer and true are passed to OwnedNativeObject, and deleteCObject below frees
      // the native iterator.
      super(cPtr, true);
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ExpReportSpecIter(m_cPtr);
   }

   @Override
   public boolean hasNext()
   {
      return xperimenti.ExpReportSpecIter_hasNext(m_cPtr);
   }

   @Override
   public Object next()
   {
      return nextSpec();
   }

   public ExpReportSpec nextSpec()
   {
      long cPtr = xperimenti.ExpReportSpecIter_next(m_cPtr);
      // A zero pointer from the binding gives null, not a wrapper around it.
      if (cPtr == 0) {
         return null;
      }

      return new ExpReportSpec(cPtr);
   }
}
