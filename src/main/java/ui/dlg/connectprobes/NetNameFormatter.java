/*
 * Gives NameSorter each item's name as its net's label in the netlist of the dialog that owns the
 * chooser. A null net yields a null name.
 */
package ui.dlg.connectprobes;

import ui.data.common.NameSorter;
import ui.data.netlist.Net;
import ui.frmwork.NamedItem;

class NetNameFormatter extends NameSorter
{
   NetNameFormatter(NetChooserList netChooser)
   {
      this.netChooser = netChooser;
   }

   protected String getNetName(Net net)
   {
      return (net == null? null : net.getLabel(netChooser.panel.dialog.view.getNetlist()));      
   }

   @Override
   protected String getElementName(NamedItem netItem)
   {
      return  getNetName((Net)netItem);      
   }

   /** net chooser whose netlist provides the labels */
   final NetChooserList netChooser;
}
