/*
 * Walks a native template iterator; nextTemplate turns each pointer into a node through
 * RtlNode.create, so it returns null for a node of undefined type.
 */
package ui.data.rtl;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class RtlNodeIterator extends AbstractIter {

	public RtlNodeIterator(long cPtr, OwnedNativeObject mgr)
	{
		super(cPtr, mgr);

	}
	public void deleteCObject()
	{
		templatei.delete_TemplateIter(m_cPtr);

	}
	public boolean hasNext()
	{
		return templatei.TemplateIter_hasNext(m_cPtr);
	}
	public RtlNode nextTemplate()
	{
		return RtlNode.create(templatei.TemplateIter_next(m_cPtr));
	}
}
