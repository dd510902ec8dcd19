package ui.data.experiment;

import ui.data.common.AttrSpecIter;
import ui.data.common.NativeObject;
import ui.data.common.OptGroup;

/**
 ****************************************************************************************
 * Wrapper for a native report spec.
 ****************************************************************************************
 */
public class ExpReportSpec extends NativeObject
{
   public ExpReportSpec(long cptr)
   {
      super(cptr);
   }

   public String getSpecName()
   {
      return xperimenti.ExpReportSpec_getName(m_cPtr);
   }

   public String getShortDescription()
   {
      return xperimenti.ExpReportSpec_getShortDescription(m_cPtr);
   }

   /**
    * Iterator over all options for a report spec.
    */
   public AttrSpecIter createOptionsIter()
   {
      long cPtr = xperimenti.ExpReportSpec_createReportOptionsIter(m_cPtr);
      if (cPtr != 0) {
         return new AttrSpecIter(cPtr);
      }
      return null;
   }

   /**
    * Options of the report spec, or a copy of them named after the spec if
    * copy is set.
    */
   public OptGroup getOptions(boolean copy)
   {
      // With copy set, the spec's options go to getOptGroupCopy along with the spec name.
      // Otherwise the spec's own group pointer is wrapped. A zero pointer gives null.
      long cptr = copy ? xperimenti.getOptGroupCopy(xperimenti.ExpReportSpec_getOptions(m_cPtr), getSpecName(),
            false)
            : xperimenti.ExpReportSpec_getOptions(m_cPtr);

      if (cptr != 0) {
         return new OptGroup(cptr);
      }
      return null;
   }

   public String getDisplayName()
   {
      return xperimenti.ExpReportSpec_getDisplayName(m_cPtr);
   }

   /**
    * Set user-visible name.
    */
   public void setDisplayName(String newDisplayName, boolean apply)
   {
      xperimenti.ExpReportSpec_setDisplayName(m_cPtr, newDisplayName, apply);
   }

   /**
    * Human readable label built from spec name and display name.
    */
   public String getFullName()
   {
      // Spec name combined with the display name through withParenthetical. toString() returns the
      // same label.
      return ExperimentUtils2.withParenthetical(this.getSpecName(), this.getDisplayName());
   }

   @Override
   public String toString()
   {
      return getFullName();
   }

}
