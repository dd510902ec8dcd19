/*
 * Wraps a native external port by its pointer, forwarding queries to rsbi bindings and wrapping
 * returned pointers in Java objects such as Component3, Pin and ExternalPort. The owner,
 * hierarchical port and interface flag are found by chaining these lookups. Associated bus
 * interfaces and reset ports are read from a parameter value and resolved by path through a
 * diagram tree.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.rsbi;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;

@SuppressWarnings({ "javadoc", "nls" })
public class ExternalPort extends Attachment implements
    Selectable,ui.data.common.TclAnyAccessor{
// Native handle of this port; every rsbi call below passes it, while the superclass holds the
// upcast pointer instead.
private long m_cPtr;

public ExternalPort(long m_cPtr){
  
  // The superclass receives the pointer converted to its own native type, so inherited calls such
  // as getParameterValue and getName act on the same native object.
  super(rsbi.RSBExtPort_SWIGUpcast(m_cPtr));
  this.m_cPtr=m_cPtr; 
  
}

@Override
public long getCPtr(){
  return m_cPtr;
}

// Wraps whatever pointer the native parent lookup returns; getOwner and getEffectiveInterfaceFlag
// both go through it.
public Component3 getParent(){
  long cPtr=rsbi.RSBExtPort_getParent(m_cPtr);
  return new Component3(cPtr);
}


/** The pin on the hierarchical block that this port stands for; same as getAssociatedBlkPort() */
public Pin getHierPort(){
  return getAssociatedBlkPort();
}

/** The hierarchical block this is an external port of */
@Override
public Block getOwner(){
  return getParent().getHierBlock();
}

public boolean isClockCapable() {
  return rsbi.RSBExtPort_isClockCapable(m_cPtr);
}

/** Whether the port is locked against edits */
public boolean isLocked() {
  return rsbi.RSBExtPort_isLocked(m_cPtr);
}

public String getDriverDefaultValue() {
  return rsbi.RSBExtPort_getDriverDefaultValue(m_cPtr);
}

@Override
public ui.data.common.TclAny getSelf() {
  ui.data.common.TclAny res = new ui.data.common.TclAny();
  // The native side fills the newly created TclAny, whose pointer is passed as the output
  // argument.
  rsbi.getTclAnyForExtPort(getCPtr(), res.getCPtr());
  return res;
}

public Pin getAssociatedBlkPort(){
  long cPtr=rsbi.RSBExtPort_getAssociatedBlkPort(m_cPtr);
  // A zero pointer means there is no associated block port, which is reported as null; getHierPort
  // returns that null unchanged, and getEffectiveInterfaceFlag checks for it.
  if (cPtr!= 0 ){
   return new Pin(cPtr);
  }
  return null;
}

// Ports of the root use their own flag; others take it from the associated block port.
@Override
public InterfaceFlag getEffectiveInterfaceFlag() {
  Pin pin = getAssociatedBlkPort();
  if (getParent().isRoot())
    return getPortClass();
  if (pin!=null)
    return pin.getEffectiveInterfaceFlag();
  // Reached only for a non-root parent whose block port lookup returned null.
  return InterfaceFlag.UNDEF;
}


@SuppressWarnings("unchecked")
public ArrayList  getAssociatedBusIfs(RsbDiagramTree dt)
{
  // The value is a colon-separated list of paths. For example, "a::b:a" splits on runs of colons
  // into a, b, a, which are looked up as /a, /b, /a; since duplicates and unresolved paths are
  // skipped, at most two interfaces remain.
  String asVal = getParameterValue("ASSOCIATED_BUSIF");
  ArrayList <ExternalInterface> aBifs= new ArrayList();
  // A missing or empty parameter gives an empty list rather than null.
  if (asVal == null || asVal.toString().length() == 0)
    return aBifs;
  
    String str = asVal.toString().trim();
    String [] tab= str.split(":+");
    for (int i=0,n=tab.length; i<n; i++) {
      ExternalInterface bif = dt.getExtBifByPath("/" + tab[i]);
      if ((bif != null) && !aBifs.contains(bif))
        aBifs.add(bif);
    }
    return aBifs;
  
}

// Parses the value the same way as getAssociatedBusIfs, but each path resolves to an external port
// through getExtPortByPath.
public ArrayList getAssociatedResetPorts(RsbDiagramTree dt)
{
  String asVal = getParameterValue("ASSOCIATED_RESET");
  ArrayList aPorts= new ArrayList();
  if (asVal == null || asVal.toString().length() == 0)
    return aPorts;
  
    String str = asVal.toString().trim();
    String [] tab= str.split(":+");
    for (int i=0,n=tab.length; i<n; i++) {
      ExternalPort port = dt.getExtPortByPath("/" + tab[i]);
      if ((port != null) && !aPorts.contains(port))
        aPorts.add(port);
    }
    return aPorts;
}

public ExternalPort getClkPortForResetPort() {
  // Zero from the native lookup means there is no clock port, which is returned as null.
  long cport = rsbi.getClkPortForResetPort(m_cPtr);
  if (cport != 0) return new ExternalPort(cport);
  return null;
}

@Override
public String getFullName(){
  return rsbi.RSBExtPort_getFullName(m_cPtr);
}


// The flags are ignored, so the plain name is always returned.
@Override
public String formatName(Object flags) {
  return getName();
}

@Override
public ResourceItem getKind() {return RsbObjectType.RSB_EXTERNAL_PORT;}

@Override
public String getTypeName() {return getKind().getName();}

@Override
public String getDescription2(boolean dataRes) {
  return "";
}


}
