package ui.data.device.site;

import java.util.ArrayList;
import java.util.Arrays;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.device.Arc;
import ui.data.device.DeviceModel;
import ui.data.device.devmodeli;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.ElementPin;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;

/**
 * Represents the type of a physical site.
 *
 * @see Site
 */
public final class SiteType extends NativeObject
                            implements Comparable, Selectable {

  public SiteType(long cptr) {
    
    super(cptr);
  }

  /**
   * Static lookup by numeric type, the same kind of value that getType returns.
   */
  public static String getSiteTypeName(int type) {

    return devmodeli.SiteType_getSiteTypeName(
        type
    );
  }

  public String getName() {

    return devmodeli.SiteType_getName(
        m_cPtr
    );
  }

  @Override
  public String formatName(Object self) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.SITE_TYPE;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  /*
   * See the category constants of Site for values.
   */
  public int getCategory() {

    return devmodeli.SiteType_getCategory(
        m_cPtr
    );
  }

  public boolean isUsable() {

    return devmodeli.SiteType_isUsable(
        m_cPtr
    );
  }

  public boolean isSpecialCategory() {

    return getCategory() == Site.SPECIAL_CATEGORY;
  }

  public int getType() {

    return devmodeli.SiteType_getTypeAsEnum(
        m_cPtr
    );
  }

  public SitePinDef getPin(int pin) {

    long pPin = devmodeli.SiteType_getPin(
        m_cPtr,
        pin
    );

    // Never returns null; a zero native pointer is still wrapped.
    return new SitePinDef(pPin);
  }

  public BelElement getElementAt(int index) {

    long pElement = devmodeli.SiteType_getElement(
        m_cPtr,
        index);

    return new BelElement(pElement);
  }

  public BelElement getElementByName(String celName) {

    long pElement = devmodeli.SiteType_getElementFromName(
        m_cPtr,
        celName
    );

    // Only the by-name lookup maps a zero pointer to null. Index lookups wrap whatever pointer
    // they get.
    return pElement == 0 ? null : new BelElement(pElement);
  }

  public BelElement getFirstElement() {

    return getElementAt(0);
  }

  public BelElement getElementByIndex(int elementIdx) {

    return getElementAt(elementIdx);
  }

  public final BelElement getPadElement() {

    // Returns null when the type has no element named "PAD".
    return getElementByName("PAD");
  }

  /*
   * Gets the pin indicated by flattened, cumulative index among all the pins
   * on all the cells in this site.
   */
  public ElementPin getElementPinFromCumulative(int cumulativeIdx) {

    long pPin = devmodeli.SiteType_getElementPinFromCumulativeIndex(
        m_cPtr,
        cumulativeIdx
    );

    return new ElementPin(pPin);
  }

  /*
   * From the specified pin, computes the cumulative index among all the flattened,
   * cumulative pins on all the cells in this site.
   */
  public int getCumulativeIndex(ElementPin pin) {

    return devmodeli.SiteType_getCumulativeIndexInSite(
        m_cPtr,
        pin.getCPtr()
     );
  }

  /*
   * Gets the index of the starting pin for the element at the specified index within the element array
   * for this site type.
   */
  public int getElementStartPin(int elementIdx) {

    return devmodeli.SiteType_getElementStartPin(
        m_cPtr,
        elementIdx
     );
  }

  /*
   * Gets the total pins on all elements for this site.
   */
  public int getTotalElementPins() {

    return devmodeli.SiteType_getTotalElementPins(
        m_cPtr
     );
  }

  /**
   * Gets the starting arc index for the given cell index.
   */
  public int getElementStartArc(int index) {

    return devmodeli.SiteType_getElementStartArc(
        m_cPtr,
        index
    );
  }

  public int getBelId(String belName) {

    return devmodeli.SiteType_getBelId(
        m_cPtr,
        belName
    );
  }

  /**
   * Gets the BEL name associated with the given BEL id.
   */
  public String getBelName(int id) {

    return devmodeli.SiteType_getBelName(
        m_cPtr,
        id
    );
  }

  /**
   * Gets the total number of elements on this SiteType.
   */
  public int getNumElements() {

    return devmodeli.SiteType_getNumElements(
        m_cPtr
    );
  }

  /**
   * Gets the total BELs on this SiteType.
   */
  public int getNumBels() {

    return devmodeli.SiteType_getNumBels(
        m_cPtr
    );
  }

  /**
   * Gets the total routing BELs on this SiteType.
   */
  public int getNumRoutingBels() {

    return devmodeli.SiteType_getNumRbels(
        m_cPtr
    );
  }

  /**
   * Gets the number of connections on this SiteType.
   */
  public int getNumConns() {

    return devmodeli.SiteType_getNumConns(
        m_cPtr
    );
  }

  /**
   * Gets the number of nets on this SiteType.
   */
  public int getNumNets() {

    return devmodeli.SiteType_getNumNets(
        m_cPtr
    );
  }

  /**
   * Gets the number of pins on this SiteType.
   */
  public int getNumPins() {

    return devmodeli.SiteType_getNumPins(
        m_cPtr
    );
  }

  /**
   * Gets the number of arcs on this SiteType.
   */
  public int getNumArcs() {

    return devmodeli.SiteType_getNumArcs(
        m_cPtr
    );
  }

  /**
   * Gets the number of output pins on this SiteType.
   */
  public int getNumOutputs() {

    return devmodeli.SiteType_getNumOutputs(
        m_cPtr
    );
  }

  /**
   * Gets the number of input pins on this SiteType.
   */
  public int getNumInputs() {

    return devmodeli.SiteType_getNumInputs(
        m_cPtr
    );
  }

  /**
   * Gets the number of bidirectional pins on this SiteType.
   */
  public int getNumBidir() {

    return devmodeli.SiteType_getNumBidir(
        m_cPtr
    );
  }

  public int getIndex() {

    return devmodeli.SiteType_getIndex(
        m_cPtr
    );
  }

	/**
	 * Gets the arc at the specified index.
	 */
	public Arc getArc(int index) {

	  long arc = devmodeli.SiteType_getArc(
	      m_cPtr,
	      index
	  );

	  return new Arc(arc);
	}

  public SiteType resolveSite(DeviceModel pModel) {

    // With any primary placement, the first one stands in for this type. Otherwise the type
    // resolves to itself.
    return pModel.getNumPrimaryPlacements(this) > 0 ?
        pModel.getPrimaryPlacement(this, 0) :
              this;
  }

  public ArrayList listSingleInstances(DeviceModel pModel) {

    int numPlacements = pModel.getNumPrimaryPlacements(this);

    // With zero or one placement the list holds only this type, even when a placement exists. So
    // for a single placement the result differs from resolveSite.
    if (numPlacements <= 1) {

      return new ArrayList(Arrays.asList(this));
    }
    else {

      ArrayList l = new ArrayList(numPlacements);

      for (int i = 0; i < numPlacements; ++i) {

        l.add(pModel.getPrimaryPlacement(this, i));
      }

      return l;
    }

  }
  
  /**
   * Plain Java field that is not backed by native state. It is only set through setSite and is
   * null until then.
   */
  private Site site;

  public Site getSite() {
    
    return site;
  }

  public void setSite(Site site) {
    
    this.site = site;
  }

  public SiteTypeNet getNet(int i) {

    long pNet = devmodeli.SiteType_getNet(
        m_cPtr,
        i
    );

    if (pNet == 0) {

      return null;
    }
    else {

      return new SiteTypeNet(
          pNet
      );
    }
  }

  public DeviceSiteTypeNet getSiteNet(Site thisSite, int index) {

    long pNet =  devmodeli.SiteType_getNet(
        m_cPtr,
        index
    );

    if (pNet == 0) {

      return null;
    }
    else {

      DeviceSiteTypeNet net = new DeviceSiteTypeNet(thisSite,
          new SiteTypeNet(pNet));

      // A zero pointer and a bad instance both give null.
      return net.isBad() ? null : net;
    }
  }

  public ArrayList listOracleMatches(Site instance, DeviceModel model) {

    return model.getDeviceOracle().getSitesWithType(instance,
        this);
  }

  public SiteTypeConn getConn(int i) {

    long pWire = devmodeli.SiteType_getConn(
        m_cPtr,
        i
    );

    return new SiteTypeConn(
        pWire
    );
  }

  public SiteTypeConnInstance getConnInstance(Site thisSite, int index) {

    long pWire = devmodeli.SiteType_getConn(
        m_cPtr,
        index
    );

    if (pWire == 0) {

      return null;
    }
    else {

      // Each instance allocates an owned native object, freed by its deleteCObject.
      SiteTypeConnInstance w = new SiteTypeConnInstance(thisSite,
          new SiteTypeConn(pWire));

      return w.isBad() ? null : w;
    }
  }

  public ArrayList listConnInstances(Site thisSite) {

    int numWires = getNumConns();
    
    ArrayList l = new ArrayList(numWires);
    
    for (int i=0; i < numWires; ++i) {
      
      // Entries may be null when a connection is missing or bad, so the list keeps exactly
      // getNumConns() slots with indexes matching the connection ids.
      l.add(getConnInstance(thisSite, i));
    }
    
    return l;
  }

  public String getDescription2(boolean multiline) {

    String descr =  "Site Type: " + getName();

    if (multiline) {

      // Only the multiline form is wrapped as HTML; toString uses the plain form.
      descr = HTMLUtils.createHTMLString(descr);
    }

    return descr;
  }

  @Override
  public String toString() {
    return getDescription2(false);
  }

  public int compareByName(SiteType siteType) {

    return Strings.getNaturalComparator().compare(getName(), siteType.getName());
  }

  public int compareTo(Object that) {

    // Throws ClassCastException if the argument is not a SiteType.
    return compareByName((SiteType)that);
  }
}
