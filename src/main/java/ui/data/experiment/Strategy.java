package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringIterator;

/**
 ****************************************************************************************
 * Report strategy wrapping the native ExpReportStrategy, with its report specs
 * grouped by flow step.
 ****************************************************************************************
 */
public class Strategy extends NativeObject implements ExperimentItem
{
   public Strategy(long cPtr)
   {
      super(cPtr);
   }

   @Override
   public String getName()
   {
      return xperimenti.ExpReportStrategy_getName(m_cPtr);
   }


   @Override
   public String toString()
   {
      return getName();
   }

   @Override
   public ExperimentFlow getFlow()
   {
      long cPtr = xperimenti.ExpReportStrategy_getFlow(m_cPtr);
      if (cPtr == 0) {
         return null;
      }
      return new ExperimentFlow(cPtr);
   }

   /**
    * Strategy uses a flow that supports synthesis.
    */
   public boolean isFlowActive()
   {
      // False when the strategy has no flow.
      ExperimentFlow flow = getFlow();
      if (flow == null)
         return false;
      return flow.supportsSynthesis();
   }

   /**
    * Strategy uses a flow that supports implementation.
    */
   public boolean isFlowUsable()
   {
      ExperimentFlow flow = getFlow();

      if (flow == null)
         return false;
      return flow.supportsImplementation();
   }

   /**
    * User-defined, as opposed to pre-installed.
    */
   @Override
   public boolean isUserDefined()
   {
      return xperimenti.ExpReportStrategy_isUserDefined(m_cPtr);
   }


   public boolean isInternal()
   {
      return xperimenti.ExpReportStrategy_isInternal(m_cPtr);
   }

   /**
    * Get number of entries for given flow step key.
    */
   public int countSpecs(ExpFlowStep flowStep)
   {
      // Counts by the step's flow step id, the same key that isUniqueDisplayNames passes as
      // stepNTRef.
      return xperimenti.ExpReportStrategy_specCount(m_cPtr, flowStep.getFlowStepId());
   }

   /**
    * Iterator over the flow step keys used by this strategy.
    */
   public StringIterator createFlowStepIter()
   {
      long cPtr = xperimenti.ExpReportStrategy_createFlowStepIter(m_cPtr);

      if (cPtr == 0) {
         return null;
      }
      return new StringIterator(cPtr);
   }

   /**
    * Iterator over the report specs for the given flow step key.
    */
   public ExpReportSpecIterator createSpecIter(String stepNTRef)
   {
      long cPtr = xperimenti.ExpReportStrategy_createReportSpecIter(m_cPtr, stepNTRef);

      if (cPtr == 0) {
         return null;
      }

      return new ExpReportSpecIterator(cPtr);
   }

   /**
    * Options of every report spec over all flow steps.
    */
   @Override
   public Iterator getAllOptionPairs()
   {
      // Gathers the options of every spec under every flow step key into one list, skipping specs
      // with null options. The iterator is over this list, not a live view of the strategy.
      ArrayList<OptGroup> allSpecs = new ArrayList<OptGroup>();
      StringIterator itr = createFlowStepIter();

      while (itr.hasNext()) {
         String stepNTRef = itr.next();
         ExpReportSpecIterator specItr = createSpecIter(stepNTRef);

         while (specItr.hasNext()) {
            ExpReportSpec spec = specItr.nextSpec();
            OptGroup opts = spec.getOptions(false);
            if (opts != null)
               allSpecs.add(opts);
         }
      }
      return allSpecs.iterator();
   }

   @Override
   public void setDescription(String description)
   {
      xperimenti.ExpReportStrategy_setDescription(m_cPtr, description);
   }

   /**
    * Name, marked with "*" if custom, followed by the flow, if any, in parentheses.
    */
   @Override
   public String getDisplayName(boolean isCustom)
   {
      // For example, name "fast", custom, with a flow whose toString is "impl" gives "fast*
      // (impl)".
      String str = getName();

      if (isCustom) {
         str = str + "*";
      }

      ExperimentFlow flow = getFlow();
      if (flow == null)
         return str;
      return str + " (" + flow.toString() + ")";
   }


   public boolean isUniqueDisplayName(String stepNTRef, String newDisplayName)
   {
      return xperimenti.ExpReportStrategy_isUniqueReportSpecDisplayName(m_cPtr, stepNTRef, newDisplayName);
   }


   /**
    * Check if displayName is unique for all reports in flowSteps passed as flowSteps
    */
   public boolean isUniqueDisplayNames(ArrayList flowSteps, String newDisplayName) {
      // Stops at the first step where the name is already used. An empty list yields true.
      for (Object o : flowSteps) {
         ExpFlowStep step = (ExpFlowStep) o;
         String stepId = step.getFlowStepId();
         if (!xperimenti.ExpReportStrategy_isUniqueReportSpecDisplayName(m_cPtr, stepId, newDisplayName)) {
            return false;
         }
      }
      return true;
   }


   @Override
   public String getDescription()
   {
      return xperimenti.ExpReportStrategy_getDescription(m_cPtr);
   }

   /**
    * Add a ReportSpec object under the given flow step key.
    */
   public ExpReportSpec addSpec(String reportSpecKey, ExpReportSpec spec)
   {
      // Wraps whatever pointer the native add returns, which need not be spec's own pointer. A
      // zero pointer gives null.
      long cptr = xperimenti.ExpReportStrategy_addSpec(m_cPtr, reportSpecKey, spec.getCPtr());
      if (cptr != 0)
         return new ExpReportSpec(cptr);
      return null;
   }

   /**
    * Remove a ReportSpec object from the given flow step key.
    */
   public void removeSpec(String reportSpecKey, ExpReportSpec spec)
   {
      xperimenti.ExpReportStrategy_removeSpec(m_cPtr, reportSpecKey, spec.getCPtr());
   }

   @Override
   public void copyStrategyFrom(ExperimentItem anotherItem)
   {
      // anotherItem must be a Strategy; any other ExperimentItem throws ClassCastException. The
      // same holds in differsFrom.
      xperimenti.ExpReportStrategy_copyStrategy(m_cPtr, ((Strategy) anotherItem).getCPtr());
   }

   @Override
   public boolean differsFrom(ExperimentItem anotherItem, boolean itrContainers)
   {
      return xperimenti.ExpReportStrategy_differsFrom(m_cPtr, ((Strategy) anotherItem).getCPtr(), itrContainers);
   }

   @Override
   public boolean isSameAs(ExperimentItem anotherItem)
   {
      // Two strategies are the same when their toString names are equal and their flows are the
      // same. The result is false when the other item, its name or its flow is null. A
      // non-Strategy item throws ClassCastException.
      return (anotherItem != null && anotherItem.toString() != null && ((Strategy)anotherItem).getFlow()!=null) && anotherItem.toString().equals(this.toString()) &&
         ((Strategy)anotherItem).getFlow().isSameAs(this.getFlow());
   }
}
