package ui.data.timing;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;

/**
 * A selectable timing clock.
 */
public class Clock extends NativeObject
        implements Selectable, TclAnyAccessor {
    /**
     * Read once at construction. Later renames of the native clock are not seen.
     */
    private String m_name;

    public Clock(long cPtr) {
        super(cPtr);
        loadName(cPtr);
    }

    /**
     * Read the clock name from the native object.
     * @param cPtr Native clock pointer.
     */
    private void loadName(long cPtr) {
        m_name = timingi.XilinxClock_getName(cPtr);
    }

    /**
     * @return Name of this clock.
     */
    @Override public String getName() {
        return m_name;
    }

    @Override public String formatName(Object params) {
        return getName();
    }

    @Override public ResourceItem getKind() {
        return ObjectType.XILINX_CLOCK;
    }

    @Override public String getTypeName() {
        return getKind().getName();
    }

    @Override public String getDescription2(boolean addHTML) {
        return getName();
    }

    /**
    * Return a TclAny filled by C++ for this clock.
    * @return TclAny of this clock.
    */
    @Override public TclAny getSelf() {
        // Each call builds a new TclAny that the native call fills for this clock.
        TclAny tclStub = new TclAny();
        timingi.getTclAnyForClock(getCPtr(), tclStub.getCPtr());
        return tclStub;
    }
}
