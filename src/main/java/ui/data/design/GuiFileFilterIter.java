/*
 * Walks the global type manager's GUI file filters through a native iterator. next returns raw
 * filter pointers, and deleteCObject frees the iterator.
 */
package ui.data.design;

import ui.data.common.OwnedNativeObject;

class GuiFileFilterIter extends OwnedNativeObject 
{
 GuiFileFilterIter()
 {
  super(dai.HDDATypeMgr_createGUIFileFilterIter(SourceFile.typeMgr), true);
 }

 final public boolean hasNext() { return dai.GFFIter_hasNext(m_cPtr); } 
 final public long next() { return dai.GFFIter_next(m_cPtr); } 

 //from OwnedNativeObject
 @Override
 public void deleteCObject()
 { dai.delete_GFFIter(m_cPtr); }
}
