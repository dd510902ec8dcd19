/*
 * Holds the editable settings of one bus interface for the NoC connection editor. The constructor
 * reads the interface's mode, abstraction type and bus parameters. It stores each setting as a
 * vector whose element 0 is the current value and whose later elements are the allowed choices.
 * Slave interfaces get extra traffic-class, latency, rate, burst, outstanding, connection and
 * buffer settings. Accessors read element 0 and getOptions returns the rest, while setValue and
 * the direction methods replace the current value or the choice list.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.model.AxiProtocol;
import ui.utils.collection.HCollectionUtils;

public class ConnectionConfig implements Selectable {
  private String m_name;
  
  private String category;
  
  /**
   * Setting name to a Vector of strings: index 0 is the current value, and indexes 1 and up are
   * the choices, if any.
   */
  private HashMap properties = new HashMap();
  
  /**
   * True when the abstraction type key contains ":ini", ignoring case; only then is INI_STRATEGY
   * added.
   */
  private boolean ini = false;
  
  public ConnectionConfig(BusInterface busInterface) {
    this.m_name = busInterface.getName();
    this.category = busInterface.getBusParameter("CATEGORY").getValue();
    // Any interface mode other than master counts as slave.
    boolean isSlave = (busInterface.getInterfaceMode() != BusInterface.INTERFACE_MODE_MASTER);
    String vlnv = (busInterface.getAbstractionTypeVlnv()).getKey();
    this.ini = vlnv.toLowerCase().contains(":ini");
    boolean isStreaming = (AxiProtocol.fromDefinition(vlnv) == AxiProtocol.AXI4Stream);
    // IS_SLAVE is stored before the other settings because putAttribute calls isSlave, which reads
    // it back from properties.
    putAttribute(busInterface, "IS_SLAVE", isSlave ? "true" : "false");
    putAttribute(busInterface, "IS_STREAMING", isStreaming ? "true" : "false");
    putAttribute(busInterface, "REGION", "auto");
    putAttribute(busInterface, "PHYSICAL_LOC", "auto");
    putAttribute(busInterface, "READ_WRITE_MODE", "READ_WRITE");
    putAttribute(busInterface, "DATA_WIDTH", "32");
    putEmptyAttribute(busInterface, "TDATA_NUM_BYTES");
    putEmptyAttribute(busInterface, "TDEST_WIDTH");
    if (isSlave) {
      putEmptyAttribute(busInterface, "R_TRAFFIC_CLASS");
      putEmptyAttribute(busInterface, "W_TRAFFIC_CLASS");
      putEmptyAttribute(busInterface, "R_LATENCY");
      putEmptyAttribute(busInterface, "R_RATE_LIMITER");
      putEmptyAttribute(busInterface, "W_RATE_LIMITER");
      // Outstanding-transaction limits are only added for slaves that are not AXI4-Stream.
      if (!isStreaming) {
        putEmptyAttribute(busInterface, "NUM_READ_OUTSTANDING");
        putEmptyAttribute(busInterface, "NUM_WRITE_OUTSTANDING");
      } 
      putEmptyAttribute(busInterface, "R_MAX_BURST_LENGTH");
      putEmptyAttribute(busInterface, "W_MAX_BURST_LENGTH");
      putEmptyAttribute(busInterface, "CONNECTIONS");
      putEmptyAttribute(busInterface, "WRITE_BUFFER_SIZE");
    } 
    if (this.ini)
      putAttribute(busInterface, "INI_STRATEGY", "auto"); 
  }
  
  /**
   * Returns true at the first element the matcher accepts for value. Returns false for an empty
   * collection or when nothing matches.
   */
  public static boolean containsMatch(Collection collection, ValueMatcher matcher, String value) {
    List matches = new LinkedList();
    for (Object element : collection) {
      if (matcher.matches(element, value))
        return true; 
    } 
    return false;
  }
  
  private void putEmptyAttribute(BusInterface busInterface, String name) {
    putAttribute(busInterface, name, "");
  }
  
  public HashMap getProperties() {
    return this.properties;
  }
  
  /**
   * Builds the vector for one setting. When the interface has the parameter, its value is used
   * unless it is empty, in which case dflt is used. Without the parameter only dflt is stored,
   * plus the three direction modes for READ_WRITE_MODE.
   */
  private void putAttribute(BusInterface busInterface, String name, String dflt) {
    Vector attributes = new Vector();
    if (busInterface.getBusParameter(name) != null) {
      BusParameter busParam = busInterface.getBusParameter(name);
      if (busParam.getValue().isEmpty()) {
        attributes.add(dflt);
      } else {
        attributes.add(busParam.getValue());
      } 
      // Choices come from the parameter itself unless its choice mode is "none". Otherwise fixed
      // lists apply: traffic classes and burst lengths for slaves, direction modes, physical
      // locations, and data widths 32 to 512; REGION gets no choices. Example: DATA_WIDTH present
      // but empty with mode none gives [32, 32, 64, 128, 256, 512].
      if (!busParam.getChoiceMode().equalsIgnoreCase("none")) {
        StringVector sv = new StringVector();
        busParam.fillChoices(sv);
        // Parameter choices are inserted at index 1, after the current value.
        attributes.addAll(1, sv.toArrayList());
      } else {
        if (isSlave()) {
          if (name.equals("W_TRAFFIC_CLASS")) {
            StringVector sv = new StringVector();
            sv.pushBack("BEST_EFFORT");
            sv.pushBack("ISOCHRONOUS");
            attributes.addAll(1, sv.toArrayList());
          } else if (name.equals("R_TRAFFIC_CLASS")) {
            StringVector sv = new StringVector();
            sv.pushBack("BEST_EFFORT");
            sv.pushBack("ISOCHRONOUS");
            sv.pushBack("LOW_LATENCY");
            attributes.addAll(1, sv.toArrayList());
          } else if (name.equals("R_MAX_BURST_LENGTH") || name.equals("W_MAX_BURST_LENGTH")) {
            StringVector sv = new StringVector();
            sv.pushBack("64");
            sv.pushBack("128");
            sv.pushBack("256");
            attributes.addAll(1, sv.toArrayList());
          } 
        } 
        if (name.equals("READ_WRITE_MODE")) {
          StringVector sv = new StringVector();
          sv.pushBack("READ_ONLY");
          sv.pushBack("WRITE_ONLY");
          sv.pushBack("READ_WRITE");
          attributes.addAll(1, sv.toArrayList());
        } else if (!name.equals("REGION")) {
          if (name.equals("PHYSICAL_LOC")) {
            attributes.addAll(1, getUniquePhysicalLocs());
          } else if (name.equals("DATA_WIDTH")) {
            StringVector sv = new StringVector();
            sv.pushBack("32");
            sv.pushBack("64");
            sv.pushBack("128");
            sv.pushBack("256");
            sv.pushBack("512");
            attributes.addAll(1, sv.toArrayList());
          } 
        } 
      } 
    } else {
      attributes.add(dflt);
      if (name.equals("READ_WRITE_MODE")) {
        StringVector sv = new StringVector();
        sv.pushBack("READ_ONLY");
        sv.pushBack("WRITE_ONLY");
        sv.pushBack("READ_WRITE");
        attributes.addAll(1, sv.toArrayList());
      } 
    } 
    this.properties.put(name, attributes);
  }
  
  /**
   * Identifies memory controllers by name prefix alone: NOC_TO_MC or MC.
   */
  public boolean isMemoryController() {
    return (this.m_name.startsWith("NOC_TO_MC") || this.m_name.startsWith("MC"));
  }
  
  public boolean isIni() {
    return this.ini;
  }
  
  public boolean isStreaming() {
    return ((String)((Vector)this.properties.get("IS_STREAMING")).firstElement()).equals("true");
  }
  
  public boolean isSlave() {
    return ((String)((Vector)this.properties.get("IS_SLAVE")).firstElement()).equals("true");
  }
  
  public boolean isReadOnly() {
    return ((String)((Vector)this.properties.get("READ_WRITE_MODE")).firstElement()).equals("READ_ONLY");
  }
  
  /**
   * Narrows the direction choices to READ_ONLY or WRITE_ONLY, plus READ_WRITE, and keeps the
   * current mode when it is still allowed. Returns true only when the current mode had to fall
   * back to READ_WRITE. Example: readOnly true with current WRITE_ONLY stores [READ_WRITE,
   * READ_ONLY, READ_WRITE] and returns true.
   */
  public boolean applyDirection(boolean readOnly) {
    boolean changed = false;
    Vector ordered = new Vector();
    String current = (String)((Vector)this.properties.get("READ_WRITE_MODE")).elementAt(0);
    StringVector sv = new StringVector();
    if (readOnly) {
      sv.pushBack("READ_ONLY");
    } else {
      sv.pushBack("WRITE_ONLY");
    } 
    sv.pushBack("READ_WRITE");
    if (!sv.toList().contains(current)) {
      current = "READ_WRITE";
      changed = true;
    } 
    ordered.add(current);
    ordered.addAll(1, sv.toArrayList());
    this.properties.put("READ_WRITE_MODE", ordered);
    return changed;
  }
  
  /**
   * Restores all three direction choices while keeping the current mode, undoing a narrowing by
   * applyDirection.
   */
  public void resetDirectionOptions() {
    Vector ordered = new Vector();
    String current = (String)((Vector)this.properties.get("READ_WRITE_MODE")).elementAt(0);
    StringVector sv = new StringVector();
    sv.pushBack("READ_ONLY");
    sv.pushBack("WRITE_ONLY");
    sv.pushBack("READ_WRITE");
    ordered.add(current);
    ordered.addAll(1, sv.toArrayList());
    this.properties.put("READ_WRITE_MODE", ordered);
  }
  
  public boolean isWriteOnly() {
    return ((String)((Vector)this.properties.get("READ_WRITE_MODE")).firstElement()).equals("WRITE_ONLY");
  }
  
  public boolean isReadWrite() {
    return ((String)((Vector)this.properties.get("READ_WRITE_MODE")).firstElement()).equals("READ_WRITE");
  }
  
  /**
   * Returns null for an unknown setting name.
   */
  public String getFirstValue(String name) {
    if (this.properties.containsKey(name))
      return (String)((Vector)this.properties.get(name)).get(0); 
    return null;
  }
  
  /**
   * Returns a new vector holding only the choices. It is empty for an unknown name or a setting
   * without choices. Example: [32, 32, 64] gives [32, 64].
   */
  public Vector getOptions(String name) {
    Vector result = new Vector();
    if (this.properties.containsKey(name) && ((Vector)this.properties.get(name)).size() > 1)
      result.addAll(((Vector)this.properties.get(name)).subList(1, ((Vector)this.properties.get(name)).size())); 
    return result;
  }
  
  private List getUniquePhysicalLocs() {
    List pLocs = new ArrayList();
    return HCollectionUtils.removeDuplicates(pLocs, true);
  }
  
  /**
   * Overwrites only the current value and leaves the choices alone; an unknown name is ignored.
   * Setting REGION also rebuilds the PHYSICAL_LOC vector, keeping its current value and
   * recomputing its choices. The constructor always stores PHYSICAL_LOC, so that lookup finds it.
   */
  public void setValue(String name, String value) {
    if (this.properties.containsKey(name))
      ((Vector)this.properties.get(name)).setElementAt(value, 0); 
    if (name.equals("REGION")) {
      Vector list = new Vector();
      list.add(((Vector)this.properties.get("PHYSICAL_LOC")).get(0));
      list.addAll(1, getUniquePhysicalLocs());
      this.properties.put("PHYSICAL_LOC", list);
    } 
  }
  
  @Override
  public String getName() {
    return this.m_name;
  }
  
  public String getDisplayName() {
    return getName();
  }
  
  @Override
  public String formatName(Object object) {
    return getName();
  }
  
  /**
   * Reports no object kind; getTypeName returns that kind's name.
   */
  @Override
  public ResourceItem getKind() {
    return ObjectType.NONE;
  }
  
  @Override
  public String getTypeName() {
    return getKind().getName();
  }
  
  @Override
  public String getDescription2(boolean longDescription) {
    return getName();
  }
}
