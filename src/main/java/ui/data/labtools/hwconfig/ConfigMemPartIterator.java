/*
 * Walks a native list of configuration memory parts and wraps each element pointer in a new
 * CfgMemPart; the owning vector is handed to AbstractIter together with the native iterator
 * pointer, and deleteCObject frees that native iterator.
 */
package ui.data.labtools.hwconfig;

import java.util.Iterator;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;
import ui.data.labtools.lthwdatai;

public class ConfigMemPartIterator extends AbstractIter implements Iterator {

  public ConfigMemPartIterator(long iterPtr, OwnedNativeObject owner) {
    super(iterPtr, owner);
  }

  @Override
  public void deleteCObject() {
    lthwdatai.delete_CfgMemPartIter(m_cPtr);
  }

	@Override
	public boolean hasNext() {
		return lthwdatai.CfgMemPartIter_hasNext(m_cPtr);
	}

	/**
	 * Call only after hasNext returns true.
	 */
	public CfgMemPart nextConfigMemPart() {
		return new CfgMemPart(lthwdatai.CfgMemPartIter_next(m_cPtr));
	}

  @Override
  public void remove() {
  }

	@Override
	public Object next() {
		return nextConfigMemPart();
	}
}
