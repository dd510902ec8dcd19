/*
 * Pairs a Site with a SiteTypeConn by allocating an owned native instance in the constructor. Id,
 * net, speed and pin questions are answered by looking up the base connection again on every call.
 * The site comes back from the native instance, and the short name is cut from the native
 * hierarchical name. Equality and hashing combine the site with the connection id.
 */
package ui.data.device.site;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.device.Tile;
import ui.data.device.devmodeli;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.ElementPin;
import ui.utils.HSystem;
import ui.utils.Strings;

public class SiteTypeConnInstance extends OwnedNativeObject
                                  implements Comparable, Selectable {

  public SiteTypeConnInstance(Site site, SiteTypeConn base) {

    // The native instance is created here from both pointers and marked as owned, so deleteCObject
    // releases it.
    super(
      devmodeli.new_SiteTypeConnInstance(site.getCPtr(),
          base.getCPtr()),
        true
    );
  }

  public void deleteCObject() {

    devmodeli.delete_SiteTypeConnInstance(
        m_cPtr
    );
  }

  public String getName() {

    String name = devmodeli.SiteTypeConnInstance_getName(
        m_cPtr
    );

    // Keeps only the part after the last separator, trying "/" first, then the floorplan hierarchy
    // separator, then ".". For "a/b.c" the slash at index 1 wins and the result is "b.c". A name
    // with none of these separators is returned whole.
    int index = name.lastIndexOf("/");

    if (index == -1) {

      index = name.lastIndexOf(
          HSystem.getFloorplanHierarchySeparator()
          );
    }

    if (index == -1) {

      index = name.lastIndexOf(".");
    }

    if (index != -1) {

      name = name.substring(index + 1);
    }

    return name;
  }

  @Override
  public String formatName(Object self) {
    return getName();
  }

  public String getHierarchicalName() {

    return devmodeli.SiteTypeConnInstance_getName(
        m_cPtr
        );
  }

  public String getDescription2(boolean multiline) {

    return "Site Wire: " + getName();
  }

  @Override
  public String getTypeName() {

    return getObjectType().getName();
  }

  public Tile getTile() {

    return getSite().getTile();
  }

  public Site getSite() {

    return new Site(
        devmodeli.SiteTypeConnInstance_getSite(
            m_cPtr
        )
    );
  }

  public SiteTypeConn getSiteTypeConn() {

    long pConn = devmodeli.SiteTypeConnInstance_getSiteTypeConn(
        m_cPtr
        );

    // A zero pointer means there is no base connection and yields null; the getters below that
    // call through this method expect a connection to exist.
    if (pConn == 0) {

      return null;
    }
    else {

      return new SiteTypeConn(pConn);
    }
  }

  public boolean isBad() {

    return devmodeli.SiteTypeConnInstance_isBad(
        m_cPtr
        );
  }

  public int getId() {


    return getSiteTypeConn().getId();
  }

  public int getNetId() {

    return getSiteTypeConn().getNetId();
  }

  public int getSiteTypeId() {

    return getSiteTypeConn().getSiteTypeId();
  }

  public int getSpeedIdx() {

    return getSiteTypeConn().getSpeedIdx();
  }

  public SiteType getSiteType() {

    return getSiteTypeConn().getSiteType();
  }

  public DeviceSiteTypeNet getSiteNet() {

    return new DeviceSiteTypeNet(getSite(), getSiteTypeConn().getNet());
  }

  public SiteTypeNet getNet() {

    return getSiteTypeConn().getNet();
  }

  public BelElement getElement() {

    return getPin0().getElement();
  }

  public ElementPin getPin0() {

    return getSiteTypeConn().getPin0();
  }

  public ElementPin getPin1() {

    return getSiteTypeConn().getPin1();
  }

  public boolean isTest() {

    // True when either endpoint pin is a test pin.
    return getPin0().isTest() || getPin1().isTest();
  }

  public ObjectType getObjectType() {

    return ObjectType.SITE_TYPE_CONN;
  }

  @Override
  public String toString() {

    return getDescription2(false);
  }

  public int compareByName(SiteTypeConnInstance w) {

    return Strings.getNaturalComparator().compare(getName(), w.getName());
  }

  public boolean equals(Object obj) {

    if (!(obj instanceof SiteTypeConnInstance)) {

      return false;
    }
    else {
      SiteTypeConnInstance other = (SiteTypeConnInstance) obj;

      // Site, base connection and id must all match. hashCode adds the site hash and the id, so 50
      // and 4 give 54.
      boolean equal = other.getSite().equals(getSite());
      boolean sameSiteTypeConn = other.getSiteTypeConn().equals(getSiteTypeConn());
      boolean sameIndex = other.getId() == getId();
      return equal && sameSiteTypeConn && sameIndex;
    }
  }

  public int hashCode() {

    return getSite().hashCode() + getId();
  }

  public ResourceItem getKind() {

    return getObjectType();
  }

  @Override
  public int compareTo(Object that) {

    // Throws ClassCastException when given anything other than a SiteTypeConnInstance.
    return compareByName((SiteTypeConnInstance)that);
  }

}
