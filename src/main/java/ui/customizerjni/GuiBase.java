/*
 * Base wrapper for a native GUI element, holding its address and an ownership flag. Name, tooltip,
 * display name, layout, visibility, enabled state and element kind are all read or written through
 * JNI. finalize calls delete, so an owned element that was never deleted is destroyed natively
 * once it is collected.
 */
package ui.customizerjni;

public class GuiBase {
	private transient long swigCPtr;
	/**
	 * protected so that subclass delete methods can test and clear the same flag.
	 */
	protected transient boolean swigCMemOwn;

	public GuiBase(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(GuiBase obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		// A zero address means the element is already released. The flag is cleared before the
		// native delete, so repeat calls and finalize do nothing further.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				HACGCJModelJNI.delete_HACGCGuiBase(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public String getName() {
		return HACGCJModelJNI.HACGCGuiBase_getName(swigCPtr, this);
	}

	public String getTooltip() {
		return HACGCJModelJNI.HACGCGuiBase_getTooltip(swigCPtr, this);
	}

	public void setTooltip(String tooltip) {
		HACGCJModelJNI.HACGCGuiBase_setTooltip(swigCPtr, this, tooltip);
	}

	public String getDisplayName() {
		return HACGCJModelJNI.HACGCGuiBase_getDisplayName(swigCPtr, this);
	}

	public void setDisplayName(String displayName) {
		HACGCJModelJNI.HACGCGuiBase_setDisplayName(swigCPtr, this, displayName);
	}

	public void setLayout(String layout) {
		HACGCJModelJNI.HACGCGuiBase_setLayout(swigCPtr, this, layout);
	}

	public boolean getVisible() {
		return HACGCJModelJNI.HACGCGuiBase_getVisible(swigCPtr, this);
	}

	public void setVisible(boolean visible) {
		HACGCJModelJNI.HACGCGuiBase_setVisible(swigCPtr, this, visible);
	}

	public void setEnabled(boolean enabled) {
		HACGCJModelJNI.HACGCGuiBase_setEnabled(swigCPtr, this, enabled);
	}

	public boolean getEnabled() {
		return HACGCJModelJNI.HACGCGuiBase_getEnabled(swigCPtr, this);
	}

	public ElementType getElementType() {
		// Converts the native integer code through ElementType.fromValue, which throws
		// IllegalArgumentException for a code no constant carries.
		return ElementType.fromValue(HACGCJModelJNI.HACGCGuiBase_getElementType(swigCPtr, this));
	}

	public boolean isOwnedTooltip() {
		return HACGCJModelJNI.HACGCGuiBase_isOwnedTooltip(swigCPtr, this);
	}

	public boolean isOwnedDisplayName() {
		return HACGCJModelJNI.HACGCGuiBase_isOwnedDisplayName(swigCPtr, this);
	}

	public boolean isCustomizerGuiElement() {
		return HACGCJModelJNI.HACGCGuiBase_isCustomizerGuiElement(swigCPtr, this);
	}

}
