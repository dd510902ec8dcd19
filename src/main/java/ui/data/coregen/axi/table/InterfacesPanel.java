/*
 * Custom widget panel that shows an inputs table of slave AXI stream interfaces and an outputs
 * table of master ones. The constructor hooks a validation listener, builds the inputs table and
 * queues OutputPaneLoader, which later builds the outputs table on the customizer's Output page.
 * onModelAdded rebuilds a name-to-bus-interface map from the model and reloads each table that
 * exists. When the customizer accepts a state, syncPortAttributes writes any edited category or
 * data width back to the bus interface parameters.
 */
package ui.data.coregen.axi.table;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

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
import ui.dlg.definition.base.CoregenLookup;
import ui.resource.ResourceStrings;
import ui.utils.swing.panel.HPanel;

public class InterfacesPanel extends CustomWidgetPanel implements ParamWidgetHost {
   private InterfaceTablePanel inputsTable;
   private InterfaceTablePanel outputsTable;
   /**
    * Maps each bus interface name to its BusInterface; rebuilt from scratch on every onModelAdded.
    */
   private Map portsByName;
   /**
    * Maps the short name of a clock, reset or clock-enable interface to the set of interface names
    * it is associated with.
    */
   private HashMap busInterfaces;

   public InterfacesPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
      super(model, widget);
      this.portsByName = new HashMap();
      this.busInterfaces = new HashMap();
      // If no customizer panel is found, no listener is added and table edits are never written
      // back.
      this.hookModelListener();
      this.buildInputsTable();
      this.addPages();
   }

   private void addPages() {
      JPanel panel = this.model.getPanel();
      // Deferred with invokeLater, so the outputs table stays null until the loader runs;
      // onModelAdded checks for that.
      SwingUtilities.invokeLater(new OutputPaneLoader(this, panel));
   }

   private void buildInputsTable() {
      this.setLayout(new MigLayout("wrap 1", "[fill, grow]"));
      // In this format pattern %02d pads the index to two digits, so index 3 gives S03_AXIS.
      String namePattern = "S%02d_AXIS";
      String interfacePrefix = "SI_AXIS";
      String tableName = "Inputs Slave Interfaces Table";
      this.inputsTable = new InterfaceTablePanel("Inputs (Slave Interfaces)", this.model, interfacePrefix, namePattern, ResourceStrings.AxiMathEngineWidget_INPUTS_SLAVE_INTERFACES_TABLE);
      this.add(this.inputsTable);
      // Fills the inputs table as soon as it exists; the outputs table is still null at this
      // point.
      this.onModelAdded(this.model);
   }

   final HPanel buildOutputsTable() {
      HPanel outputsPanel = new HPanel();
      outputsPanel.setLayout(new MigLayout("wrap 1", "[fill, grow]"));
      String namePattern = "M%02d_AXIS";
      String interfacePrefix = "MI_AXIS";
      String tableName = "Outputs Slave Interfaces Table";
      this.outputsTable = new InterfaceTablePanel("Outputs (Master Interfaces)", this.model, interfacePrefix, namePattern, ResourceStrings.AxiMathEngineWidget_OUTPUTS_SLAVE_INTERFACES_TABLE);
      outputsPanel.add(this.outputsTable);
      // Runs again once the outputs table exists, so both tables get loaded.
      this.onModelAdded(this.model);
      return outputsPanel;
   }

   @Override
   public void onModelAdded(HACGCJModel model) {
      // Cleared before refilling so interfaces gone from the model do not linger; with duplicate
      // names the last one wins.
      this.portsByName.clear();
      Iterator iterator = model.getCustomizer().getXciBom().getAllBusInterface().iterator();

      while(iterator.hasNext()) {
         BusInterface busInterface = (BusInterface)iterator.next();
         this.portsByName.put(busInterface.getName(), busInterface);
      }

      this.inputsTable.loadPorts(this.portsByName);
      if(this.outputsTable != null) {
         this.outputsTable.loadPorts(this.portsByName);
      }

   }

   private void hookModelListener() {
      CustomizerPanel customizerPanel = this.getCustomizerPanel();
      if(customizerPanel == null) {
         return;
      }

      customizerPanel.addStateListener(new ValidationListener(this));
   }

   // Writes edited category and data width of each port back to its bus interface parameters
   final void syncPortAttributes() {
      HashMap portsByGroup = new HashMap();
      Iterator iterator = this.inputsTable.ports.iterator();

      while(iterator.hasNext()) {
         InterfacePort port = (InterfacePort)iterator.next();
         String group = port.group;
         // Ports with a null or empty group are not grouped.
         if(group != null && !group.isEmpty()) {
            if(!portsByGroup.containsKey(group)) {
               portsByGroup.put(group, new HashSet());
            }

            ((Set)portsByGroup.get(group)).add(port.getName());
         }

         if(port.model != null && !port.category.equals(port.model.getBusParameter("CATEGORY").getValue())) {
            this.inputsTable.setBusIfParam(port.getName(), "CATEGORY", port.category);
         }

         if(port.model != null && !port.numBytes.equals(port.model.getBusParameter("TDATA_NUM_BYTES").getValue())) {
            this.inputsTable.setBusIfParam(port.getName(), "TDATA_NUM_BYTES", port.numBytes);
         }
      }

      iterator = this.outputsTable.ports.iterator();

      while(iterator.hasNext()) {
         InterfacePort port = (InterfacePort)iterator.next();
         String group = port.group;
         if(group != null && !group.isEmpty()) {
            if(!portsByGroup.containsKey(group)) {
               portsByGroup.put(group, new HashSet());
            }

            ((Set)portsByGroup.get(group)).add(port.getName());
         }

         if(port.model != null && !port.category.equals(port.model.getBusParameter("CATEGORY").getValue())) {
            this.outputsTable.setBusIfParam(port.getName(), "CATEGORY", port.category);
         }

         if(port.model != null && !port.numBytes.equals(port.model.getBusParameter("TDATA_NUM_BYTES").getValue())) {
            this.outputsTable.setBusIfParam(port.getName(), "TDATA_NUM_BYTES", port.numBytes);
         }
      }

   }

   /**
    * The parameter key is built from the interface and parameter names; for example S00_AXIS and
    * CATEGORY give BUSIFPARAM_VALUE.S00_AXIS.CATEGORY.
    */
   public void setBusParam(String interfaceName, String paramName, String value) {
      this.getModel().getCustomizer().setParamValue("BUSIFPARAM_VALUE." + interfaceName + "." + paramName, value);
   }

   /**
    * First pass keeps clock, reset and clock-enable interfaces; second pass records, for each of
    * them that has ASSOCIATED_BUSIF, the names that parameter lists.
    */
   private void buildBusInterfaceMap() {
      BusInterfaceVector clockInterfaces = new BusInterfaceVector();
      Iterator iterator = this.getModel().getCustomizer().getXciBom().getAllBusInterface().iterator();

      while(iterator.hasNext()) {
         BusInterface busInterface = (BusInterface)iterator.next();
         Boolean isClockType = Boolean.valueOf(false);
         // The bus type name is checked only when its interface definition is found in the active
         // project; otherwise the interface is not treated as a clock type.
         if(CoregenLookup.findInterfaceDef(PlanAhead.sharedInstance().getActiveProjectTab(), busInterface.getBusTypeVlnv().getKey()) != null) {
            isClockType = Boolean.valueOf(busInterface.getBusTypeName().equals("clock") || busInterface.getBusTypeName().equals("reset") || busInterface.getBusTypeName().equals("clockenable"));
         }

         if(isClockType.booleanValue()) {
            clockInterfaces.pushBack(busInterface);
         }
      }

      this.busInterfaces.clear();
      BusInterfaceIterator interfaceIterator = clockInterfaces.createIterator();

      while(interfaceIterator.hasNext()) {
         BusInterface busInterface = interfaceIterator.nextInterface();
         BusParameter associated = busInterface.getBusParameter("ASSOCIATED_BUSIF");
         if(associated == null) {
            continue;
         }

         // 46 is the character code of '.', so the short name is what follows the first dot, e.g.
         // "core.aclk" gives "aclk"; with no dot, -1 + 1 = 0 keeps the whole name.
         int dotIndex = busInterface.getName().indexOf(46, 0);
         String shortName = busInterface.getName().substring(dotIndex + 1);
         if(shortName.equals("noc_clk")) {
            continue;
         }

         // The value is colon-separated, e.g. "S00_AXIS:M00_AXIS" adds two names; a later
         // interface with the same short name replaces the earlier set.
         String[] associatedNames = associated.getValue().split(":");
         this.busInterfaces.put(shortName, new HashSet());

         for(String associatedName : associatedNames) {
            ((Set)this.busInterfaces.get(shortName)).add(associatedName);
         }
      }

   }
}
