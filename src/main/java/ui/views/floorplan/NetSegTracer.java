/*
 * Finds net segments between two netlist elements with a native tracer created over a netlist.
 * findSegments makes a new NetSegList and traceBetween resolves both timing objects to elements.
 * traceBetweenHiers then picks the source and sink roles before the native call fills the list. An
 * unresolved element, a zero upcast pointer, no element in the first role, or the same element in
 * both roles adds nothing.
 */
package ui.views.floorplan;

import java.util.ArrayList;

import ui.data.ahier.Netlist;
import ui.data.ahier.Element2;
import ui.data.common.OwnedNativeObject;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;

public class NetSegTracer extends OwnedNativeObject {
    public NetSegTracer(Netlist netlist) {
        super(netdraweri.new_HANDNetSegTracer(netlist.getCPtr()),true);
    }

    public void deleteCObject() {
        netdraweri.delete_HANDNetSegTracer(m_cPtr);
    }

    /**
     * Fill result with all net segments that are on paths between obj1 and obj2
     */  
    public void traceBetween(TimingObject obj1, TimingObject obj2, NetSegList result) {
        // Returns without tracing if either object fails to resolve, leaving the result list
        // unchanged.
        Element2 e1 = obj1.getResolvedObject();
        if (e1 == null)
            return;

        long e1ptr = e1.getUpcastPtr();

        Element2 e2 = obj2.getResolvedObject();
        if (e2 == null)
            return;
	
        long e2ptr = e2.getUpcastPtr();

        if (e1ptr != 0 && e2ptr != 0) {
            traceBetweenHiers(e1,e2,result);
        }
    }  
  
    public void traceBetweenHiers(Element2 h1, Element2 h2, NetSegList result) {
        Element2 sourceElement = null;
        Element2 sinkElement = null;

        // The element passed first to the native call is one that reports isSink, with h1 checked
        // before h2; if neither does, nothing is traced.
        if (h1.isSink()) sourceElement = h1;
        if (sourceElement == null && h2.isSink()) sourceElement = h2;
        if (sourceElement == null) return;

        // The second role prefers h2 if it reports isSource, then h1. For example, with h1 both
        // sink and source and h2 neither, both roles are h1, and the equality check skips the
        // trace.
        if (h2.isSource()) sinkElement = h2;
        if (sinkElement == null && h1.isSource()) sinkElement = h1;

        if (sourceElement != null && sinkElement != null && !sourceElement.equals(sinkElement)) {
            netdraweri.HANDNetSegTracer_getNetSegs(m_cPtr, sourceElement.getUpcastPtr(), sinkElement.getUpcastPtr(), result.getCPtr());
        }
    }

    public ArrayList findSegments(TimingObject from, TimingObject to) {
        NetSegList result = new NetSegList();

        traceBetween(from,to,result);
  
        return  result.getSegments();
    }

    /**
     * Keeps only the first segment found and attaches the three references to it, so its name and
     * ends then come from them; returns null when nothing is found.
     */
    public FloorplanItem findSegment(TimingObject from, TimingObject to, TimingObject nameRef) {
        ArrayList result = findSegments(from,to);  
        if (result.isEmpty())  return null;
        
        FloorplanItem item = (FloorplanItem) result.get(0);
        item.setNameRef(nameRef);
        item.setStartRef(from);
        item.setEndRef(to);

        return item;
  }
  
  /**
   * @param timingPath
   * @return an arraylist of FloorplanItem
   */
  public ArrayList findSegmentsFor(TimingPath timingPath) {
    return timingPath.getFloorplanItems(this);
  }
}
