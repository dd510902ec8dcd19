/*
 * Represents a net segment, always of kind NET_SEGMENT, between a from element and a to element.
 * It is backed either by a native handle or by three TimingObject references. The from and to
 * getters use the start or end reference when it is set, and fall back to the native segment
 * through netdraweri only when that reference is null. The typed getters then narrow that element
 * with instanceof. The name, net and timing path come from the name and start references. equals
 * compares the from and to elements and the nets, while hashCode uses only the from element.
 */
package ui.views.floorplan;

import java.util.ArrayList;

import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHFactory;
import ui.data.ahier.Element2;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.timing.TimingObject;
import ui.data.timing.TimingPath;

public class FloorplanItem extends NativeObject implements Selectable, TclAnyAccessor  {
	
  private TimingObject startRef;
  private TimingObject nameRef;
  private TimingObject endRef;

  public FloorplanItem(long oid) {
    super(oid);
  }
  
  /**
   * Builds the item from timing references alone, which the from, to and name getters consult
   * before any native lookup.
   */
  public FloorplanItem(TimingObject startRef, TimingObject nameRef, TimingObject endRef) { 
    this.startRef = startRef;
    this.nameRef  = nameRef;
    this.endRef   = endRef;
  }
  
  public Element2 getFromElement() {
    if (startRef != null) return startRef.getTargetObject();
    
    // Reached only when no start reference is set; the native from element is wrapped through
    // AHFactory.
    return AHFactory.newElement(netdraweri.HANDNetSeg_getFromElement(m_cPtr));
  }
  
  public InstTerm getFromNet() {
    Element2 from_element = getFromElement();   
    return (from_element instanceof InstTerm ? (InstTerm)from_element : null);
  }
  
  public HierInstance getFromSignal() {
    Element2 from_element = getFromElement();   
    return (from_element instanceof HierInstance ? (HierInstance) from_element : null);
  }
  
  public TerminalObject getFromTerm() {
    Element2 from_element = getFromElement();   
    return (from_element instanceof TerminalObject ? (TerminalObject)from_element : null);
    
  }

  public Element2 getToElement() {
    if (endRef != null) return endRef.getTargetObject();
    
    return AHFactory.newElement(netdraweri.HANDNetSeg_getToElement(m_cPtr));
  }

  public InstTerm getToNet() {
    Element2 to_element = getToElement();   
    return (to_element instanceof InstTerm ? (InstTerm)to_element : null);
  }
  
  public HierInstance getToSignal() {
    Element2 to_element = getToElement();   
    return (to_element instanceof HierInstance ? (HierInstance) to_element : null);
  }
  
  public TerminalObject getToTerm() {
    Element2 to_element = getToElement();   
    return (to_element instanceof TerminalObject ? (TerminalObject)to_element : null);
    
  }  public String formatName(Object attr)  { return getName(); }

  public ResourceItem getKind() {
    return ObjectType.NET_SEGMENT;
  }

  public String getTypeName() {
    return getKind().getName();
  }

  public String getDescription2(boolean isDetailed) {
    return "";
  }

  /**
   * The name reference wins when it is set. Otherwise the name comes from the from element
   * according to its kind, and an element that is none of the three kinds gives an empty string.
   */
  public String getName() {
    if (nameRef != null) return nameRef.getName();
    
    Element2 e = getFromElement();
    if (e.isInstTerm())  return ((InstTerm)e).getName();
    if (e.isTerminal())  return ((TerminalObject)e).getName();
    if (e.isInstance())  return ((HierInstance)e).getName();
    
    return "";
  }
  
  public void setNameRef(TimingObject nameRef) { this.nameRef = nameRef;}
    
  public TimingObject getNameRef() { return nameRef; }  
  
  public void setStartRef(TimingObject startRef) { this.startRef = startRef;}
    
  public TimingObject getStartRef() { return startRef; }
    
  /**
   * Returns the first non-null of instance, inst term and terminal for the from element, so an
   * element matching several of these types is returned as the instance.
   */
  public Selectable getStartSelectable() {
    HierInstance from_signal = getFromSignal();
    InstTerm from_net =  getFromNet();
    TerminalObject from_term =getFromTerm();

    return  (from_signal != null ? from_signal : (from_net != null ? from_net : from_term));
  }

  public void setEndRef(TimingObject endRef) { this.endRef = endRef;}
  
  public TimingObject getEndRef() { return endRef; }
  
  public Selectable getEndSelectable() {
    HierInstance to_signal  = getToSignal();
    InstTerm to_net = getToNet();
    TerminalObject to_term = getToTerm();
    
    return (to_signal != null ? to_signal : (to_net != null ? to_net : to_term));    
  }
  
  /**
   * Null when no name reference is set; otherwise the name reference's net is cast to Net.
   */
  public Net getNet() {
    return (nameRef !=null ? (Net)nameRef.getNet() : null);
  }

  public TimingPath getTiming() {
    return (startRef != null ? startRef.getTimingPath() : null);
  }
    
  /**
   * Always holds three entries in start, name, end order, and any of them may be null.
   */
  public ArrayList getTimingRefs() {
    ArrayList refs = new ArrayList();
    refs.add(startRef);
    refs.add(nameRef);
    refs.add(endRef);
    
    return refs;
  }
  
  /**
   * An argument whose from or to element is null always gives false. Otherwise both ends must be
   * equal, and the nets must be both null or equal.
   */
  public boolean equals(Object o) {
    
    if (!(o instanceof FloorplanItem)) return false;
    
    FloorplanItem item = (FloorplanItem)o; 
    
    if (item.getFromElement() == null || item.getToElement() == null) return false;
    
    boolean elemenentsTheSame =
      item.getFromElement().equals(this.getFromElement()) && 
      item.getToElement().equals(this.getToElement());
    
    if (!elemenentsTheSame) return false;
    
    Net one_net = item.getNet();
    Net another_net = this.getNet();
    
    if ( one_net == null && another_net == null ) return true;
    
    return (one_net == null || another_net == null) ? false : one_net.equals(another_net);

  }

  public  TclAny getSelf() { return getNet().getSelf(); }
  
  public String toString() {
    return getName();
  }
  
  /**
   * Hashes only the from element, so items that are equal under equals, which share that element,
   * hash alike; a null from element gives 0.
   */
  public int hashCode() {
    Element2 from = getFromElement();
    return from != null ? from.hashCode() : 0;
  }
  
}
