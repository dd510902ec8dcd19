package ui.data.experiment;

import ui.data.common.Iterable;
import ui.data.stale.StaleOption;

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
      // The report config is kept with the iterator; the options that next() creates do not hold it.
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
      return new StaleOption(xperimenti.ExpReportStaleOptionIter_next(m_cPtr));
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ExpReportStaleOptionIter(m_cPtr);
   }
}
