/*
 * Iterates native report strategies through the binding and wraps each pointer in a Strategy.
 * next() returns exactly what nextStrategy() does, and deleteCObject frees the native iterator.
 */
package ui.data.experiment;

import ui.data.common.Iterable;

/**
 ****************************************************************************************
 * Iterator over report strategies
 *
 ****************************************************************************************
 */
public class ExpReportStrategyIterator extends Iterable
{
   private final ExperimentFlow strategy;

   public ExpReportStrategyIterator(long cPtr, ExperimentFlow strategy)
   {
      super(cPtr, true);
      this.strategy = strategy;
   }

   @Override
   public boolean hasNext()
   {
      return xperimenti.ExpReportStrategyIter_hasNext(m_cPtr);
   }

   public Strategy nextStrategy()
   {
      long cPtr = xperimenti.ExpReportStrategyIter_next(m_cPtr);
      // A zero pointer from the native next call becomes null, not a Strategy built on it.
      if (cPtr == 0) {
         return null;
      }

      return new Strategy(cPtr);
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ExpReportStrategyIter(m_cPtr);
   }

   @Override
   public Object next()
   {
      return nextStrategy();
   }
}
