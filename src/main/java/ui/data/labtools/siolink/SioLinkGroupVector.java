/*
 * Wraps a native vector of link groups, either around a pointer made elsewhere or around a newly
 * allocated empty one. Groups are appended by their native pointers, size is read from the native
 * side, and iteration goes through a SioLinkGroupIter that is given this vector as its parent.
 */
package ui.data.labtools.siolink;

import java.util.Collection;

import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioLinkGroupVector extends OwnedNativeObject {
   /**
    * Wraps an existing pointer and passes false to the base class, where the no-arg constructor
    * passes true for the vector it allocates itself.
    */
   public SioLinkGroupVector(long cPtr) {
      super(cPtr, false);
   }

   public SioLinkGroupVector() {
      super(ltsiodatai.new_HWSioLinkGroupVector(), true);
   }

   public SioLinkGroupVector(LinkGroup linkGroup) {
      this();
      add(linkGroup);
   }

   public SioLinkGroupVector(Collection<LinkGroup> objs) {
      this();
      for (LinkGroup linkGroup : objs) {
         add(linkGroup);
      }
   }

   @Override
   public void deleteCObject() {
      // Frees through the link-group vector delete call.
      ltsiodatai.delete_HWSioLinkGroupVector(m_cPtr);
   }

   /**
    * Size comes from the link-group vector size call on this group vector's pointer.
    */
   public int size() {
      return ltsiodatai.HWSioLinkGroupVector_size(m_cPtr);
   }

   public SioLinkGroupIter createLinkGroupIter() {
      long ptr = ltsiodatai.HWSioLinkGroupVector_createIter(m_cPtr);
      // A zero pointer from the native call yields null, so callers must check before iterating.
      return (ptr == 0) ? null : new SioLinkGroupIter(ptr, this);
   }

   public void add(LinkGroup linkGroup) {
      ltsiodatai.HWSioLinkGroupVector_push_back(m_cPtr, linkGroup.getCPtr());
   }
}
