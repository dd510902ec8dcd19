/*
 * Immutable holder of one vendor name, returned unchanged.
 */
package ui.data.device;

/**
 * The vendor of a device family, as the part database names it.
 */
public class Vendor {

  private final String m_name;

  public Vendor(String name) {
    m_name = name;
  }

  public String getVendorName() {
    return m_name;
  }
}
