/*
 * Adds nothing to OptGroup beyond the type name. The constructor passes the pointer through
 * unchanged.
 */
package ui.data.common;

/**
 * The option group of a debug object's parameters (an OptGroup under the name its owners use).
 */
public class ParamSet extends OptGroup {
	public ParamSet(long cPtr) {
		// Like OptGroup(long): wraps a pointer this object does not own.
		super(cPtr);
	}
}
