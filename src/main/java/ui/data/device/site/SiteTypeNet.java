/*
 * Wraps a native net inside a site type and exposes its connections, driver pin, load pins and all
 * pins through devmodeli index lookups. Each returned pointer is wrapped in a SiteTypeConn or an
 * ElementPin. The single-item lookups for connections and pins turn a zero pointer into null. The
 * list and array helpers loop from 0 to the native count, and the Tcl form is built from the net's
 * own pointer.
 */
package ui.data.device.site;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.devmodeli;
import ui.data.device.bel.ElementPin;
import ui.utils.Strings;

/**
 * A net inside a SiteType.
 */
public class SiteTypeNet extends NativeObject
                    implements Comparable, Selectable, TclAnyAccessor {

  public SiteTypeNet(long cptr) {
    
    super(cptr);
  }

  public String getName() {

    return devmodeli.SiteTypeNet_getName(
        m_cPtr
    );
  }

  @Override
  public String formatName(Object self) {
    return getName();
  }

  @Override
  public String getDescription2(boolean multiline) {

    // Uses the same "Site Wire: " label as SiteTypeConnInstance.
    return "Site Wire: " + getName();
  }

  @Override
  public String getTypeName() {

    return getObjectType().getName();
  }

  public int getIndex() {

    return devmodeli.SiteTypeNet_getIndex(
        m_cPtr
    );
  }

  public SiteTypeConn getConn(int index) {

    long pWire = devmodeli.SiteTypeNet_getConn(
        m_cPtr,
        index
    );

    if (pWire == 0) {

      return null;
    }
    else {

      return new SiteTypeConn(pWire);
    }
  }

  public SiteTypeConn[] getConns() {

    int numEntries = getNumConns();

    // A net with no connections gives null rather than an empty array, so callers must check for
    // null before iterating.
    if (numEntries == 0) {

      return null;
    }

    SiteTypeConn[] wires = new SiteTypeConn[numEntries];
    
    for (int i=0; i < numEntries; ++i) {

      // An entry is null wherever the native side returns a zero pointer for that index.
      wires[i] = getConn(i);
    }

    return wires;
  }

  public int getNumConns() {

    return devmodeli.SiteTypeNet_getNumConns(
        m_cPtr
    );
  }

  public int getNumLoads() {

    return devmodeli.SiteTypeNet_getNumLoads(
        m_cPtr
    );
  }

  public int getNumDrivers() {

    return devmodeli.SiteTypeNet_getNumDrivers(
        m_cPtr
    );
  }

  public int getNumPins() {

    return devmodeli.SiteTypeNet_getNumPins(
        m_cPtr
    );
  }

  public ElementPin getPin(int index) {

    long pPin =  devmodeli.SiteTypeNet_getPin(
        m_cPtr,
        index
    );


    return pPin == 0
        ? null
        : new ElementPin(pPin);
  }

  /**
   * Gets the load pin at this index.
   */
  public ElementPin getLoadPin(int index) {

    long pPin =  devmodeli.SiteTypeNet_getLoadPin(
        m_cPtr,
        index
    );

    return pPin == 0
        ? null
        : new ElementPin(pPin);
  }

  public ElementPin getDriverPin() {

    long pPin =  devmodeli.SiteTypeNet_getDriverPin(
        m_cPtr
    );

    return pPin == 0
        ? null
        : new ElementPin(pPin);
  }

  public String getDriverPinName() {

    long pPin =  devmodeli.SiteTypeNet_getDriverPin(
        m_cPtr
    );

    // A net without a driver yields an empty string instead of null.
    return pPin == 0
        ? ""
        : new ElementPin(pPin).getName();
  }

  public ArrayList listPins() {

    // The pin count is read once for the list capacity and again for the loop bound, and any entry
    // may be null for a zero pointer.
    ArrayList l = new ArrayList(getNumPins());

    int numPins = getNumPins();

    for (int i=0; i < numPins; ++i) {

      l.add(getPin(i));
    }

    return l;
  }

  public SiteType getSiteType() {

    return new SiteType(
        devmodeli.SiteTypeNet_getSiteType(
            m_cPtr
        )
    );
  }

  public ObjectType getObjectType() {

    return ObjectType.SITE_TYPE_NET;
  }

  @Override
  public String toString() {

    return getName();
  }

  public int compareByName(SiteTypeNet w) {

    return Strings.getNaturalComparator().compare(getName(), w.getName());
  }

  @Override
  public TclAny getSelf() {

    // The native call fills the new TclAny in place from this net's pointer.
    TclAny self = new TclAny();

    devmodeli.getTclAnyForSiteTypeNet(
        getCPtr(),
        self.getCPtr()
        );

    return self;
  }

  public ResourceItem getKind() {

    return getObjectType();
  }

  @Override
  public int compareTo(Object that) {

    // Throws ClassCastException when given anything other than a SiteTypeNet.
    return compareByName((SiteTypeNet)that);
  }
}
