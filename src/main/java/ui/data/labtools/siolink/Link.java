package ui.data.labtools.siolink;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.TclCommandRunningException;
import ui.data.common.Attr;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LinkKey;
import ui.data.labtools.ltsiodatai;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TriState;
import ui.views.objects.PropertyListProvider;

/**
 * A class that represents a serial IO link. 
 */

public class Link extends SioParamObj implements Selectable, TclAnyAccessor {
    /**
     * Parameter key whose value is the link's name. It is public and not final, so reassigning it
     * changes every name lookup.
     */
    public static String DESCRIPTION="DESCRIPTION";
    /**
     * Status text meaning there is no link. getLinkState compares it ignoring case.
     */
    public static String NO_LINK="No Link";
    
    private long m_cPtr = 0;

    public Link(long cPtr){
       super(ltsiodatai.HWSioLink_SWIGUpcast(cPtr));
       m_cPtr = cPtr;
    }
      
    @Override
    public String getName() {
      // The name is the DESCRIPTION parameter, read with no existence check.
      return getDescription();
    }

    public String getDescription() {
      return ltsiodatai.HWSioLink_getParam(m_cPtr, DESCRIPTION);
    }

    public String getHandle() {
      return ltsiodatai.HWSioLink_getHandle(m_cPtr);
    }
    
    @Override
    public String formatName(Object obj) {
      return getName();
    }

    /**
     * Returns the string used to label the link
     * @return the label string
     */
    public String getDisplayLabel() {
      // For name "L0", TX "A" and RX "B" the label is "L0 (A, B)". With only RX it is "L0 (B)",
      // with only TX it is "L0 (A)", and with neither it is just "L0".
      String name = getName();
      LinkSubgroup tx = getTx();
      DeviceRef rx = getRx();
      if ( rx != null || tx != null) {
        name +=" (";
        name += tx != null ? tx.getName() : "";
        name += (rx != null ?
            (tx != null ? ", " : "") + rx.getName()
         : "");
        name +=")";
      }
      return name;
    }

    @Override
    public ResourceItem getKind() {
      return ObjectType.HW_SIO_LINK;
    }
    
    @Override
    public String getTypeName() {
      return getKind().getName();
    }
    
    @Override
    public String getDescription2(boolean detail) {
      return getTypeName();
    }
    
    @Override
    public String toString() {
      return getName();
    }
    
    @Override
    public TclAny getSelf() {
      TclAny res = new TclAny();
      ltsiodatai.getTclAnyForHWLink(this.getCPtr(), res.getCPtr());
      return res;
    }
    
    /**
     * Get the receive endpoint, or null if there is none
     */
    public DeviceRef getRx() {
        // A 0 pointer from native means there is no endpoint, so this returns null.
        long cPtr = ltsiodatai.HWSioLink_getRX(getCPtr());
        return (cPtr != 0) ? new DeviceRef(cPtr) : null;
    }

    /**
     * Get the transmit endpoint, or null if there is none
     */
    public LinkSubgroup getTx() {
        long cPtr = ltsiodatai.HWSioLink_getTX(getCPtr());
        return (cPtr != 0) ? new LinkSubgroup(cPtr) : null;
    }

    /**
     * The key of the transmit side, or null when the link has no transmit endpoint.
     */
    public LinkKey getSourceKey() {
        return getTx() != null ? getTx().getSettings() : null;
    }

    /**
     * The key of the receive side, or null when the link has no receive endpoint.
     */
    public LinkKey getDeviceKey() {
        return getRx() != null ? getRx().getServer() : null;
    }

    /**
     * Get the collection group that contains the link, or null if there is none
     */
    public LinkGroup getLinkGroup() {
      long cPtr = ltsiodatai.HWSioLink_getLinkGroup(getCPtr());
      return (cPtr != 0) ? new LinkGroup(cPtr) : null;
    }

    public boolean hasParam(String paramName) {
        return ltsiodatai.HWSioLink_paramExists(m_cPtr, paramName);
    }

    /**
     * The names of the link's properties; the native call fills the temporary vector, which is
     * then copied out as a Java list.
     */
    public ArrayList getPropertyNames() {
        StringVector names = new StringVector();
        ltsiodatai.HWSioLink_getPropertyNames(m_cPtr, names.getCPtr());
        return names.toList();
    }

    public String getParam(String paramName) {
      // An invalid or unknown name yields "", never null.
      String str = Strings.isValid(paramName) && hasParam(paramName) ? ltsiodatai.HWSioLink_getParam(m_cPtr, paramName) : "";
        
      // With auto refresh on, every read registers the name for refresh, even a read of a missing
      // parameter.
      if (HSystem.isSioAutoRefresh())
        addPropertyToRefresh(paramName);
      
      return str;
    }

    /**
     * Get the link status, with the first letter of each word capitalized.
     */
    public String getStatus() {
        // Reads the property name first, then its value, so an absent parameter gives "".
        String st = getParam(getLinkStatus());
        st = Strings.capitalizeFirstLetterOfEachWord(st.toLowerCase());
        return st;
    }

    /**
     * Return if a parameter is enabled
     * @param pModel
     * @param pName
     * @return
     */
    public boolean isParamEnabled(PropertyListProvider pModel, String pName) {
      // A TclCommandRunningException is swallowed and treated like a missing attribute, so the
      // result is false.
      Attr pVal = null;
      try {
        pVal = pModel.getModel().getPropertyValue(this, pName);
      } catch (TclCommandRunningException e) {}

      if (pVal == null) return false;
      
      // BOOLEAN uses its value. ENUM and STRING must equal "1" exactly. HEX counts when the text
      // ends in "1", e.g. "0x1" or "11". Any other type is false.
      if (pVal.getAttrType()== Attr.BOOLEAN)
        return pVal.getBoolVal();
      else if (pVal.getAttrType() == Attr.ENUM)
        return pVal.getEnumVal().equals("1");
      else if (pVal.getAttrType() == Attr.STRING)
        return pVal.getStringVal().equals("1");
      else if (pVal.getAttrType() == Attr.HEX)
        return pVal.getHexVal().endsWith("1");
      
      return false;
    }
    
    /* error count is a hex string; 0 when it cannot be parsed */
    public long getErrorCount() {
        long val = 0;
        try {
            // Parsed in base 16, so "1F" gives 31. Empty, malformed or out-of-range text such as
            // "FFFFFFFFFFFFFFFF" throws, which yields 0.
            val = Long.parseLong(getParam(this.getErrorCountProperty()), 16);
        } catch (NumberFormatException e) {
            val = 0;
        }
        return val;
    }

    public boolean isLegacy() {
        return false;
    }

    /** True when the engine does not let the link's settings be changed. */
    public boolean isReadOnly() {
        return ltsiodatai.HWSioLink_isReadOnly(m_cPtr);
    }

    public boolean isEnabled() {
        return ltsiodatai.HWSioLink_isEnabled(m_cPtr);
    }

    public boolean needsReset() {
        return ltsiodatai.HWSioLink_needsReset(m_cPtr);
    }

    public boolean isDisconnected() {
        return ltsiodatai.HWSioLink_isDisconnected(m_cPtr);
    }

    public String getLinkStatus() {
        return ltsiodatai.HWSioLink_getPropertyLinkStatus(m_cPtr);
    }
    
    public String getTxPattern() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXPattern(m_cPtr);
    }

    public String getRxPattern() {
        return ltsiodatai.HWSioLink_getPropertyLinkRXPattern(m_cPtr);
    }
    
    public String getTxPreCursor() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXPreCursor(m_cPtr);
    }
    
    public String getTxPreCursor2() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXPreCursor2(m_cPtr);
    }
    
    public String getTxPostCursor() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXPostCursor(m_cPtr);
    }
    
    public String getTxDiffSwing() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXDiffSwing(m_cPtr);
    }
    
    public String getTerminationVoltage() {
        return ltsiodatai.HWSioLink_getPropertyLinkTerminationVoltage(m_cPtr);
    }
    
    public String getTxUserClkFreq() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXUserClkFreq(m_cPtr);
    }
    
    public String getTxUserClk2Freq() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXUserClk2Freq(m_cPtr);
    }

    public String getRxUserClkFreq() {
        return ltsiodatai.HWSioLink_getPropertyLinkRXUserClkFreq(m_cPtr);
    }

    public String getRxUserClk2Freq() {
        return ltsiodatai.HWSioLink_getPropertyLinkRXUserClk2Freq(m_cPtr);
    }
    
    public String getBer() {
        return ltsiodatai.HWSioLink_getPropertyLinkBER(m_cPtr);
    }

    public String getBerPreFec() {
        return ltsiodatai.HWSioLink_getPropertyLinkBERPreFEC(m_cPtr);
    }

    public String getBerPostFec() {
        return ltsiodatai.HWSioLink_getPropertyLinkBERPostFEC(m_cPtr);
    }
    
    public String getBitCount() {
        return ltsiodatai.HWSioLink_getPropertyLinkBitCount(m_cPtr);
    }

    public String getErrorCountProperty() {
        return ltsiodatai.HWSioLink_getPropertyLinkErrorCount(m_cPtr);
    }

    public String getDfeEnabled() {
        return ltsiodatai.HWSioLink_getPropertyLinkDFEEnabled(m_cPtr);
    }
    
    public String getTxReset() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXReset(m_cPtr);
    }

    public String getRxReset() {
        return ltsiodatai.HWSioLink_getPropertyLinkRXReset(m_cPtr);
    }

    public String getBertReset() {
        return ltsiodatai.HWSioLink_getPropertyLinkBERTReset(m_cPtr);
    }

    public String getInjectError() {
        return ltsiodatai.HWSioLink_getPropertyLinkInjectError(m_cPtr);
    }
    
    public String getLoopback() {
        return ltsiodatai.HWSioLink_getPropertyLinkLoopback(m_cPtr);
    }
    
    public String getRxCommonMode() {
        return ltsiodatai.HWSioLink_getPropertyLinkRXCommonMode(m_cPtr);
    }

    public String getRxPolarityInvert() {
        return ltsiodatai.HWSioLink_getPropertyLinkRXPolarityInvert(m_cPtr);
    }
    
    public String getTxPolarityInvert() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXPolarityInvert(m_cPtr);
    }

    public String getTuneCtleExternal() {
        return ltsiodatai.HWSioLink_getPropertyLinkTuneCTLEExternal(m_cPtr);
    }

    public String getTuneCtleInternal() {
        return ltsiodatai.HWSioLink_getPropertyLinkTuneCTLEInternal(m_cPtr);
    }
    
    public String getRxFecReset() {
        return ltsiodatai.HWSioLink_getPropertyLinkRXFECReset(m_cPtr);
    }

    public String getTxFecReset() {
        return ltsiodatai.HWSioLink_getPropertyLinkTXFECReset(m_cPtr);
    }

    /**
     * Checks the RX endpoint, then the TX endpoint of this link.
     * @return True if either endpoint reports true.
     */
    public boolean isBertCapable() {
      // Either endpoint is enough. RX is tested first, by its loopback state, then TX by
      // group-test activity.
      DeviceRef dev = getRx();
      if (dev != null){
        if (dev.isLoopbackEnabled())
          return true;
      }
      
      LinkSubgroup txSubgrp = getTx();
      if (txSubgrp!=null){
        if (txSubgrp.isGroupTestActive())
          return true;
      }
      
      return false;
    }

    /**
     * Checks if a BERT is running on the GT of the RX or the TX endpoint.
     * @return True if a BERT is running on either GT.
     */
    public boolean isBertRunning() {
      // Tests the GT behind the RX endpoint first, then the TX endpoint's group-test GT. Missing
      // endpoints or GTs are skipped.
      DeviceRef dev = getRx();
      LabtoolPlot gt = null;
      if (dev != null) {
        gt = dev.getGt();
        if (gt!= null) {
          if (gt.isBertRunning())
            return true;
        }
      }
      
      LinkSubgroup txSubgrp = getTx();
      if (txSubgrp != null) {
        gt = txSubgrp.getGroupTest();
        if (gt != null) {
          if (gt.isBertRunning())
          return true;
        }
      }
      
      return false;
    }
    
    /**
     * Checks the status of the link (enabled/disabled/partial)
     */
    public TriState getLinkState() {
      // An empty status, which is what a missing parameter gives, returns Partial. "No Link" in
      // any case returns False, and any other text returns True. Each getStatus() call reads the
      // native value again.
      if (getStatus().isEmpty())
        return TriState.Partial;
      else
        return getStatus().equalsIgnoreCase(NO_LINK) ? TriState.False : TriState.True; 
    }

    /**
     * Scan range vertical supported.
     */
    public boolean isScanVerticalSupported() {
      return ltsiodatai.HWSioLink_getIsScanVerticalRangeSupported(m_cPtr);
    }

    /**
     * Scan range horizontal supported.
     */
    public boolean isScanHorizontalSupported() {
      return ltsiodatai.HWSioLink_getIsScanHorizontalRangeSupported(m_cPtr);
    }
    
    /**
     * Returns list of supported parameter names for current link.
     * @return ArrayList of param names
     */
    public ArrayList getAvailableParams() {
      ArrayList<String> list = new ArrayList<String>();
      
      // The termination voltage needs an RX endpoint. Swing and the cursors need a TX endpoint.
      // Each is added only if the link has it, in the order voltage, diff swing, post-cursor,
      // pre-cursor.
      if (getRx()!=null) {
        String voltage = getTerminationVoltage();
        if (hasParam(voltage))
          list.add(voltage);
      }
        
      if (getTx()!=null) {
        String diffSwing = getTxDiffSwing();
        if (hasParam(diffSwing))
          list.add(diffSwing);
        String postCursor = getTxPostCursor();
        if (hasParam(postCursor))
          list.add(postCursor);
        String preCursor = getTxPreCursor();
        if (hasParam(preCursor))
          list.add(preCursor);
      }
      
      return list;
    }

  // get LabTools from the RX endpoint, else from the TX endpoint
  public HwTarget getLabTools() {
    // RX wins. TX is consulted only when RX is absent or yields null.
    HwTarget labTools = null;
    if (getRx() != null)
      labTools = getRx().getLabtool();

    if ((labTools == null) && (getTx() != null))
      labTools = getTx().getWrapper();

    return labTools;
  }

  public StringVector getSweepableParams() {
    StringVector paramList = new StringVector();
    // The native call fills paramList in place.
    ltsiodatai.HWSioLink_getXSDBSweepableParamList(m_cPtr, paramList.getCPtr());

    return paramList;
  }

  // get the controller of the RX connection
  public LinkKey getRxController() {
    // Returns null when there is no RX endpoint.
    LinkKey key = null;
    DeviceRef dev;
    if ((dev = getRx()) != null)
        key = dev.getServer();

    return key;
  }

  // get the controller of the TX connection
  public LinkKey getTxController() {
      // Returns null when there is no TX endpoint.
      LinkKey key = null;
      LinkSubgroup sub;
      if ((sub = getTx()) != null)
        key = sub.getSettings();

      return key;
  }
}
