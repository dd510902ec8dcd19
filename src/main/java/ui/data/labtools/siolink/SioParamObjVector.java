/*
 * Wraps a native vector of parameter objects, built empty or from given objects by appending their
 * native pointers. It is read back either through a SioParamObjIter or as a Java list.
 */
package ui.data.labtools.siolink;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class SioParamObjVector extends OwnedNativeObject {
   public SioParamObjVector(long cPtr) {
      // Wraps an existing pointer with false, where the allocating constructor passes true.
      super(cPtr, false);
   }

   public SioParamObjVector() {
      super(lthwdatai.new_HWSioParamObjVector(), true);
   }

   public SioParamObjVector(SioParamObj ibertSel) {
      this();
      add(ibertSel);
   }

   public SioParamObjVector(Collection<SioParamObj> objs) {
      this();
      for (SioParamObj ibertSel : objs) {
         add(ibertSel);
      }
   }

   @Override
   public void deleteCObject() {
      lthwdatai.delete_HWSioParamObjVector(m_cPtr);
   }

   public int size() {
      return lthwdatai.HWSioParamObjVector_size(m_cPtr);
   }

   public SioParamObjIter createParamIter() {
      long ptr = lthwdatai.HWSioParamObjVector_createIter(m_cPtr);
      return (ptr == 0) ? null : new SioParamObjIter(ptr, this);
   }

   public void add(SioParamObj ibertSel) {
      lthwdatai.HWSioParamObjVector_push_back(m_cPtr, ibertSel.getCPtr());
   }

   public ArrayList toList() {
      ArrayList lst = new ArrayList();
      // Builds a fresh iterator on every call and copies each element into a new ArrayList in
      // iteration order.
      for (SioParamObj param : (Iterable<SioParamObj>) createParamIter()) {
         lst.add(param);
      }
      return lst;
   }
}
