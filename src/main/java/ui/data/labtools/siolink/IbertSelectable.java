package ui.data.labtools.siolink;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ProbeInfo;
import ui.data.labtools.ltsiodatai;

/**
 * Models a native HWIbert object.
 */
public class IbertSelectable extends SioParamObj implements Selectable,
        TclAnyAccessor {

    /**
     * One second.
     */
    public static final long DEFAULT_REFRESH_RATE_MS = 1000;

    /**
     * The superclass gets the upcast base pointer. This field keeps the HWIbert pointer that the
     * HWIbert_ calls need.
     */
    private long m_cPtr;

    /**
     * Creates an HWIbert object wrapper from the specified native C pointer.
     * @param cPtr The native pointer.
     */
    public IbertSelectable(long cPtr) {
        super(ltsiodatai.HWIbert_SWIGUpcast(cPtr));
        this.m_cPtr = cPtr;
    }

    /**
     * Gets the base name of the HWIbert object without path information.
     * @return The HWIbert name.
     */
    @Override
    public String getName() {
        String ibertPath = ltsiodatai.HWIbert_getHandle(m_cPtr);
        // Returns the last path segment: handle "a/b/core" gives "core". With no '/', lastIndexOf
        // returns -1 and the whole handle is returned.
        int index = ibertPath.lastIndexOf('/');
        String name = ibertPath.substring(index + 1, ibertPath.length());
        return name;
    }

    public String getDisplayName() {
        return ltsiodatai.HWIbert_getDisplayName(m_cPtr);
    }

    public String getUserLabel() {
        return ltsiodatai.HWIbert_getUserLabel(m_cPtr);
    }

    public String getCellName() {
        return ltsiodatai.HWIbert_getCellName(m_cPtr);
    }

    public String getHandle() {
        return ltsiodatai.HWIbert_getHandle(m_cPtr);
    }

    /**
     * Formats a name for this object for display.
     * @param params Optional parameters.
     */
    @Override
    public String formatName(Object params) {
        return getName();
    }

    @Override
    /**
     * Gets the object's type.
     * @return The type object.
     */
    public ResourceItem getKind() {
        return ObjectType.HW_IBERT;
    }

    /**
     * Gets the object's type name.
     * @return The name.
     */
    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    /**
     * Gets additional description text for this object.
     * @param fileAssociated Specifies whether the object is associated with an
     *            existing file.
     * @return The description text.
     */
    @Override
    public String getDescription2(boolean fileAssociated) {
        return getTypeName();
    }

    public long getRefreshRateMs() {
        return ltsiodatai.HWIbert_getRefreshRateMillSec(m_cPtr);
    }

    public void setRefreshRate(long refreshRate) {
        // The rate is stored as a string property with the server update flag set. It is read back
        // through getRefreshRateMs.
        this.setProperty("CORE_REFRESH_RATE_MS", Long
                .toString(refreshRate), true);
    }

    public void setProperty(String key, String value, boolean updateServer) {
        ltsiodatai.HWIbert_setProperty(m_cPtr, key, value, updateServer);
    }

    /**
     * Gets the iBERT core name.
     * @return The name.
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * Gets the self-represented iBERT object as a tcl any object.
     * @return The object as a tcl any reference.
     */
    @Override
    public TclAny getSelf() {
        TclAny self = new TclAny();
        ltsiodatai.getTclAnyForHWIBERT(getCPtr(), self.getCPtr());

        return self;
    }

    /**
     * Creates an iterator that walks through the native HWGTGroup collection
     * contained in this iBERT core.
     * @return The collection iterator.
     */
    public SioGtGroupIter createGroupTestIterator() {
        long cPtr = ltsiodatai.HWIbert_createGTGroupIter(m_cPtr);
        // The iterator has no owner, and the pointer is used without a zero check.
        SioGtGroupIter iter = new SioGtGroupIter(cPtr, null);
        return iter;
    } // End createGroupTestIterator.

    /**
     * Gets the ibert object core.
     * @return The object reference.
     */
    public LabDevice getCore() {
        // Each call builds a new ProbeInfo from the native core pointer.
        ProbeInfo probeInfo = new ProbeInfo(ltsiodatai.HWIbert_getCore(m_cPtr));
        LabDevice labDevice = probeInfo.getDevice();

        return labDevice;
    }

    public HwTarget getCoreWrapper() 
    {       
        ProbeInfo probeInfo = new ProbeInfo(ltsiodatai.HWIbert_getCore(m_cPtr));
        HwTarget target = probeInfo.getTarget();
        return target;
    }

    /**
     * Gets the wrapper associated with the core.
     * @return The object reference, or null.
     */
    public LinkKey getSettings() {
        // Null when there is no core wrapper. getCoreWrapper runs twice, each time building a new
        // ProbeInfo.
        return getCoreWrapper() != null ? getCoreWrapper().getServer() : null;
    }

    /**
     * Static: the suspension applies to serial updates for all cores.
     */
    public static void setSerialUpdateSuspended(boolean suspendSerialUpdate) {
        ltsiodatai.HWIbert_setSuspendSerialUpdate(suspendSerialUpdate);
    } // End setSerialUpdateSuspended.

    public boolean isEnabled() {
        return ltsiodatai.HWIbert_isEnabled(m_cPtr);
    }

    public boolean isGroupTestMode() {
        return (ltsiodatai.HWIbert_isGTM(m_cPtr));
    }
} // End IbertSelectable.
