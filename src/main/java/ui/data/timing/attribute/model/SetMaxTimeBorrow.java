/*
 * Adapts a max-time-borrow constraint handle to MaxTimeBorrowSource; the borrow limit, force flag
 * and object text are read from sconstr_i on every call, and the limit is returned as a primitive
 * float.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.MaxTimeBorrowSource;

public class SetMaxTimeBorrow extends BaseConstraint implements MaxTimeBorrowSource {
	
	protected SetMaxTimeBorrow(long cPtr) {
		super(cPtr);
	}
	
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetMaxTimeBorrow_getTypeAsStr(m_cPtr);
	}
	
	@Override
	public float getBorrow() {
		return sconstr_i.SdcSetMaxTimeBorrow_getLimit(m_cPtr);
	}

	@Override
	public boolean isForceBorrow() {
		return sconstr_i.SdcSetMaxTimeBorrow_isForceBorrow(m_cPtr);
	}

	@Override
	public String getText() {
		return sconstr_i.SdcSetMaxTimeBorrow_getObjectsToStr(m_cPtr);
	}
}
