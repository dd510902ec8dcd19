/*
 * Wraps a native site pin handle and answers questions about it by passing m_cPtr to static
 * devmodeli calls. Each call builds fresh Java wrappers such as Site, SitePinDef, ElementPin and
 * Node2 from the returned pointers. Direction comes straight from the native pin, while bus and
 * speed data come through the pin's site type definition. Equality, hashing and ordering use the
 * site, the definition, the index and the name. The Tcl form comes either from a bel pin delegate
 * set at construction or from the pin's native proxy.
 */
package ui.data.device.site;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.TerminalType;
import ui.data.common.CPtrHolder;
import ui.data.common.OwnedNativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.DeviceInfo2;
import ui.data.device.TclSitePin;
import ui.data.device.Tile;
import ui.data.device.devmodeli;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.BelPin;
import ui.data.device.bel.ElementPin;
import ui.data.device.nodes.Node2;
import ui.data.fed.coords.ArcSet;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.netlist.InstTerm;
import ui.utils.HSystem;
import ui.utils.Strings;

public class SitePin extends OwnedNativeObject implements Comparable, Selectable, TclAnyAccessor, CPtrHolder {

  /**
   * The one-argument form marks the wrapper as owning the native pin, and getReplacement builds
   * its result this way.
   */
  public SitePin(long ptr) {

    this(ptr, true);
  }

  public SitePin(long ptr, boolean owned) {

    super(ptr, owned);
  }

  public String getName() {

    return devmodeli.SitePin_getName(
        m_cPtr);
  }

  @Override
  public String formatName(Object self) {
    return getName();
  }

  /**
   * Joins the site name and the pin name with the floorplan hierarchy separator, looking up the
   * site in pModel; for example site "S", pin "P" and separator "/" give "S/P".
   */
  public String getPathName(DeviceInfo2 pModel) {

    // Builds the name from the site when one is found, otherwise asks the
    // native side for the hierarchical name.
    String sitename = null;
    Site site = getSiteIn(pModel);
    if (site != null) {

      sitename = site.getName();
    }
    String path;
    if (sitename != null) {

      path = sitename + HSystem.getFloorplanHierarchySeparator()+getName();
    }
    else {

      path = devmodeli.SitePin_getHierarchicalName(
          m_cPtr
      );
    }

    return path;
  }

  /**
   * Finds the net through the element pin. When there is no element pin it falls back to pin 0 of
   * the bel element. It returns null if neither step yields a pin or the pin has no net, and
   * otherwise pairs that net with this pin's site.
   */
  public DeviceSiteTypeNet getSiteNet() {

    ElementPin pin = getElementPin();
    if (pin == null) {

      BelElement bel = getElement();
      pin = bel != null ? bel.getPin(0) : null;
    }

    if (pin == null) {

      return null;
    }

    SiteTypeNet net = pin.getNet();

    return net == null ? null : new DeviceSiteTypeNet(getSite(), net);
  }

  public SiteType getSiteType() {

    return new SiteType(
        devmodeli.SitePin_getSiteType(
            m_cPtr
        )
    );
  }

  /**
   * This node of the SitePin.
   */
  public Node2 getNode() {

    long pNode =  devmodeli.SitePin_getNode(
        m_cPtr
    );

    // A zero pointer means there is no node, and a node the native side reports as bad is also
    // returned as null, so callers see a single null case.
    if (pNode == 0) {

      return null;
    }

    Node2 node = new Node2(pNode);

    return node.isBad() ? null : node;
  }

  public boolean isBad() {

    return devmodeli.SitePin_isBad(
        m_cPtr
    );
  }

  /** A hidden pin is not shown unless hidden pins are shown. */
  public boolean isHidden() {

    return devmodeli.SitePin_isHidden(
        m_cPtr
    );
  }

  /** A filtered-out pin is left out of what the view may select. */
  public boolean isFilteredOut() {
    return devmodeli.SitePin_isFilteredOut(m_cPtr);
  }

  /** Whether another pin stands for this one (see getReplacement). */
  public boolean hasReplacement() {

    // Makes the same native call as getReplacement but only tests the result for zero, so no
    // wrapper is built.
    return devmodeli.SitePin_getReplacement(m_cPtr) != 0;
  }

  /** The pin that stands for this one, or null. */
  public SitePin getReplacement() {

    long pReplacement = devmodeli.SitePin_getReplacement(
        m_cPtr
    );

    // The replacement uses the one-argument constructor, so the new wrapper owns its native pin.
    return pReplacement != 0 ? new SitePin(pReplacement) : null;
  }

  public boolean isBelPin() {

    return devmodeli.SitePin_isBelPin(
        m_cPtr
    );
  }

  public BelElement getElement() {

    // Expects a site type pin to exist, since the result of getSiteTypePin is used without a null
    // check.
    return getSiteTypePin().getElement();
  }

  public ElementPin getElementPin() {

    long pElPin = devmodeli.SitePin_getElementPin(
        m_cPtr
    );

    if (pElPin != 0) {

      return new ElementPin(pElPin);
    }

    return null;
  }

  public BelPin getBelPin() {

    // Only bel pins get a BelPin, and for them the element pin is expected to be present; the bel
    // is built from a second Site wrapper for the same site.
    if (isBelPin()) {

      ElementPin epp = getElementPin();
      return new BelPin(getSite(),
        new Bel2(getSite(), epp.getElement()), epp);
    }

    return null;
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.SITE_PIN;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean multiline) {

    return "Site Pin: " + getName();
  }

  public boolean isSiteLocked() {

    return getSite().isLocked();
  }

  public boolean isSiteFixed() {

    return getSite().isFixed();
  }

  /**
   * Deletes this SitePin.
   */
  public void deleteCObject() {

    devmodeli.delete_SitePin(
        this.m_cPtr
    );
  }

  public Site getSiteIn(DeviceInfo2 pModel) {

    long pSite = devmodeli.SitePin_getSite(
        m_cPtr
    );

    return new Site(pSite, pModel);
  }

  /**
   * Unlike getSiteIn, this builds the Site without a device model.
   */
  public Site getSite() {

    long pSite = devmodeli.SitePin_getSite(
        m_cPtr
    );

    return new Site(pSite);
  }

  public Tile getTile() {

    return getSite().getTile();
  }

  public boolean isSiteBlocked() {

    return getSite().isBlocked();
  }

  public SitePinDef getSiteTypePin() {

    long pSiteTypePin =
        devmodeli.SitePin_getSiteTypePin(
            m_cPtr);

    // A zero pointer means the pin has no definition, and equals treats two such pins as matching
    // on this part.
    return pSiteTypePin != 0
        ? new SitePinDef(pSiteTypePin)
        : null;
  }

  public boolean setSitePin(Site site, SitePinDef pin) {

    return devmodeli.SitePin_setSitePin(
        m_cPtr,
        site.getCPtr(),
        pin.getCPtr());
  }

  public int getIndex() {

    return devmodeli.SitePin_getIndex(
        m_cPtr
    );
  }

  public boolean isTest() {

    return devmodeli.SitePin_isTest(
        m_cPtr
    );
  }

  /**
   * Input is checked before output, so a pin reporting both is IN. A pin reporting neither is
   * INOUT, and isBidir is not consulted.
   */
  public TerminalType getDirection() {

    if (devmodeli.SitePin_isInput(
            m_cPtr
        )) {

      return TerminalType.IN;
    }
    else if (devmodeli.SitePin_isOutput(
                  m_cPtr
              )) {

      return TerminalType.OUT;
    }
    else {

      return TerminalType.INOUT;
    }
  }

  public boolean isInput() {

    return devmodeli.SitePin_isInput(
        m_cPtr
        );
  }

  public boolean isOutput() {

    return devmodeli.SitePin_isOutput(
        m_cPtr
    );
  }

  public boolean isBidir() {

    return devmodeli.SitePin_isBidir(
        m_cPtr
    );
  }

  public boolean isClock() {

    return devmodeli.SitePin_isClock(
        m_cPtr
    );
  }

  /**
   * These three read from the site type pin definition rather than from the native pin itself.
   */
  public boolean isPartOfBus() {

    return getSiteTypePin().isPartOfBus();
  }

  public String getBusName() {

    return getSiteTypePin().getBusName();
  }

  public int getSpeedIdx() {

    return getSiteTypePin().getSpeedIdx();
  }

  public boolean isData() {

    return devmodeli.SitePin_isData(
        m_cPtr
    );
  }

  public TclSitePin createSitePin() {

    return new TclSitePin(
        devmodeli.SitePin_createSitePin(
            m_cPtr), true);
  }

  // Site pins that are bel pins hand out the bel pin's Tcl object.
  private TclAnyAccessor belPinDelegate =
        !isBad() && isBelPin() ? createBelPin() : null;

  /**
   * Each call allocates a new owned native bel pin object. The field initializer above calls it
   * once per SitePin, right after the superclass constructor, and only when the pin is not bad and
   * is a bel pin.
   */
  public ui.data.device.BelPin createBelPin() {

    return
        new ui.data.device.BelPin(
            devmodeli.SitePin_createBelPin(
                m_cPtr), true);
  }

  public String getDirectionName() {

    // Turns the result of getDirection into a display word, so a pin that reports both input and
    // output reads "Input".
    TerminalType direction = getDirection();


    if (direction == TerminalType.IN) {

      return "Input";
    }
    else if (direction == TerminalType.OUT) {

      return "Output";
    }
    else {

      return "Bidirectional";
    }
  }

  public InstTerm resolveNet(ConstraintsHandler pFloorplan, ArcSet arcSet) {

    // Hands this pin and the arc set unchanged to the floorplan handler, which resolves the net.
    return pFloorplan.getSitePinNet(
        this, arcSet
        );
  }

  @Override
  public boolean equals(Object obj) {

    if (!(obj instanceof SitePin)) {

      return false;
    }

    SitePin compare = (SitePin) obj;

    // Pins match when their sites are equal and their definitions are either both null or equal.
    boolean equal = compare.getSite().equals(getSite());

    if (equal) {

      SitePinDef ptype1 = compare.getSiteTypePin(),
          ptype2 = getSiteTypePin();

      equal = ptype1 == null && ptype2 == null ||
                (ptype1 != null && ptype2 != null && ptype1.equals(
                    ptype2));
    }

    return equal;
  }

  public int hashCode() {

    // Sums the site hash and the pin index; for example, a site hash of 100 and index 3 give 103.
    return getSite().hashCode() + getIndex();
  }

  @Override
  public String toString() {
    return getDescription2(true);
  }

  public int compareByName(SitePin other) {

    // Orders by name using the natural comparator from Strings.
    return Strings.getNaturalComparator().compare(getName(), other.getName());
  }

  @Override
  public long getCPtr2() {
    return super.getAbstrCPtr();
  }

  public long getProxyPtr() {

    // getSelf passes this proxy pointer, not m_cPtr, to the native Tcl lookup.
    return devmodeli.SitePin_getSitePinProxy(m_cPtr);
  }

  /* (non-Javadoc)
   * @see ui.data.common.TclAnyAccessor#getSelf()
   */
  public TclAny getSelf() {

    // Bel pins answer with the delegate's Tcl object. All other pins get a new TclAny that the
    // native side fills from the proxy pointer.
    if (belPinDelegate != null) {

      return belPinDelegate.getSelf();
    }

    TclAny self = new TclAny();

    devmodeli.getTclAnyForSitePin(
        getProxyPtr(),
        self.getCPtr()
    );

    return self;
  }

  public int compareTo(Object that) {

    // The cast is unchecked, so comparing with anything other than a SitePin throws
    // ClassCastException.
    return compareByName((SitePin)that);
  }

}
