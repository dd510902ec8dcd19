/*
 * Holds a native vector of report configs. The no-argument constructor creates an empty vector,
 * addConfig() pushes an entry's native pointer onto it, size() reads the count back, and
 * deleteCObject frees the vector.
 */
package ui.data.experiment;

import ui.data.common.OwnedNativeObject;

/**
 ****************************************************************************************
 * A vector of ExpReportConfig objects.
 ****************************************************************************************
 */
public class RunReportSet extends OwnedNativeObject
{
   public RunReportSet(long iCPtr)
   {
      // Both constructors pass false as the second base-class argument, where the iterators here
      // pass true.
      super(iCPtr, false);

   }

   public RunReportSet()
   {
      super(xperimenti.new_ExpReportConfigVec(), false);
   }

   public void addConfig(ExperimentReportEntry config)
   {
      xperimenti.ExpReportConfigVec_push_back(m_cPtr, config.getCPtr());
   }

   public int size()
   {
      return xperimenti.ExpReportConfigVec_size(m_cPtr);
   }

   @Override
   public void deleteCObject()
   {
      xperimenti.delete_ExpReportConfigVec(m_cPtr);
   }
}
