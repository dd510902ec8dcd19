/*
 * Supplies the popup content listing memory ports; each getComponent call builds a new scrolling
 * list from a copy of the ports.
 */
package ui.dlg.signalprops;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;

import ui.utils.jide.popup.DelayInfo;

class MigPortsView implements DelayInfo {

   final List ports;
   final AutoplacePortsPage page;

   MigPortsView(AutoplacePortsPage p, List migPorts) {
      this.page = p;
      this.ports = migPorts;
   }

   public String getTitle() {
      return "MIG Ports";
   }

   public Component getComponent() {
      JList list = new JList(new Vector(ports));
      return new JScrollPane(list);
   }

}
