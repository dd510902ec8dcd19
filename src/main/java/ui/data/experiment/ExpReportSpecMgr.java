package ui.data.experiment;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 ****************************************************************************************
 * Singleton ReportSpecMgr. Get ReportSpec objects and names from the C++
 * ReportSpecMgr
 *
 ****************************************************************************************
 */
public class ExpReportSpecMgr extends NativeObject
{
   private static ExpReportSpecMgr instance = null;

   private ExpReportSpecMgr(long iCPtr)
   {
      super(iCPtr);
   }

   /**
    * Shared instance, created on first call. Null in labtools standalone mode.
    */
   public synchronized static ExpReportSpecMgr getInstance()
   {
      if ((instance == null) && (!HSystem.isLabtoolsStandaloneMode())) {
         long cPtr = xperimenti.ExpReportSpecMgr_getGlobal();

         instance = new ExpReportSpecMgr(cPtr);
      }

      return instance;
   }

   /**
    * Go through the list of global specs and re-apply each non-empty display
    * name.
    */
   private void normalizeDisplayNames()
   {
      // Each valid display name is set again to its current value with apply false. Specs with
      // invalid names are left alone.
      long cPtr = xperimenti.ExpReportSpecMgr_createReportSpecIterator(m_cPtr);
      ReportSpecKeyIterator iter = null;

      if (cPtr != 0)
         iter = new ReportSpecKeyIterator(cPtr);
      if (iter != null) {
         while (iter.hasNext()) {
            ExpReportSpec spec = (ExpReportSpec) iter.nextPair().getObj2();
            String displayName = spec.getDisplayName();
            if (Strings.isValid(displayName)) {
               spec.setDisplayName(displayName, false);
            }
         }
      }
   }

   /**
    * Find global ReportSpec object for a spec name and return it as an
    * OptGroup.
    */
   public OptGroup findOptions(String specName)
   {
      // findOptions and findSpec use the same native lookup and differ only in the wrapper they
      // return. A zero pointer gives null.
      long cptr = xperimenti.ExpReportSpecMgr_find(m_cPtr, specName);
      if (cptr != 0) {
         return new OptGroup(cptr);
      }
      return null;
   }

   /**
    * Find global ReportSpec object for a spec name. Return the object itself.
    */
   public ExpReportSpec findSpec(String specName)
   {
      long cptr = xperimenti.ExpReportSpecMgr_find(m_cPtr, specName);
      if (cptr != 0) {
         return new ExpReportSpec(cptr);
      }
      return null;
   }

   /**
    * Get global ReportSpec object for a spec name and wrap it in a Java
    * ExpReportSpec object. Returns null if no match.
    */
   public ExpReportSpec getReportSpec(String specName)
   {
      // Uses the native getReportSpec lookup, not the find lookup used by findSpec.
      long cptr = xperimenti.ExpReportSpecMgr_getReportSpec(m_cPtr, specName);
      if (cptr != 0) {
         return new ExpReportSpec(cptr);
      }
      return null;
   }

   /**
    * Iterate over all global ReportSpec objects and put them into a Java
    * ArrayList
    */
   public ArrayList getAllSpecs()
   {
      // Only the second element of each pair, the spec, is kept; the keys are dropped. The list is
      // empty, never null, when no iterator is created.
      long cPtr = xperimenti.ExpReportSpecMgr_createReportSpecIterator(m_cPtr);
      ReportSpecKeyIterator iter = null;

      if (cPtr != 0)
         iter = new ReportSpecKeyIterator(cPtr);

      ArrayList reports = new ArrayList();

      if (iter != null) {
         while (iter.hasNext()) {
            reports.add((ExpReportSpec) iter.nextPair().getObj2());
         }
      }
      return reports;
   }

   /**
    * Iterate over all global ReportSpec objects and put their spec names in a
    * list
    */
   public ArrayList getSpecNames()
   {
      ArrayList specNames = new ArrayList();
      ArrayList specs = getAllSpecs();

      if ((specs != null) && !specs.isEmpty()) {
         for (Object obj : specs) {
            ExpReportSpec spec = (ExpReportSpec) obj;
            specNames.add(spec.getSpecName());
         }
      }

      return specNames;
   }

   /**
    * Iterate over all global ReportSpec objects and put their full names in a
    * list
    */
   public ArrayList getSpecDisplayNames()
   {
      ArrayList specNames = new ArrayList();
      ArrayList specs = getAllSpecs();

      if ((specs != null) && !specs.isEmpty()) {
         for (Object obj : specs) {
            ExpReportSpec spec = (ExpReportSpec) obj;
            // Each full name is the spec name combined with the display name through
            // withParenthetical.
            specNames.add(spec.getFullName());
         }
      }
      return specNames;
   }
}
