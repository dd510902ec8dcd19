/*
 * Groups one repository with the IPs and interfaces it brought, plus a list of extras, for the
 * add-repository summary dialog and its tree. The constructor and setters store the given
 * references as they are, without copying, and no field is checked for null.
 */
package ui.dlg.common;

import java.util.ArrayList;

import ui.data.coregen.IPRepository;
import ui.data.coregen.IpDataVector;
import ui.data.coregen.RepoBusDefVector;

public class RepositoryEntry {
  
  private IPRepository repository;
  private IpDataVector ips;
  private RepoBusDefVector interfaces;
  private ArrayList extras;

  public RepositoryEntry(final IPRepository repository, final IpDataVector ips, final RepoBusDefVector interfaces, ArrayList extras) {
    this.repository = repository;
    this.ips = ips;
    this.interfaces = interfaces;
    this.extras = extras;
  }

  public IPRepository getRepository() {
    return repository;
  }

  public void setRepository(final IPRepository repository) {
    this.repository = repository;
  }

  /**
   * AddRepositoryDialog calls size() on and iterates the IPs and interfaces, so neither may be
   * null when an entry is shown.
   */
  public IpDataVector getIps() {
    return ips;
  }

  public void setIps(final IpDataVector ips) {
    this.ips = ips;
  }

  public RepoBusDefVector getInterfaces() {
    return interfaces;
  }

  public void setInterfaces(final RepoBusDefVector interfaces) {
    this.interfaces = interfaces;
  }

  public ArrayList getExtras() {
    return extras;
  }

  public void setExtras(final ArrayList extras) {
    this.extras = extras;
  }
}
