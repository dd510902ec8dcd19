/*
 * Wraps a native automatic terminal placer built from a floorplan and its signal tree, and passes
 * placement checks on to it. Both check methods collect native error messages in a temporary
 * StringVector. They hand back only the first message through the caller's StringBuilder, and
 * leave the builder untouched when there is none. The static size queries need no placer instance.
 */
package ui.data.place;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.device.collections.PlaceLocVector;
import ui.data.netlist.collections.InstanceVector;
import ui.data.netlist.collections.TerminalVector;

public class AutoTermPlace extends OwnedNativeObject
{
    public AutoTermPlace(Floorplan dsgn)
    {
        // The native placer gets two handles: the floorplan, and the signal tree reached through
        // the floorplan's netlist.
        super(termplacei.new_AutoTermPlace(dsgn.getCPtr(),dsgn.getNetlist().getSigTree().getCPtr()), true);
    }
    
    @Override
    public void deleteCObject()
    {
        termplacei.delete_AutoTermPlace(m_cPtr);
    }

    public boolean canPlaceAll(AutoTermPlaceParams params, InstanceVector existInsts, PlaceLocVector existInstLocs, TerminalVector terms, PlaceLocVector newLocs, StringBuilder errMsg)
    {
        StringVector errMsgs = new StringVector();
        boolean res = termplacei.AutoTermPlace_canPlaceAll(m_cPtr, params.getCPtr(), existInsts.getCPtr(), existInstLocs.getCPtr(), terms.getCPtr(), newLocs.getCPtr(), errMsgs.getCPtr());
        // Only the first message is appended and any others are dropped; res is returned whether
        // or not a message exists.
        if (errMsgs.size() > 0)
        {
            StringIterator strIter = errMsgs.createIter();
            errMsg.append(strIter.next());
        }
        return res;
    }

    public boolean canPlace(TerminalVector newTerms, AutoTermPlaceParams params, InstanceVector existInsts, PlaceLocVector existInstLocs, TerminalVector placedTerms, PlaceLocVector newLocs, StringBuilder errMsg)
    {
        StringVector errMsgs = new StringVector();
        boolean res = termplacei.AutoTermPlace_canPlace(m_cPtr, newTerms.getCPtr(), params.getCPtr(), existInsts.getCPtr(), existInstLocs.getCPtr(), placedTerms.getCPtr(), newLocs.getCPtr(), errMsgs.getCPtr());
        if (errMsgs.size() > 0)
        {
            StringIterator strIter = errMsgs.createIter();
            errMsg.append(strIter.next());
        }
        return res;
    }
    public static int getProbSize(Floorplan design, TerminalVector terminals)
    {
        // The Java method takes design then terminals, but the native call takes terminals first;
        // the long result is narrowed to int by a cast.
        return (int)termplacei.AutoTermPlace_getProbSize(terminals.getCPtr(), design.getCPtr());
    }

    public static int getNotAutoPlaceableSize(Floorplan design, TerminalVector terminals)
    {
        return (int)termplacei.AutoTermPlace_getNotAutoPlaceableSize(terminals.getCPtr(), design.getCPtr());
    }
}
