/*
 * Wraps one node of a result's native header tree; SsnResult.getHeader returns its root, and
 * SsnEntry.getValue5 takes such a node to pick which value of a row to read.
 */
package ui.data.ssn;

import ui.data.common.NativeObject;

public class SsnNode extends NativeObject {
   public SsnNode(long cPtr) {
      super(cPtr);
   }

   public String getText() {
      return ssni.SSNHeader_getText(m_cPtr);
   }

   public boolean isLeaf() {
      return ssni.SSNHeader_isLeaf(m_cPtr);
   }

   public boolean isVisible() {
      return ssni.SSNHeader_isVisible(m_cPtr);
   }

   public SsnNode getParent() {
      return new SsnNode(ssni.SSNHeader_getParent(m_cPtr));
   }

   public SsnNode getChild(int i) {
      return new SsnNode(ssni.SSNHeader_getChild(m_cPtr, i));
   }

   public int getChildCount() {
      return ssni.SSNHeader_getChildCount(m_cPtr);
   }
}
