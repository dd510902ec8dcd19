/*
 * Owns a native registry manager, created by the no-argument constructor and freed by delete,
 * which finalize also calls. Its one query fills an EditionVector supplied by the caller.
 */
package ui.data.registry;

/**
 * Java proxy for the native RegistryManagerVivado.
 **/
public class RegistryManager {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected RegistryManager(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(RegistryManager obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@Override
	protected void finalize() {
		delete();
	}
	
	/**
	 * The flag is cleared before the native free and the pointer afterward. A later call from
	 * finalize therefore finds nothing to free.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				registry.delete_RegistryManagerVivado(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	public RegistryManager() {
		this(registry.new_RegistryManagerVivado(), true);
	}
	
	public void loadXUninstallEntries(EditionVector products) {
		registry.RegistryManagerVivado_getXUninstallEntries(swigCPtr, EditionVector.getCPtr(products));
	}
	
}
