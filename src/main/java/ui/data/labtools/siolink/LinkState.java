/*
 * Wraps one native SIO PLL and reads its display name, handle, parameters and lock status through
 * ltsiodatai. Parameter reads go through getParam, which also registers the name for refresh when
 * SIO auto refresh is on, so each parameter the UI reads is tracked. getStatus reads the parameter
 * whose name the native PLL reports as its status property, and isLocked compares that status with
 * LOCKED.
 */
package ui.data.labtools.siolink;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.ltsiodatai;
import ui.utils.HSystem;
import ui.utils.Strings;

public class LinkState extends SioParamObj
      implements Selectable, TclAnyAccessor {

   public static String LOCKED = "Locked";

   /**
    * Raw PLL pointer for the HWSioPll calls; the superclass holds the upcast pointer that
    * getCPtr() returns.
    */
   private long m_cPtr;

   public LinkState(long cPtr) {
      super(ltsiodatai.HWSioPll_SWIGUpcast(cPtr));
      m_cPtr = cPtr;
   }

   @Override
   public String getName() {
      return ltsiodatai.HWSioPll_getDisplayName(m_cPtr);
   }

   public String getHandle() {
      return ltsiodatai.HWSioPll_getHandle(m_cPtr);
   }

   @Override
   public String formatName(Object context) {
      return getName();
   }

   @Override
   public ResourceItem getKind() {
      return ObjectType.HW_SIO_PLL;
   }

   @Override
   public String getTypeName() {
      return getKind().getName();
   }

   @Override
   public String getDescription2(boolean full) {
      return getTypeName();
   }

   @Override
   public String toString() {
      return getName();
   }

   @Override
   public TclAny getSelf() {
      TclAny tclAny = new TclAny();
      // Uses the upcast pointer from getCPtr(), not m_cPtr.
      ltsiodatai.getTclAnyForHWPll(getCPtr(), tclAny.getCPtr());
      return tclAny;
   }

   public boolean hasParam(String paramName) {
      return ltsiodatai.HWSioPll_paramExists(m_cPtr, paramName);
   }

   public String getParam(String name) {
      if (!Strings.isValid(name)) {
         return "";
      }

      if (!hasParam(name)) {
         return "";
      }

      // Registration happens only for names that passed both checks, and before the value is read.
      if (HSystem.isSioAutoRefresh()) {
         addPropertyToRefresh(name);
      }

      return ltsiodatai.HWSioPll_getParam(m_cPtr, name);
   }
   
   public String getStatus() {
      // The parameter name is not fixed; it comes from getPllStatus, so each PLL names its own
      // status property. A missing property gives an empty string.
      return Strings.capitalizeFirstLetterOfEachWord(getParam(getPllStatus()).toLowerCase());
   }

   public SioGtCommon getGtCommon() {
      long cPtr = ltsiodatai.HWSioPll_getGTCommon(m_cPtr);
      return (cPtr != 0L) ? new SioGtCommon(cPtr) : null;
   }

   public LabtoolPlot getGt() {
      long cPtr = ltsiodatai.HWSioPll_getGT(m_cPtr);
      return (cPtr != 0L) ? new LabtoolPlot(cPtr) : null;
   }

   public String getPllStatus() {
      return ltsiodatai.HWSioPll_getPropertyPLLStatus(m_cPtr);
   }
   
   public boolean isLocked() {
      // Case is ignored, so "LOCKED" and "locked" both match.
      return getStatus().equalsIgnoreCase(LOCKED);
   }

}
