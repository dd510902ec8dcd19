/*
 * Wraps a native record that pairs a Port with a PortMap, with a setter and a getter for each
 * through XPG_JModelJNI. Getters return new non-owning wrappers, or null for handle 0. delete
 * never frees the record: an owning wrapper throws.
 */
package ui.jmodel;

import ui.data.coregen.PortMap;

public class PortData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public PortData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PortData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public void setPort(Port portg) {
    // Sends the port's handle and wrapper; a null port sends handle 0.
    XPG_JModelJNI.set_XPG_PortData_port(swigCPtr, this, Port.getCPtr(portg), portg);
  }
  
  public Port getPort() {
    // Each call builds a fresh wrapper with ownership false, so Port.delete on it only zeroes that
    // wrapper's handle.
    long cPtr = XPG_JModelJNI.get_XPG_PortData_port(swigCPtr, this);
    return (cPtr == 0) ? null : new Port(cPtr, false);
  }
  
  public void setPortMap(PortMap portMap) {
    XPG_JModelJNI.set_XPG_PortData_portMap(swigCPtr, this, PortMap.getCPtr(portMap), portMap);
  }
  
  public PortMap getPortMap() {
    long cPtr = XPG_JModelJNI.get_XPG_PortData_portMap(swigCPtr, this);
    return (cPtr == 0) ? null : new PortMap(cPtr, false);
  }
}
