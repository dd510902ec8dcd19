/*
 * Wraps a native abstraction-definition port behind Java getters and setters. Each accessor
 * forwards this.swigCPtr to a matching packagerEngine call, so the Java object keeps no port data
 * of its own. The constructor hands an upcast pointer to BaseObject and keeps the derived pointer
 * here. delete frees the native object only when this wrapper owns it, then lets the base clean
 * up. Wrappers made by assign and getParentObj do not own their memory. The Selectable overrides
 * build their labels from getName and the fixed kind IP_ABSTRACTION_DEFINITION_PORT.
 */
package ui.data.coregen;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;

@SuppressWarnings({ "rawtypes" })
public class AbstractionDefinitionPort extends BaseObject implements Selectable {
	// Native address of the derived port object; 0 means the wrapper has been deleted, and every
	// accessor passes the value straight to native code.
	private transient long swigCPtr;
	// The base receives the pointer converted by AbstractionDefinitionPortsPort_SWIGUpcast, so the
	// base and derived views may hold different addresses for the same object; cMemoryOwn decides
	// whether delete frees it.
	public AbstractionDefinitionPort(long cPtr, boolean cMemoryOwn) {
		super(packagerEngine.AbstractionDefinitionPortsPort_SWIGUpcast(cPtr), cMemoryOwn);
		this.swigCPtr = cPtr;
	}

	// Static so that a null wrapper maps to pointer 0 instead of throwing, which the copy
	// constructor and assign rely on.
	public static long getCPtr(AbstractionDefinitionPort obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		this.delete();
	}

	@Override
	public synchronized void delete() {
		if(this.swigCPtr != 0) {
			// Ownership is cleared before the native delete, so this wrapper can never free the
			// object twice.
			if(this.swigCMemOwn) {
				this.swigCMemOwn = false;
				packagerEngine.delete_AbstractionDefinitionPortsPort(this.swigCPtr);
			}

			this.swigCPtr = 0;
		}

		// Runs even when this pointer was already 0, so the base can release its own state.
		super.delete();
	}

	public String getMasterDirection() {
		return packagerEngine.AbstractionDefinitionPortsPort_getMasterDirection(this.swigCPtr);
	}

	// The context argument is ignored; the label is just the port name.
	@Override
	public String formatName(Object ctx) {
		return getName();
	}

	

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	// The includeSourceFileInfo flag is ignored, so the result always equals getName.
	@Override
	public String getDescription2(boolean includeSourceFileInfo) {
		return getName();
	}

	// Creates a fresh native port that this wrapper owns.
	public AbstractionDefinitionPort() {
		this(packagerEngine.new_AbstractionDefinitionPortsPort__SWIG_0(), true);
	}

	// Copies through the native copy constructor; a null other is passed to it as pointer 0.
	public AbstractionDefinitionPort(AbstractionDefinitionPort other) {
		this(packagerEngine.new_AbstractionDefinitionPortsPort__SWIG_1(getCPtr(other)), true);
	}

	// Returns a new non-owning wrapper around whatever the native assignment returns, so deleting
	// that wrapper never frees the native object.
	public AbstractionDefinitionPort assign(AbstractionDefinitionPort other) {
		return new AbstractionDefinitionPort(packagerEngine.AbstractionDefinitionPortsPort_assign(this.swigCPtr, getCPtr(other)), false);
	}

	@Override
	public int getPackagerObjectType() {
		return packagerEngine.AbstractionDefinitionPortsPort_getPackagerObjectType(this.swigCPtr);
	}

	public AbstractionDefinition getParentObj() {
		// A 0 pointer means there is no parent and yields null; otherwise the parent wrapper does
		// not own the native memory.
		long cPtr = packagerEngine.AbstractionDefinitionPortsPort_getParentObj(this.swigCPtr);
		return cPtr == 0 ? null : new AbstractionDefinition(cPtr, false);
	}

	@Override
	public String getName() {
		return packagerEngine.AbstractionDefinitionPortsPort_getName(this.swigCPtr);
	}

	public void setName(String name) {
		packagerEngine.AbstractionDefinitionPortsPort_setName(this.swigCPtr, name);
	}

	@Override
	public String getDisplayName() {
		return packagerEngine.AbstractionDefinitionPortsPort_getDisplayName(this.swigCPtr);
	}

	public void setDisplayName(String name) {
		packagerEngine.AbstractionDefinitionPortsPort_setDisplayName(this.swigCPtr, name);
	}

	public String getDescription() {
		return packagerEngine.AbstractionDefinitionPortsPort_getDescription(this.swigCPtr);
	}

	public void setDescription(String description) {
		packagerEngine.AbstractionDefinitionPortsPort_setDescription(this.swigCPtr, description);
	}

	public String getMasterPresence() {
		return packagerEngine.AbstractionDefinitionPortsPort_getMasterPresence(this.swigCPtr);
	}

	public void setMasterPresence(String presence) {
		packagerEngine.AbstractionDefinitionPortsPort_setMasterPresence(this.swigCPtr, presence);
	}

	public int getMasterWidth() {
		return packagerEngine.AbstractionDefinitionPortsPort_getMasterWidth(this.swigCPtr);
	}

	public void setMasterWidth(int width) {
		packagerEngine.AbstractionDefinitionPortsPort_setMasterWidth(this.swigCPtr, width);
	}

	public void setMasterDirection(String direction) {
		packagerEngine.AbstractionDefinitionPortsPort_setMasterDirection(this.swigCPtr, direction);
	}

	public String getSlavePresence() {
		return packagerEngine.AbstractionDefinitionPortsPort_getSlavePresence(this.swigCPtr);
	}

	public void setSlavePresence(String presence) {
		packagerEngine.AbstractionDefinitionPortsPort_setSlavePresence(this.swigCPtr, presence);
	}

	public int getSlaveWidth() {
		return packagerEngine.AbstractionDefinitionPortsPort_getSlaveWidth(this.swigCPtr);
	}

	public void setSlaveWidth(int width) {
		packagerEngine.AbstractionDefinitionPortsPort_setSlaveWidth(this.swigCPtr, width);
	}

	public String getSlaveDirection() {
		return packagerEngine.AbstractionDefinitionPortsPort_getSlaveDirection(this.swigCPtr);
	}

	public void setSlaveDirection(String direction) {
		packagerEngine.AbstractionDefinitionPortsPort_setSlaveDirection(this.swigCPtr, direction);
	}

	public boolean getIsAddress() {
		return packagerEngine.AbstractionDefinitionPortsPort_getIsAddress(this.swigCPtr);
	}

	public void setIsAddress(boolean isAddress) {
		packagerEngine.AbstractionDefinitionPortsPort_setIsAddress(this.swigCPtr, isAddress);
	}

	public boolean getIsData() {
		return packagerEngine.AbstractionDefinitionPortsPort_getIsData(this.swigCPtr);
	}

	public void setIsData(boolean isData) {
		packagerEngine.AbstractionDefinitionPortsPort_setIsData(this.swigCPtr, isData);
	}

	public boolean getIsClock() {
		return packagerEngine.AbstractionDefinitionPortsPort_getIsClock(this.swigCPtr);
	}

	public void setIsClock(boolean isClock) {
		packagerEngine.AbstractionDefinitionPortsPort_setIsClock(this.swigCPtr, isClock);
	}

	public boolean getIsReset() {
		return packagerEngine.AbstractionDefinitionPortsPort_getIsReset(this.swigCPtr);
	}

	public void setIsReset(boolean isReset) {
		packagerEngine.AbstractionDefinitionPortsPort_setIsReset(this.swigCPtr, isReset);
	}

	public String getDefaultValue() {
		return packagerEngine.AbstractionDefinitionPortsPort_getDefaultValue(this.swigCPtr);
	}

	public void setDefaultValue(String defaultValue) {
		packagerEngine.AbstractionDefinitionPortsPort_setDefaultValue(this.swigCPtr, defaultValue);
	}

	public String getGroup() {
		return packagerEngine.AbstractionDefinitionPortsPort_getGroup(this.swigCPtr);
	}

	public void setGroup(String group) {
		packagerEngine.AbstractionDefinitionPortsPort_setGroup(this.swigCPtr, group);
	}

	public String getMonitorDirection() {
		return packagerEngine.AbstractionDefinitionPortsPort_getMonitorDirection(this.swigCPtr);
	}

	public String getMonitorPresence() {
		return packagerEngine.AbstractionDefinitionPortsPort_getMonitorPresence(this.swigCPtr);
	}
	
	// A fixed kind, which also drives getTypeName through the resource item's getName.
	@Override
	public ResourceItem getKind() {
		return ObjectType.IP_ABSTRACTION_DEFINITION_PORT;
	}
}
