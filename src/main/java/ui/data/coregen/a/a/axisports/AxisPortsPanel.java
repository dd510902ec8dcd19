/*
 * Shows the SI_AXIS ports in a table on this panel and, if the customizer has a page named Output,
 * the MI_AXIS ports in a second table there, then writes edits from both back to the model when
 * the customizer applies. onModelAdded indexes every bus interface by name, reloads each table
 * built so far from that index and caches each clock's current ASSOCIATED_BUSIF list. On apply,
 * syncAssociations saves categories and changed byte counts, gathers port names by clock from both
 * tables and rewrites a clock's list only when it differs from the cached one.
 */
package ui.data.coregen.a.a.axisports;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.PlanAhead;
import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceIterator;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.BusParameter;
import ui.data.coregen.editor.CustomizerPanel;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.data.coregen.axi.table.InterfacePort;
import ui.dlg.definition.base.CoregenLookup;
import ui.utils.swing.panel.HPanel;

public class AxisPortsPanel
     extends CustomWidgetPanel
  implements ParamWidgetHost
{


  /**
   * Order matters: the apply listener is registered and the inputs table built and loaded first,
   * while the outputs table is only added later on the event thread.
   */
  public
  AxisPortsPanel(HACGCJModel model,HACGCGuiCustomWidget config) {
    super(model,config);
    this.registerChangeListener();
    this.buildTables();
    this.addPages();
  }



  private AxisPortTable   inputsTable;
  /**
   * Stays null until createOutputsPanel runs; onModelAdded checks for that, but syncAssociations
   * expects it to be set.
   */
  private AxisPortTable   outputsTable;
  /**
   * Rebuilt on every onModelAdded and passed to both tables, which skip any port whose name has no
   * entry here.
   */
  private Map             modelsByName = new HashMap();
  /**
   * Clock name, taken as the text after the first dot of the interface name, mapped to the set of
   * names in its ASSOCIATED_BUSIF value as last read from the model; syncAssociations compares
   * against it.
   */
  private HashMap         clockAssociations = new HashMap();
  

  // get the Output panel from customizer panel and then add our custom panel to it
  private void addPages() {
    final JPanel panel = this.model.getPanel();
    // OutputPanelInit runs later on the event thread and adds the outputs table only if this panel
    // is a CustomizerPanel that has a page named Output.
    SwingUtilities.invokeLater(new OutputPanelInit(this, panel));
  }

  private void buildTables() {
    setLayout( new MigLayout( "wrap 1", "[fill, grow]" ));

    String tableTitle;
    String portNamesFormat;
    String namesParam;

    // Rows not named by NAME_SI_AXIS take this format, e.g. index 3 gives S03_AXIS.
    portNamesFormat = "S%02d_AXIS";
    namesParam = "SI_AXIS";
    tableTitle = "Inputs Slave Interfaces Table";
    inputsTable = new AxisPortTable("Inputs (Slave Interfaces)", this.model, namesParam, portNamesFormat, null);
    add(inputsTable);
    

    // outputsTable is still null here, so only the inputs table is loaded before the clock map is
    // built.
    onModelAdded(this.model);
}

  /**
   * Called from addPages in order to put the outputs table on the Output page
   * of the customizer panel.
   * @return newly created panel
   */
  final HPanel createOutputsPanel()  {

      HPanel myPanel = new HPanel();
      myPanel.setLayout(new MigLayout( "wrap 1", "[fill, grow]" ));
      // populate the rows list by reviewing the model data

      String tableTitle;
      String portNamesFormat;
      String namesParam;

      portNamesFormat = "M%02d_AXIS";
      namesParam = "MI_AXIS";
      tableTitle = "Outputs Slave Interfaces Table";
      outputsTable = new AxisPortTable("Outputs (Master Interfaces)", this.model, namesParam, portNamesFormat, null);
      myPanel.add(outputsTable);

      // Reloads both tables now that the outputs table exists, and rebuilds the clock map.
      onModelAdded(this.model);
      return myPanel;
  }



  //----- LISTEN FOR CHANGES -----

  @Override
  public void onModelAdded(HACGCJModel model) {
      modelsByName.clear();
      // Interfaces with the same name keep the last one seen.
      for ( BusInterface temp : (Iterable<BusInterface>) model.getCustomizer().getXciBom().getAllBusInterface() ) {
          modelsByName.put(temp.getName(), temp);
      }

      inputsTable.reloadFromModel(modelsByName);
      if ( outputsTable != null) { outputsTable.reloadFromModel(modelsByName);}
      rebuildClockMap();
  }


  private void
  registerChangeListener()  {
    // With no CustomizerPanel no ApplyListener is attached, so an apply never calls
    // syncAssociations.
    CustomizerPanel customizerPanel = this.getCustomizerPanel();
    if(customizerPanel == null) { 
      return; }
    customizerPanel.addStateListener(new ApplyListener(this));
  }



  /**
   * Writes the table edits back into the model: the categories, changed
   * TDATA_NUM_BYTES values and the ASSOCIATED_BUSIF list of each clock.
   */
  final void syncAssociations()
  {
      // Clock name to the port names assigned to it across both tables; ports with a null or empty
      // clock are left out, and the set collapses repeated names.
      HashMap<String,HashSet<String>> clkPinMap = new HashMap<>();

      for ( InterfacePort ipPort : (ArrayList<InterfacePort>)inputsTable.ports )
      {
          String clk = ipPort.group;
          if (clk != null && !clk.isEmpty()) {
              if (!clkPinMap.containsKey(clk))
              {
                  clkPinMap.put(clk, new HashSet<String>());
              }
              clkPinMap.get(clk).add( ipPort.getName() );
          }

          // Only changed TDATA_NUM_BYTES values are written; a port with a model but no such
          // parameter is skipped.
          if ( ipPort.model == null || ipPort.model.getBusParameter("TDATA_NUM_BYTES") == null || ipPort.numBytes.equals(ipPort.model.getBusParameter("TDATA_NUM_BYTES").getValue()) ) continue;
          inputsTable.setBusIfParam(ipPort.getName(), "TDATA_NUM_BYTES", ipPort.numBytes);

      }

      // process the InputsTable:
      inputsTable.saveCategories();

      // process this table
      for ( InterfacePort ipPort : (ArrayList<InterfacePort>)outputsTable.ports )
      {
          String clk = ipPort.group;
          if (clk != null && !clk.isEmpty()) {
              if (!clkPinMap.containsKey(clk))
              {
                  clkPinMap.put(clk, new HashSet<String>());
              }
              clkPinMap.get(clk).add( ipPort.getName() );
          }

          if ( ipPort.model == null || ipPort.model.getBusParameter("TDATA_NUM_BYTES") == null || ipPort.numBytes.equals(ipPort.model.getBusParameter("TDATA_NUM_BYTES").getValue()) ) continue;
          outputsTable.setBusIfParam(ipPort.getName(), "TDATA_NUM_BYTES", ipPort.numBytes);
      }

      // process the outputs table ...
      outputsTable.saveCategories();

      // Only clocks listed by the inputs table are visited, skipping its leading empty entry; a
      // listed clock that no port uses gets an empty list.
      for ( String clk : (ArrayList<String>)inputsTable.clockNames )
      {
          if ( clk.isEmpty()) continue;
          String clkPins = (clkPinMap.containsKey(clk)) ?
                  String.join(":", clkPinMap.get(clk) ) :
                  "";
          // get the clock association
          String oldClkPins = (clockAssociations.containsKey(clk)) ?
                  String.join(":", ((HashSet<String>)clockAssociations.get(clk)) ) :
                  "";
          // Both sides are joined with ':' and written only when they differ ignoring case, e.g.
          // S00_AXIS and M00_AXIS both on aclk0 give a two-name list that is written only if
          // aclk0's cached set joins to something else.
          if ( !oldClkPins.equalsIgnoreCase(clkPins) )
          {
          setBusifParam( clk, "ASSOCIATED_BUSIF", clkPins);
          }
      }
  }

  public void setBusifParam(String busName, String paramName, String value)
  {
      // For clock aclk0 the key is BUSIFPARAM_VALUE.aclk0.ASSOCIATED_BUSIF.
      String parmKey =  "BUSIFPARAM_VALUE" +
              "." + busName +
              "." + paramName;
      this.getModel().getCustomizer().setParamValue(parmKey, value);
  }


  /** Rebuilds the map from clock name to the bus interfaces associated with it. */
  private void
  rebuildClockMap()
  {
    // First pass keeps only interfaces whose bus definition the lookup finds and whose bus type
    // name is clock, reset or clockenable.
    BusInterfaceVector ifaces = new BusInterfaceVector();
    for(BusInterface iface : (Iterable<BusInterface>) this.getModel().getCustomizer().getXciBom().getAllBusInterface()) {
      boolean isClockInterface = false;
      // only interfaces found by the coregen lookup are considered
      if ( null != CoregenLookup.findInterfaceDef(PlanAhead.sharedInstance().getActiveProjectTab(), iface.getBusTypeVlnv().getKey()) )  {
          isClockInterface = iface.getBusTypeName().equals("clock") ||
               iface.getBusTypeName().equals("reset")||
               iface.getBusTypeName().equals("clockenable");
      }
      if(isClockInterface)
      ifaces.pushBack(iface);
    }
    this.clockAssociations.clear();

    BusInterface iface;
    BusInterfaceIterator ifaceIter = ifaces.createIterator();
    while(ifaceIter.hasNext()) {
      iface = ifaceIter.nextInterface();
      BusParameter parm =
        iface.getBusParameter(
          "ASSOCIATED_BUSIF");
      if(parm == null)
        continue;
      // With no dot, indexOf gives -1 and the whole name is the key; with one, e.g. core.aclk0,
      // the key is aclk0.
      int offset = iface.getName().indexOf('.',0);
      String clockName = iface.getName().substring(offset+1);
      // noc_clk is never cached, so syncAssociations compares it against an empty list.
      if(clockName.equals("noc_clk"))
        continue;
      String   associatedBusIfs = parm.getValue();
      // An empty value splits to one empty string, so the set joins back to "" and matches a clock
      // with no ports.
      String[] parts = associatedBusIfs.split(":");
      // A later interface with the same clock name replaces the earlier set.
      this.clockAssociations.put(clockName,new HashSet());
      for(String part : parts) {
        ((HashSet) this.clockAssociations.get(clockName)).add(part); }
    }
  } // rebuildClockMap

}
