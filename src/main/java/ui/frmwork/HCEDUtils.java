package ui.frmwork;

/**
 * Provides helper methods to access CED services.
 */
public class HCEDUtils {
	/**
	 * Every helper is static. An instance only holds an address under the same ownership rules as
	 * ParamTemplate.
	 */
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public HCEDUtils(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(HCEDUtils obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Owned instances cannot be destroyed from Java. The flag is cleared first, so a
			// repeated call only detaches.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException(
						"C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public static int convertToParamType(NativeMarker objectType) {
		return cedcmdi.HCEDUtils_covertStringToParamType(
				NativeMarker.getCPtr(objectType));
	}

	public static boolean convertStringToPairs(String arg1, boolean arg2,
			NativeHandle arg3) {
		return cedcmdi.HCEDUtils_convertStringToVectorOfPairs(arg1, arg2,
				NativeHandle.getCPtr(arg3));
	}

	public static String getFeatureName() {
		return cedcmdi.HCEDUtils_getFeatureName();
	}

	public static boolean checkIfBasicPropertiesExist(NativeIterator arg1) {
		return cedcmdi.HCEDUtils_checkIfBasicPropertiesExist(
				NativeIterator.getCPtr(arg1));
	}

	/**
	 * \brief Replaces "_" with spaces for all  paramerter names.
	 */
	public static String replaceUnderScoreWithSpace(String val) {
		return cedcmdi.HCEDUtils_replaceUnderScoreWithSpace(val);
	}

	/**
	 * The boolean is the validation result. The converted value goes to the object passed as
	 * outValueStrem.
	 */
	public static boolean validateAndConvertLong(String value, NativeStream outValueStrem) {
		return cedcmdi.HCEDUtils_validateAndConvertLong(value,
				NativeStream.getCPtr(outValueStrem));
	}

	/**
	 * Returns a bare value with no success flag, unlike validateAndConvertLong.
	 */
	public static long convertStringToLong(String value) {
		return cedcmdi.HCEDUtils_convertStringToLong(value);
	}

	public static double convertStringToDouble(String value) {
		return cedcmdi.HCEDUtils_convertStringToDouble(value);
	}

	/**
	 * Same pattern as validateAndConvertLong. The converted value is written to outStream.
	 */
	public static boolean validateAndConvertDouble(String value, NativeSession outStream) {
		return cedcmdi.HCEDUtils_validateAndConvertDouble(value,
				NativeSession.getCPtr(outStream));
	}

	/**
	 * \brief check whether the given string contains dot, "-" and digits, and the string should
	 * be at-least of length 1.
	 */
	public static boolean validateNumericString(String value) {
		return cedcmdi.HCEDUtils_validateNumericString(value);
	}

	/**
	 * \brief check whether the given string contains dot, "-", "_"and digits, and the string
	 * should be at-least of length 1.
	 */
	public static boolean validateFloatString(String value) {
		return cedcmdi.HCEDUtils_validateFloatString(value);
	}

	public static String doubleToStr(double value) {
		return cedcmdi.HCEDUtils_doubleToStr(value);
	}
}
