/*
 * Iterates the native report configs of a run and wraps each pointer as an ExperimentReportEntry
 * bound to the run given here. Passing the run means the two-argument entry constructor is used,
 * which skips the native run lookup that the one-argument form performs.
 */
package ui.data.experiment;

import ui.data.common.Iterable;

/**
 ****************************************************************************************
 * Iterator over the report configs of an experiment run.
 ****************************************************************************************
 */
public class ExperimentReportList extends Iterable
{
   private ExperimentRun run;

   public ExperimentReportList(long cPtr, ExperimentRun iRun)
   {
      super(cPtr, true);
      run = iRun;
   }

   @Override
   public boolean hasNext()
   {
      return xperimenti.ExpReportConfigIter_hasNext(m_cPtr);
   }

   public ExperimentReportEntry nextReportConfig()
   {
      // The pointer is wrapped without a zero check.
      return new ExperimentReportEntry(xperimenti.ExpReportConfigIter_next(m_cPtr), run);
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ExpReportConfigIter(m_cPtr);
   }

   @Override
   public Object next()
   {
      return nextReportConfig();
   }

}
