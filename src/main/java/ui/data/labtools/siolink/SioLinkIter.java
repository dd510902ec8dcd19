/*
 * Walks a native link sequence and wraps each raw pointer it returns in a new Link; next()
 * forwards to nextLink() so the object can also serve as a plain Iterator.
 */
package ui.data.labtools.siolink;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.ltsiodatai;

public class SioLinkIter extends AbstractIter implements Iterator {
   public SioLinkIter(long cPtr, OwnedNativeObject parent) {
      super(cPtr, parent);
   }

   @Override
   public void deleteCObject() {
      ltsiodatai.delete_HWSioLinkIter(m_cPtr);
   }

   public boolean hasNext() {
      return ltsiodatai.HWSioLinkIter_hasNext(m_cPtr);
   }

   public Link nextLink() {
      return new Link(ltsiodatai.HWSioLinkIter_next(m_cPtr));
   }

   public void remove() {
   }

   public Object next() {
      return nextLink();
   }
}
