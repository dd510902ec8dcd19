/*
 * Maps native registry status codes to constants. Each code is assigned at class initialization
 * through the shared counter EnumCounter.next.
 */
package ui.data.registry;

/**
 * Status codes of native registry operations.
 **/
public enum RegistryStatus {
	/**
	 * REG_OK_E pins 0 and sets the counter to 1, so the next two constants get 1 and 2.
	 */
	REG_OK_E(0),	REG_PERMISSION_ERROR_E,	REG_EXISTS_E;
	
	public final int getValue() {
		return swigValue;
	}
	
	/**
	 * Tries the code as an array index first, then scans all constants. An unmatched code such as
	 * 5 throws.
	 */
	public static RegistryStatus fromValue(int swigValue) {
		RegistryStatus[] swigValues = RegistryStatus.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
			return swigValues[swigValue];
		}
		for (RegistryStatus swigEnum : swigValues) {
			if (swigEnum.swigValue == swigValue) {
				return swigEnum;
			}
		}
		throw new IllegalArgumentException("No enum " + RegistryStatus.class + " with value " + swigValue);
	}
	
	private RegistryStatus() {
		this.swigValue = EnumCounter.next++;
	}
	
	private RegistryStatus(int swigValue) {
		this.swigValue = swigValue;
		EnumCounter.next = swigValue + 1;
	}
	
	private RegistryStatus(RegistryStatus swigEnum) {
		swigValue = swigEnum.swigValue;
		EnumCounter.next = swigValue + 1;
	}
	
	private final int swigValue;
	
}
