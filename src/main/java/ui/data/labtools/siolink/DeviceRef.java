/*
 * Wraps one native SIO receiver behind Java accessors, each forwarding to an ltsiodatai call on
 * the stored receiver pointer. The related GT, link and PLL are looked up anew on each call and
 * wrapped only when the native side returns a non-zero pointer, otherwise null. getServer,
 * getLabtool and isLoopbackEnabled go one step further through the GT, so they also give null or
 * false when there is no GT.
 */
package ui.data.labtools.siolink;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ltsiodatai;

public class DeviceRef extends SioParamObj
      implements Selectable, TclAnyAccessor {

   /**
    * Raw receiver pointer used for the HWSioRx calls; the superclass gets the upcast pointer
    * instead, so getCPtr() and m_cPtr can differ.
    */
   private long m_cPtr;

   public DeviceRef(long cPtr) {
      super(ltsiodatai.HWSioRx_SWIGUpcast(cPtr));
      m_cPtr = cPtr;
   }

   @Override
   public String getName() {
      return ltsiodatai.HWSioRx_getDisplayName(m_cPtr);
   }

   public String getHandle() {
      return ltsiodatai.HWSioRx_getHandle(m_cPtr);
   }

   /** Detail text the engine gives for this RX, shown in tooltips. */
   public String getDetails() {
      return ltsiodatai.HWSioRx_getDetails(m_cPtr);
   }

   @Override
   public String formatName(Object context) {
      return getName();
   }

   @Override
   public ResourceItem getKind() {
      return ObjectType.HW_SIO_RX;
   }

   @Override
   public String getTypeName() {
      return getKind().getName();
   }

   @Override
   public String getDescription2(boolean full) {
      return getTypeName();
   }

   public boolean isActive() {
      return ltsiodatai.HWSioRx_isActive(m_cPtr);
   }

   public boolean isEditable() {
      return ltsiodatai.HWSioRx_isEditable(m_cPtr);
   }

   public boolean isLoopbackSupported() {
      return ltsiodatai.HWSioRx_getIsLoopbackSupported(m_cPtr);
   }

   public String getPropertyLoopback() {
      return ltsiodatai.HWSioRx_getPropertyLoopback(m_cPtr);
   }

   public String getInternalLoopbackValue() {
      return ltsiodatai.HWSioRx_getInternalLoopbackValue(m_cPtr);
   }

   public boolean isScanDwellTimeSupported() {
      return ltsiodatai.HWSioRx_getIsScanDwellTimeSupported(m_cPtr);
   }

   @Override
   public String toString() {
      return getName();
   }

   @Override
   public TclAny getSelf() {
      TclAny tclAny = new TclAny();
      // Passes the superclass pointer from getCPtr(), not m_cPtr, so the native call gets the
      // upcast base pointer.
      ltsiodatai.getTclAnyForHWRX(getCPtr(), tclAny.getCPtr());
      return tclAny;
   }

   public LabtoolPlot getGt() {
      long cPtr = ltsiodatai.HWSioRx_getGT(m_cPtr);
      return (cPtr != 0L) ? new LabtoolPlot(cPtr) : null;
   }

   public Link getLink() {
      long cPtr = ltsiodatai.HWSioRx_getLink(m_cPtr);
      return (cPtr != 0L) ? new Link(cPtr) : null;
   }

   public LinkState getPll() {
      long cPtr = ltsiodatai.HWSioRx_getPLL(m_cPtr);
      return (cPtr != 0L) ? new LinkState(cPtr) : null;
   }

   public LinkKey getServer() {
      // getGt is called twice here, and each call is a fresh native lookup with a new wrapper.
      return getGt() != null ? getGt().getController() : null;
   }

   public HwTarget getLabtool() {
      return getGt() != null ? getGt().getLabTools() : null;
   }

   /**
    * Takes its answer from the GT's isFecEnabled; without a GT it returns false.
    */
   public boolean isLoopbackEnabled() {
      LabtoolPlot gt = getGt();
      if (gt != null) {
         return gt.isFecEnabled();
      } else {
         return false;
      }
   }
}
