/*
 * Iterates a native sequence of parameter objects, turning each serial value the native iterator
 * returns into the matching Java wrapper through fromSerial.
 */
package ui.data.labtools.siolink;

import ui.data.common.ListBackedIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;
import ui.data.labtools.ltsiodatai;

public class SioParamObjIter extends ListBackedIter {
   public SioParamObjIter(long cPtr, OwnedNativeObject parent) {
      super(cPtr, parent);
   }

   @Override
   public void deleteCObject() {
      lthwdatai.delete_HWSioParamObjIter(m_cPtr);
   }

   public boolean hasNext() {
      return lthwdatai.HWSioParamObjIter_hasNext(m_cPtr);
   }

   public SioParamObj nextParam() {
      return fromSerial(lthwdatai.HWSioParamObjIter_next(m_cPtr));
   }

   public void remove() {
   }

   public Object next() {
      return nextParam();
   }

   /**
    * Tries each serial-to-pointer lookup in turn and returns a wrapper for the first nonzero
    * pointer, so the order of the checks decides the type if more than one lookup would match. For
    * example, a serial for which every lookup through the link-group one returns 0, but the link
    * lookup returns a pointer, becomes a Link. If every lookup returns 0, the result is null, and
    * nextParam passes that null on.
    */
   public static SioParamObj fromSerial(long serial) {
      long cptr = ltsiodatai.SWIGHWIBertFromSerialParam(serial);
      if (cptr != 0) {
         return new IbertSelectable(cptr);
      }
      cptr = ltsiodatai.SWIGGTGroupFromSerialParam(serial);
      if (cptr != 0) {
         return new LabtoolScan(cptr);
      }
      cptr = ltsiodatai.SWIGGTCommonFromSerialParam(serial);
      if (cptr != 0) {
         return new SioGtCommon(cptr);
      }
      cptr = ltsiodatai.SWIGGTFromSerialParam(serial);
      if (cptr != 0) {
         return new LabtoolPlot(cptr);
      }
      cptr = ltsiodatai.SWIGLinkGroupFromSerialParam(serial);
      if (cptr != 0) {
         return new LinkGroup(cptr);
      }
      cptr = ltsiodatai.SWIGLinkFromSerialParam(serial);
      if (cptr != 0) {
         return new Link(cptr);
      }
      cptr = ltsiodatai.SWIGPLLFromSerialParam(serial);
      if (cptr != 0) {
         return new LinkState(cptr);
      }
      cptr = ltsiodatai.SWIGTXFromSerialParam(serial);
      if (cptr != 0) {
         return new LinkSubgroup(cptr);
      }
      cptr = ltsiodatai.SWIGRXFromSerialParam(serial);
      if (cptr != 0) {
         return new DeviceRef(cptr);
      }
      return null;
   }
}
