/*
 * Java handle for a native registry result holding a message, a key name and a status code. The
 * status crosses to native code as an int through RegistryStatus.getValue and fromValue.
 */
package ui.data.registry;

/**
 * Java proxy for the native RegistryResult.
 **/
public class RegistryResult {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected RegistryResult(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(RegistryResult obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}
	
	public void setMsg(String val) {
		registry.set_RegistryResult_msg(swigCPtr, val);
	}
	
	public String getMsg() {
		return registry.get_RegistryResult_msg(swigCPtr);
	}
	
	/**
	 * val must not be null, because its code is read before the native call.
	 */
	public void setStatus(RegistryStatus val) {
		registry.set_RegistryResult_status(swigCPtr, val.getValue());
	}
	
	/**
	 * A native code with no matching constant makes fromValue throw IllegalArgumentException.
	 */
	public RegistryStatus getStatus() {
		return RegistryStatus.fromValue(registry.get_RegistryResult_status(swigCPtr));
	}
	
	public void setKeyName(String val) {
		registry.set_RegistryResult_keyName(swigCPtr, val);
	}
	
	public String getKeyName() {
		return registry.get_RegistryResult_keyName(swigCPtr);
	}
	
}
