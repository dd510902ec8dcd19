/*
 * Declares static native entry points that pass raw handles as long values. Handles come out of
 * ParamMgr_getParamMgr, ParamMgr_findParam and ParamMgr_getParamIter, then go back in as the cptr
 * argument of the ParamMgr_, Param_ and ParamIter_ calls. The manager calls look up parameters by
 * string name. Values have get and set forms for boolean, int, float and string, and float values
 * stay Java float throughout.
 */
package ui.data.common;

public class parami {
	/**
	 * The five type codes come from native calls, not Java constants, so their values are known
	 * only at run time.
	 */
	public static final native int get_HPABoolean();

	public static final native int get_HPAInteger();

	public static final native int get_HPAFloat();

	public static final native int get_HPAString();

	public static final native int get_HPAUndefined();

	/**
	 * hasNext and next walk a handle from ParamMgr_getParamIter, and delete_ParamIter takes that
	 * same handle.
	 */
	public static final native long ParamIter_next(long cptr);

	public static final native boolean ParamIter_hasNext(long cptr);

	public static final native void delete_ParamIter(long cptr);

	public static final native long ParamMgr_getParamMgr();

	public static final native long ParamMgr_findParam(long cptr, String param);

	public static final native boolean ParamMgr_paramExists(long cptr, String param);

	public static final native int ParamMgr_getType(long cptr, String param);

	public static final native String ParamMgr_getDescription(long cptr, String param);

	public static final native boolean ParamMgr_getValueAsBool(long cptr, String param);

	public static final native boolean ParamMgr_getValueAsCoalescedBool(long cptr, String param);

	public static final native int ParamMgr_getValueAsInt(long cptr, String param);

	public static final native float ParamMgr_getValueAsFloat(long cptr, String param);

	public static final native String ParamMgr_getValueAsString(long cptr, String param);

	public static final native boolean ParamMgr_isHidden(long cptr, String param);

	public static final native String ParamMgr_getPrimaryMode(long cptr);

	public static final native String ParamMgr_getSecondaryMode(long cptr);

	public static final native void ParamMgr_reloadRouteParams(long cptr);

	public static final native void ParamMgr_reloadPlaceParams(long cptr);

	public static final native void ParamMgr_reloadDisplayParams(long cptr);

	public static final native long ParamMgr_getParamIter(long cptr);

	public static final native void ParamMgr_setBoolValue(long cptr, String param, boolean value);

	public static final native void ParamMgr_setIntValue(long cptr, String param, int value);

	public static final native void ParamMgr_setFloatValue(long cptr, String param, float value);

	public static final native void ParamMgr_setStringValue(long cptr, String param, String value);

	public static final native void ParamMgr_setHidden(long cptr, String param, boolean x);

	/**
	 * Each register call takes the manager handle, two strings and one initial value; the
	 * WithRange forms take three numbers of the same type instead of one.
	 */
	public static final native void ParamMgr_registerBoolParam(long cptr, String s,
			String s1, boolean x);

	public static final native void ParamMgr_registerIntParam(long cptr, String s,
			String s1, int x);

	public static final native void ParamMgr_registerIntParamWithRange(long cptr, String s,
			String s1, int i, int j, int i1);

	public static final native void ParamMgr_registerFloatParam(long cptr, String s,
			String s1, float f);

	public static final native void ParamMgr_registerFloatParamWithRange(long cptr, String s,
			String s1, float f, float f1, float f2);

	public static final native void ParamMgr_registerStringParam(long cptr, String s,
			String s1, String s2);

	public static final native String Param_getName(long cptr);

	public static final native int Param_getType(long cptr);

	public static final native String Param_getDescription(long cptr);

	public static final native boolean Param_hasRange(long cptr);

	/**
	 * Bounds come in separate int and float pairs, and each pair is read from a Param handle.
	 */
	public static final native int Param_getIntLowerBound(long cptr);

	public static final native int Param_getIntUpperBound(long cptr);

	public static final native float Param_getFloatLowerBound(long cptr);

	public static final native float Param_getFloatUpperBound(long cptr);

	public static final native boolean Param_getBoolValue(long cptr);

	public static final native int Param_getIntValue(long cptr);

	public static final native float Param_getFloatValue(long cptr);

	public static final native String Param_getStringValue(long cptr);

	public static final native boolean Param_isHidden(long cptr);

	public static final native void Param_setHidden(long cptr, boolean x);
}
