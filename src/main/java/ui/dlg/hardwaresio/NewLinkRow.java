/*
 * Holds one pending link: a TX LinkSubgroup, an RX DeviceRef, an editable description and a
 * loopback flag that starts false. The description defaults to SioManager's next link name for the
 * row's position.
 */
package ui.dlg.hardwaresio;

import ui.data.labtools.siolink.DeviceRef;
import ui.data.labtools.siolink.LinkSubgroup;
import ui.data.labtools.siolink.SioManager;

/**
 * A row in the new links table
 */
public class NewLinkRow
{
  String m_description;

  private LinkSubgroup txGt;
  private DeviceRef rxGt;
  private boolean loopback;

  /**
   * Constructor
   */
  public NewLinkRow(int pos, LinkSubgroup txGt, DeviceRef rxGt)
  {
    this.txGt = txGt;
    this.rxGt = rxGt;

    m_description = SioManager.nextLinkName(pos);
    loopback = false;
  }

  //ACCESSORS
  public LinkSubgroup getTxGt()
  {
    return txGt;
  }

  public DeviceRef getRxGt()
  {
    return rxGt;
  }

  public String getDescription()
  {
    return m_description;
  }

  //MUTATORS
  void setDescription(String value)
  {
    m_description = value;
  }

  public boolean isLoopback()
  {
    return loopback;
  }

  public boolean isSelfLoop()
  {
    // True only when both ends are set, the RX end supports loopback and both ends refer to equal
    // GTs; the loopback flag plays no part.
    return (txGt != null) && (rxGt != null) && rxGt.isLoopbackSupported()
            && txGt.getGroupTest().equals(rxGt.getGt());
  }

  void setLoopback(boolean value)
  {
    loopback = value;
  }
}
