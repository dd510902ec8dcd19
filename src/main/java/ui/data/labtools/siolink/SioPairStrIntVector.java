/*
 * Wraps a native vector of string-integer pairs that can be filled by native calls or by add(),
 * measured with size(), and walked with a SioPairStrIntIter that receives this vector as its
 * parent. SioManager creates empty ones and lets a native call fill them with link view columns.
 */
package ui.data.labtools.siolink;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioPairStrIntVector extends OwnedNativeObject {
   public SioPairStrIntVector(long cPtr) {
      super(cPtr, false);
   }

   public SioPairStrIntVector() {
      super(ltsiodatai.new_HWSioVectorPairStrInt(), true);
   }

   public SioPairStrIntVector(SioPairStrInt pair) {
      this();
      add(pair);
   }

   public SioPairStrIntVector(Collection<SioPairStrInt> pairs) {
      this();
      for (SioPairStrInt pair : pairs) {
         add(pair);
      }
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioVectorPairStrInt(m_cPtr);
   }

   public int size() {
      return ltsiodatai.HWSioVectorPairStrInt_size(m_cPtr);
   }

   public SioPairStrIntIter createPairIter() {
      long ptr = ltsiodatai.HWSioVectorPairStrInt_createIter(m_cPtr);
      return (ptr == 0) ? null : new SioPairStrIntIter(ptr, this);
   }

   public void add(SioPairStrInt pair) {
      ltsiodatai.HWSioVectorPairStrInt_push_back(m_cPtr, pair.getCPtr());
   }
}
