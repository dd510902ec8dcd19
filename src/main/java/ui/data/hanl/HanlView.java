/*
 * Wraps a native netlist view object so Java code can configure and query it: each instance method
 * passes the stored native pointer to a matching static function in nlviewi. The no-argument
 * constructor creates the native object and claims ownership, and deleteCObject releases it
 * through nlviewi. A few setters build comma-separated property strings before the native call.
 * testVDI feeds the result of the access-function query into the test call.
 */
package ui.data.hanl;

import ui.data.Netlist;
import ui.data.ahier.Cellview;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.IntVector;
import ui.data.netlist.collections.InstanceVector;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.views.nlviewi;
import ui.views.schematic.SchematicView2;

public class HanlView extends OwnedNativeObject
{

    /**
     * Wraps an existing native pointer; cMemoryOwn tells the base class whether this wrapper owns
     * the native memory.
     */
    public HanlView(long cPtr, boolean cMemoryOwn)
    {
        super(cPtr, cMemoryOwn);
    }

    public HanlView()
    {
        // Ownership is passed as true, so the native object made by new_HANLView belongs to this
        // wrapper.
        this(nlviewi.new_HANLView(), true);

        // Every view built through this constructor starts with secure instances hidden.
        setHideSecureInst(true);
    }

    @Override
    public void deleteCObject()
    {
        // Releases the native view that m_cPtr points to.
        nlviewi.delete_HANLView(this.m_cPtr);
    }
    
    public String getLicenseKey(String feature)
    {
        return nlviewi.HANLView_getLicenseKey(this.m_cPtr, feature);
    }

    public String getVdiAccessFunction()
    {
        return nlviewi.HANLView_getVdiAccessFunction(this.m_cPtr);
    }

    public String getLibViewFile(Cellview cellview)
    {
        return nlviewi.HANLView_getLibViewFileStr(this.m_cPtr, cellview.getCPtr());
    }

    public void setBoxCellColor(String color)
    {
        nlviewi.HANLView_setBoxCellColor(this.m_cPtr, color);
    }

    /** Makes the next load read the netlist again instead of reusing what the view holds. */
    public void setForceReload(boolean enabled)
    {
        nlviewi.HANLView_setForceReload(this.m_cPtr, enabled);
    }

    public void setNegativeSlackColor(String color)
    {
        // Puts the color in the first of three comma-separated fields and leaves the other two
        // empty; for color "red" the string is "(red,,)".
        String props = "(" + color + ",,)";
        nlviewi.HANLView_setNegativeSlackColor(this.m_cPtr, props);
    }

    public void setUnconnectedPinMarker(boolean enabled)
    {
        if (enabled)
        {
            // The property string is the marker type, a comma and the hex form of the cell-text
            // color from Preferences, giving "xm," followed by whatever colorToHex returns.
            String markerType = "xm";
            java.awt.Color color = Preferences.getInstance().getColor(RenderElement.SCHEM_CELL_TEXT);
            String colorStr = SchematicView2.colorToHex(color);
            String props = markerType + "," + colorStr;
            nlviewi.HANLView_setUnconnectedPinMarker(this.m_cPtr, props);
        }
        else
            nlviewi.HANLView_setUnconnectedPinMarker(this.m_cPtr, "");
    }

    public void setTargetFlaggedInst(InstanceVector flaggedInst)
    {
        nlviewi.HANLView_setTargetFlaggedInst(this.m_cPtr, flaggedInst.getCPtr());
    }

    public void setExpandToPrimitives(boolean enabled)
    {
        nlviewi.HANLView_setExpandToPrimitives(this.m_cPtr, enabled);
    }

    public void setExpandToFlops(boolean enabled)
    {
        nlviewi.HANLView_setExpandToFlops(this.m_cPtr, enabled);
    }

    /**
     * Hierarchy flags of the view: inside shows primitive hierarchy when expanding inside a cell,
     * outside auto-hides primitive pins when expanding outside.
     */
    public void setHierFlags(boolean inside, boolean outside)
    {
        nlviewi.HANLView_setHierFlags(this.m_cPtr, inside, outside);
    }

    public void setHideSecureInst(boolean enabled)
    {
        nlviewi.HANLView_setHideSecureInst(this.m_cPtr, enabled);
    }

    public void setHighlightedInstances(InstanceVector instances, IntVector pins)
    {
        nlviewi.HANLView_setHighlightedInstances(this.m_cPtr, instances.getCPtr(), pins.getCPtr());
    }

    public void setMaxInstNameSize(int maxSize)
    {
        nlviewi.HANLView_setMaxInstNameSize(this.m_cPtr, maxSize);
    }

    public String netlistToString(long netlist)
    {
        return nlviewi.HANLView_netlistToString(this.m_cPtr, netlist);
    }

    public void testVDI(Netlist netlist)
    {
        // Reads the access function from this same native view first, so the test uses whatever
        // function the view currently reports.
        String accessFunction = getVdiAccessFunction();

        nlviewi.HANLView_testVDI(this.m_cPtr, accessFunction, netlist.getCPtr());
    }

    public static String stripEscapeChars(java.lang.String pathOrStringWithEscapeChar, java.lang.String emsChars, char escapeChar)
    {
        // Static, so it needs no view instance; the work is done by nlviewi with the given
        // character set and escape character.
        return nlviewi.HANLViewUtils_stripEscapeChars(pathOrStringWithEscapeChar, emsChars, escapeChar);
    }

    public static String addEscapeChars(java.lang.String strWithEscapeChar, java.lang.String emsChars, char escapeChar)
    {
        return nlviewi.HANLViewUtils_addEscapeChars(strWithEscapeChar, emsChars, escapeChar);
    }
}
