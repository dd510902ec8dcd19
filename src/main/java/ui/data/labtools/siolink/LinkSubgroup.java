package ui.data.labtools.siolink;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ltsiodatai;

/**
 * Models a native HWSioTx object, the multi-GigaBit Transceiver base object used for serial interfaces on FPGA
 * devices.
 */
public class LinkSubgroup extends SioParamObj implements Selectable, TclAnyAccessor
{

    /**
     * The superclass gets the upcast base pointer. This field keeps the HWSioTx pointer that the
     * HWSioTx_ calls below need.
     */
    private long m_cPtr;

    public LinkSubgroup(long cPtr)
    {
        // Converts the HWSioTx pointer to its base-class pointer for SioParamObj.
        super(ltsiodatai.HWSioTx_SWIGUpcast(cPtr));
        this.m_cPtr = cPtr;
    }

    @Override
    public String getName()
    {
        return ltsiodatai.HWSioTx_getDisplayName(m_cPtr);
    }

    public String getHandle()
    {
        return ltsiodatai.HWSioTx_getHandle(m_cPtr);
    }

    /** Detail text the engine gives for this TX, shown in tooltips. */
    public String getDetails()
    {
        return ltsiodatai.HWSioTx_getDetails(m_cPtr);
    }

    /**
     * Formats a name for this object for display.
     * @param params Optional parameters.
     */
    @Override
    public String formatName(Object params)
    {
        return getName();
    }

    /**
     * Gets the object's type.
     * @return The type object.
     */
    @Override
    public ResourceItem getKind()
    {
        return ObjectType.HW_SIO_TX;
    }

    /**
     * Gets the object's type name.
     * @return The name.
     */
    @Override
    public String getTypeName()
    {
        return getKind().getName();
    }

    /**
     * Gets additional description text for this object.
     * @param fileAssociated Specifies whether the object is associated with an existing file.
     * @return The description text.
     */
    @Override
    public String getDescription2(boolean fileAssociated)
    {
        return getTypeName();
    }

    /**
     * Gets the HWSioTx object's name
     * @return The object's name.
     */
    @Override
    public String toString()
    {
        return getName();
    }

    /**
     * Gets the TclAny object for this object.
     * @return The TclAny object reference.
     */
    @Override
    public TclAny getSelf()
    {
        TclAny self = new TclAny();
        ltsiodatai.getTclAnyForHWTX(getCPtr(), self.getCPtr());
        return self;
    } // End getSelf.

    /**
     * Gets the GT object associated with the object.
     * @return The object reference, or null.
     */
    public LabtoolPlot getGroupTest()
    {
        long cPtr = ltsiodatai.HWSioTx_getGT(m_cPtr);
        // A zero pointer means no GT is attached.
        return cPtr != 0 ? new LabtoolPlot(cPtr) : null;
    }

    /**
     * Gets the settings associated with the object.
     * @return The object reference, or null.
     */
    public LinkKey getSettings()
    {
        // Null when there is no GT. getGroupTest runs twice, each time doing a native lookup and
        // making a new wrapper.
        return getGroupTest() != null ? getGroupTest().getController() : null;
    }

    /**
     * Gets the wrapper associated with the object.
     * @return The object reference, or null.
     */
    public HwTarget getWrapper()
    {
        return getGroupTest() != null ? getGroupTest().getLabTools() : null;
    }

    /**
     * Gets the parent HWSioLink object.
     * @return The object reference, or null.
     */
    public Link getLink()
    {
        long cPtr = ltsiodatai.HWSioTx_getLink(m_cPtr);
        // A zero pointer means there is no parent link.
        return cPtr != 0 ? new Link(cPtr) : null;
    }

    /**
     * Gets the PLL object associated with the GT object.
     * @return The serial object.
     */
    public LinkState getPll() {
        long cPtr = ltsiodatai.HWSioTx_getPLL(m_cPtr);
        // A zero pointer means there is no PLL; null is returned.
        return cPtr != 0 ? new LinkState(cPtr) : null;
    } // End getPll.

    /**
     * Determines whether a group test exists and is active.
     * @return <code>true</code> if the object is ready for use.
     */
    public boolean isGroupTestActive() {
        boolean isActive = false;
        final LabtoolPlot GT = getGroupTest();
        // Inactive when there is no GT; otherwise the result follows the GT's isActive flag.
        if (GT != null) isActive = GT.isActive();

        return isActive;
    } // End isGroupTestActive.

} // End LinkSubgroup.
