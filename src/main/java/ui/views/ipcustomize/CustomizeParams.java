package ui.views.ipcustomize;

import java.util.List;

import ui.customizerjni.StringPairEntryVector;
import ui.jmodel.ConfigList;
import ui.jmodel.PairStrStrVector;

/** 
 * data used in multiple tasks 
 * when customizing process. They are passed between tasks.
 */
public class CustomizeParams {
  /**
   * Shared by the create, re-customize and apply tasks; each fills and reads only some fields.
   */
  public String ipName;
  public String internalName;
  public String family;
  public String m_version;
  public String displayName;
  // ip_ports_from_gui
  public PairStrStrVector inputPorts;
  // bus_if_from_gui
  public ConfigList inputBusMaps;
  //output_ports
  public PairStrStrVector outputPorts;
  //output_bus_if
  public ConfigList outputBusMaps;
  public StringPairEntryVector bundles;
  public String ipLocation;

  /**
   * Set by the task that registers the source file; left null when no module is found.
   */
  public List resultList;
}
