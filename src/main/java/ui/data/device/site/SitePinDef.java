/*
 * Wraps a native site type pin definition, passing m_cPtr to static devmodeli calls for name, bus,
 * index, speed and direction data. Returned pointers are wrapped in BelElement and SiteType.
 * SitePin reads its bus and speed data through this class, and instances sort by name.
 */
package ui.data.device.site;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.TerminalType;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.devmodeli;
import ui.data.device.bel.BelElement;
import ui.utils.Strings;

/**
 * Definition of a pin of a site type.
 */
public class SitePinDef extends NativeObject
                        implements Comparable, Selectable, TclAnyAccessor {

  /**
   * Built on NativeObject with no ownership flag, unlike SitePin, and no delete method is defined
   * here.
   */
  public SitePinDef(long cptr) {
    
    super(cptr);
  }

  public String getName() {

    return devmodeli.SitePinDef_getName(
        m_cPtr
    );
  }

  public String getBusName() {

    return devmodeli.SitePinDef_getBusName(
        m_cPtr
    );
  }

  @Override
  public String formatName(Object self) {
    return getName();
  }

  @Override
  public ResourceItem getKind() {
    return ObjectType.SITE_PIN_DEF;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  @Override
  public String getDescription2(boolean multiline) {

    // Uses the same "Site Pin: " label as SitePin and ignores multiline.
    return "Site Pin: " + getName();
  }

  public int getPinIndex() {

    return devmodeli.SitePinDef_getPinIndex(
        m_cPtr
    );
  }

  public boolean isInput() {

    return devmodeli.SitePinDef_isInput(
        m_cPtr
    );
  }

  public boolean isOutput() {

    return devmodeli.SitePinDef_isOutput(
        m_cPtr
    );
  }

  public boolean isBidir() {

    return devmodeli.SitePinDef_isBidir(
        m_cPtr
    );
  }

  public boolean isPartOfBus() {

    return devmodeli.SitePinDef_isPartOfBus(
        m_cPtr
    );
  }

  public int getSpeedIdx() {

    return devmodeli.SitePinDef_getSpeedIdx(
        m_cPtr
    );
  }

  public int getIndexInBus() {

    return devmodeli.SitePinDef_getIndexInBus(
        m_cPtr
    );
  }

  /**
   * Uses the same order as SitePin.getDirection: input wins over output, and a definition
   * reporting neither becomes INOUT.
   */
  public TerminalType getDirection() {

    if (devmodeli.SitePinDef_isInput(
            m_cPtr
        )) {

      return TerminalType.IN;
    }
    else if (devmodeli.SitePinDef_isOutput(
                  m_cPtr
              )) {

      return TerminalType.OUT;
    }
    else {

      return TerminalType.INOUT;
    }
  }

  public String getDirectionName() {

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

  public BelElement getElement() {

    return new BelElement(
        devmodeli.SitePinDef_getElement(
            m_cPtr
        )
    );
  }

  public SiteType getSiteType() {

    return new SiteType(
        devmodeli.SitePinDef_getSiteType(
            m_cPtr
        )
    );
  }

  public int compareByName(SitePinDef sitepin) {

    return Strings.getNaturalComparator().compare(getName(), sitepin.getName());
  }

  /*
   * (non-Javadoc)
   * @see ui.data.common.TclAnyAccessor#getSelf()
   */
  @Override
  public TclAny getSelf() {

    // The native call fills the new TclAny in place from this definition's pointer.
    TclAny self = new TclAny();

    devmodeli.getTclAnyForSitePinDef(
        getCPtr(),
        self.getCPtr()
        );

    return self;
  }

  public int compareTo(Object that) {

    // Throws ClassCastException when given anything other than a SitePinDef.
    return compareByName((SitePinDef)that);
  }
}
