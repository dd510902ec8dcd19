package ui.data.experiment;

import ui.data.common.Iterable;

/**
 ****************************************************************************************
 * List of stale reports
 *
 ****************************************************************************************
 */
public class ExpReportStaleOptionIterator extends Iterable
{
   private ExperimentReportEntry reportConfig;

   public ExpReportStaleOptionIterator(long iCPtr, ExperimentReportEntry iEntry)
   {
      super(iCPtr, true);
      // The report config is kept only to pass on to each object that next() creates.
      reportConfig = iEntry;
   }

   @Override
   public boolean hasNext()
   {
      return xperimenti.ExpReportStaleOptionIter_hasNext(m_cPtr);
   }

   @Override
   public Object next()
   {
      return new ExpReportStaleOptionIterator(xperimenti.ExpReportStaleOptionIter_next(m_cPtr), reportConfig);
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ExpReportStaleOptionIter(m_cPtr);
   }
}
