/*
 * Wraps a native connection inside a site type. It reads the connection's id, net id, speed index
 * and two element pin endpoints through devmodeli. New wrappers for the site type, net and pins
 * are built on each call.
 */
package ui.data.device.site;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.device.devmodeli;
import ui.data.device.bel.ElementPin;
import ui.utils.Strings;

public class SiteTypeConn extends NativeObject
                          implements Comparable, Selectable {

  public SiteTypeConn(long cptr) {
    
    super(cptr);
  }

  public String getName() {

    // The name is the owning site type's name, so all connections of one site type share a name
    // and compare as equal by name.
    return getSiteType().getName();
  }

  @Override
  public String formatName(Object self) {
    return getName();
  }

  @Override
  public String getDescription2(boolean multiline) {

    return "Wire: " + getName();
  }

  @Override
  public String getTypeName() {

    return getObjectType().getName();
  }

  public int getId() {

    return devmodeli.SiteTypeConn_getId(
        m_cPtr
    );
  }

  /**
   * Index and id are the same value.
   */
  public int getIndex() {

    return getId();
  }

  public int getNetId() {

    return devmodeli.SiteTypeConn_getNetId(
        m_cPtr
    );
  }

  public int getSiteTypeId() {

    return devmodeli.SiteTypeConn_getSiteTypeId(
        m_cPtr
    );
  }

  public int getSpeedIdx() {

    return devmodeli.SiteTypeConn_getSpeedIdx(
        m_cPtr
    );
  }

  public SiteType getSiteType() {

    return new SiteType(
        devmodeli.SiteTypeConn_getSiteType(
            m_cPtr)

    );
  }

  public SiteTypeNet getNet() {

    return new SiteTypeNet(

      devmodeli.SiteTypeConn_getNet(
          m_cPtr)

    );
  }

  public ElementPin getPin0() {

    // Each endpoint pointer is wrapped as returned, so these two getters never produce null.
    long pPin =  devmodeli.SiteTypeConn_getPin0(
        m_cPtr
    );

    return new ElementPin(pPin);
  }

  public ElementPin getPin1() {

    long pPin =  devmodeli.SiteTypeConn_getPin1(
        m_cPtr
    );
    return new ElementPin(pPin);
  }

  public ObjectType getObjectType() {

    return ObjectType.SITE_TYPE_CONN;
  }

  @Override
  public String toString() {

    return getName();
  }

  public int compareByName(SiteTypeConn w) {

    return Strings.getNaturalComparator().compare(getName(), w.getName());
  }

  public ResourceItem getKind() {

    return getObjectType();
  }

  @Override
  public int compareTo(Object that) {

    // Throws ClassCastException when given anything other than a SiteTypeConn.
    return compareByName((SiteTypeConn)that);
  }

}
