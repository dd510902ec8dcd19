/*
 * Owns a native SSN tree built for one result; getHeader gives its header nodes, getRoot its root
 * report entry, and deleteCObject frees it.
 */
package ui.data.ssn;

import ui.data.common.OwnedNativeObject;

public class Tree extends OwnedNativeObject {
   public Tree(long cPtr) {
      super(cPtr, true);
   }

   public void deleteCObject() {
      ssni.delete_SSNTree(m_cPtr);
   }

   public SsnNode getHeader() {
      return new SsnNode(ssni.SSNTree_getHeader(m_cPtr));
   }

   public SsnEntry getRoot() {
      return new SsnEntry(ssni.SSNTree_getRoot(m_cPtr));
   }
}
