/*
 * Wraps a native target spec and exposes its parameter spec, returning null when that native
 * pointer is zero.
 */
package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.common.OptGroupSpec;

public class HwTargetSpec extends NativeObject {
	public HwTargetSpec(long cPtr) { super(cPtr); }
	
	public OptGroupSpec getParamSpec() { 
		long specCPtr = lthwdatai.HWTargetSpec_getParamSpec(m_cPtr);
		return specCPtr != 0 ? new OptGroupSpec(specCPtr) : null ;
	}
}
