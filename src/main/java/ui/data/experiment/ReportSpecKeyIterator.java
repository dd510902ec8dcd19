/*
 * Walks a native map of report specs keyed by string. nextPair() advances the native cursor first
 * and then reads both the key and the value, so getKey() and getSpec() describe whatever entry the
 * last advance reached.
 */
package ui.data.experiment;

import ui.data.common.OwnedNativeObject;
import ui.utils.collection.couples.Pair;

/**
 ****************************************************************************************
 * Iterator over the key/spec pairs of a native report spec map.
 ****************************************************************************************
 */
public class ReportSpecKeyIterator extends OwnedNativeObject
{
   public ReportSpecKeyIterator(long iCPtr)
   {
      super(iCPtr, true);
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ReportSpecIter(m_cPtr);
   }

   public boolean hasNext()
   {
      return xperimenti.ReportSpecIter_hasNext(m_cPtr);
   }

   public Pair nextPair()
   {
      // Advancing before the reads is what makes the Pair describe the entry just reached.
      xperimenti.ReportSpecIter_next(m_cPtr);
      return new Pair(getKey(), getSpec());
   }

   public ExpReportSpec getSpec()
   {
      long cPtr = xperimenti.ReportSpecIter_getVal(m_cPtr);

      if (cPtr == 0)
         return null;

      return new ExpReportSpec(cPtr);
   }

   public String getKey()
   {
      return xperimenti.ReportSpecIter_getKey(m_cPtr);
   }
}
