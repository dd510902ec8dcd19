/*
 * Wraps a native vector of links, either around an existing pointer or around a newly allocated
 * empty one. Links are appended by native pointer and read back through a SioLinkIter that is
 * given this vector as its parent.
 */
package ui.data.labtools.siolink;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioLinkVector extends OwnedNativeObject {
   public SioLinkVector(long cPtr) {
      super(cPtr, false);
   }

   public SioLinkVector() {
      super(ltsiodatai.new_HWSioLinkVector(), true);
   }

   public SioLinkVector(Link link) {
      this();
      add(link);
   }

   public SioLinkVector(Collection<Link> objs) {
      this();
      for (Link link : objs) {
         add(link);
      }
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioLinkVector(m_cPtr);
   }

   public int size() {
      return ltsiodatai.HWSioLinkVector_size(m_cPtr);
   }

   public SioLinkIter createLinkIter() {
      long ptr = ltsiodatai.HWSioLinkVector_createIter(m_cPtr);
      // Null when the native side returns a zero pointer.
      return (ptr == 0) ? null : new SioLinkIter(ptr, this);
   }

   public void add(Link link) {
      ltsiodatai.HWSioLinkVector_push_back(m_cPtr, link.getCPtr());
   }
}
