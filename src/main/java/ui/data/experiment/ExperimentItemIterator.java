/*
 * Iterates the native reports of an experiment run and wraps each pointer in an ExperimentItem2.
 * Every report it yields carries the run passed to this iterator, so getRun() on each report
 * returns that same run.
 */
package ui.data.experiment;

import ui.data.common.Iterable;

/**
 ****************************************************************************************
 * Iterator over the reports of an experiment run.
 ****************************************************************************************
 */
public class ExperimentItemIterator extends Iterable
{

   private ExperimentRun run;

   public ExperimentItemIterator(long cPtr, ExperimentRun run)
   {
      super(cPtr, true);
      this.run = run;
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ExpReportIter(m_cPtr);

   }

   public ExperimentItem2 nextReport()
   {
      long cPtr = xperimenti.ExpReportIter_next(m_cPtr);

      // No zero check is made here; the pointer is wrapped as the binding returns it.
      return new ExperimentItem2(cPtr, run);
   }

   @Override
   public boolean hasNext()
   {
      return xperimenti.ExpReportIter_hasNext(m_cPtr);
   }

   @Override
   public Object next()
   {
      return nextReport();
   }

}
