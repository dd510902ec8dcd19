/*
 * Holds one block design source as a table row: its name, its full path and whether it is the
 * active one. BdSourcePanel and BdSourcesWidget create these, and BdSourceTableModel reads them
 * and toggles the active flag.
 */
package ui.data.coregen.bdsources;

public class BdSource {

  private String m_name;
  private String location;
  private boolean active;

  public BdSource(String name, String location, boolean active) {
    this.m_name = name;
    this.location = location;
    this.active = active;
  }

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    this.m_name = name;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }
}
