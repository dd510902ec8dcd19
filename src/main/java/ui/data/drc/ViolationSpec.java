/*
 * Wraps one native violation spec, held by its address m_cPtr. Each getter and setter passes that
 * address to a static native call in rulechecki, so values are read again on every call and are
 * not stored in Java. The one exception is the selection flag, which exists only in this wrapper.
 * The key serves as the name, the string form and the start of the description. Limit support is
 * answered by one native query, given one of three limit-type ints.
 */
package ui.data.drc;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringIterator;
import ui.utils.Strings;

public class ViolationSpec extends NativeObject implements Selectable, TclAnyAccessor {

	/**
	 * Read from the native library while the class initializes, so that library must be loaded
	 * before ViolationSpec is first used.
	 */
	public static final int limitPblock = rulechecki.get_VioLimit_RCLT_PBLOCK();
    public static final int limitClockRegion = rulechecki.get_VioLimit_RCLT_CLKREGION();
    public static final int limitIoBank = rulechecki.get_VioLimit_RCLT_IOBANK();
    
    /**
     * Lives only in this Java wrapper, so two wrappers for the same native spec can disagree.
     */
    private boolean selected;
    
	public ViolationSpec(long cPtr) {
		super(cPtr);
    }

	public int getDefaultSeverity() {
		return rulechecki.VioSpec_getDefaultSeverity(m_cPtr);
	}

	public String getAbbrev() {
		return rulechecki.VioSpec_getAbbrev(m_cPtr);
	}

	public String getFullName() {
		return rulechecki.VioSpec_getFullName(m_cPtr);
	}

	public String getSeverityString() {
		return rulechecki.VioLimit_getSeverityAsStr(rulechecki.VioSpec_getDefaultSeverity(m_cPtr));
	}

	/**
	 * Maps the same native default severity that getSeverityString reads to a Severity value.
	 */
	public Severity getSeverity() {
		return Severity.fromId(rulechecki.VioSpec_getDefaultSeverity(m_cPtr));
	}

	public boolean isUserDefined() {
		return rulechecki.VioSpec_isUserDefined(m_cPtr);
    }

	/** Whether violations of this spec may be waived; kept on the native spec. */
	public void setWaivedAllowed(boolean allowed) {
		rulechecki.VioSpec_setWaivedAllowed(m_cPtr, allowed);
	}
    
	public String getKey() {
		return rulechecki.VioSpec_getKey(m_cPtr);
		
    }
	
	public String getCompactKey() {
		// Removes every hyphen; for example, a key "ABC-1" becomes "ABC1".
		return getKey().replace("-", "");
		
    }
    
	public String getRawDescription() {
		return rulechecki.VioSpec_getRawDescription(m_cPtr);
	}

	public int getCategoryCount() {
		return rulechecki.VioSpec_categoryStrCount(m_cPtr);
	}

	public StringIterator createCategoryIterator() {
		long iterPtr = rulechecki.VioSpec_createCategoryStrIter(m_cPtr);
		return new StringIterator(iterPtr, null, false);
	}

	public boolean isEnabled() {
		return rulechecki.VioSpec_isEnabled(m_cPtr);
	}

	public void setEnabled(boolean enabled) {
		// Propagates by default; the flag is passed as the third argument of VioSpec_setEnabled.
		setEnabledPropagate(enabled, true);
	}

	public void setEnabledPropagate(boolean enabled, boolean propagate) {
		rulechecki.VioSpec_setEnabled(m_cPtr, enabled, propagate);
	}

	public boolean canBeLimited() {
		// Checks clock region, then I/O bank, then pblock, and stops at the first true; each check
		// is a separate native call.
		return canBeLimitedByClockRegion() || canBeLimitedByIoBank() || canBeLimitedByPblock();
	}

	public boolean canBeLimitedByPblock() {
		return rulechecki.VioSpec_canBeLimitedBy(m_cPtr, limitPblock);
	}

	public boolean canBeLimitedByClockRegion() {
		return rulechecki.VioSpec_canBeLimitedBy(m_cPtr, limitClockRegion);
    }

	public boolean canBeLimitedByIoBank() {
		return rulechecki.VioSpec_canBeLimitedBy(m_cPtr, limitIoBank);
    }

	// Name
	@Override
	public String getName() {
		return getKey();
	}

	@Override
	public String formatName(Object object) {
		// The argument is ignored; only the slashes in the key are rewritten through
		// Strings.replaceSlashWithDot.
		return Strings.replaceSlashWithDot(getName());
	}

	public ObjectType getObjectType() {
		return ObjectType.VIOSPEC;
	}

	@Override
	public String getTypeName() {
		return getObjectType().getName();
	}

    // Description
	@Override
	public String getDescription2(boolean full) {
		// Gives the same text whether full is true or false: the key, then ": ", then the full
		// name.
		return getKey() + ": " + getFullName();
	}
	
	@Override
	public String toString() {
		return getKey();
	}

	@Override
	public TclAny getSelf() {
		final TclAny tclAny = new TclAny();

		// The native call fills the newly allocated TclAny through its address, and that object is
		// then returned.
		rulechecki.getTclAny(getCPtr(), tclAny.getCPtr());

		return tclAny;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}

	@Override
	public ResourceItem getKind() {
		// ObjectType serves as the ResourceItem kind, so this matches getObjectType.
		return getObjectType();
	}
}
