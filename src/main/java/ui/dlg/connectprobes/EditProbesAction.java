/*
 * Toolbar action that lets the user pick new nets for the selected probe channels. With no channel
 * selected it only shows a tip. Otherwise it opens ChooseNetsDialog preloaded with the nets now
 * assigned to those rows, and on OK it assigns the chosen nets to the channels in order. The
 * toolbar, the probe count and the owner's OK button are refreshed afterwards whether or not
 * anything changed.
 */
package ui.dlg.connectprobes;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;

import ui.data.ahier.AHNet;
import ui.data.chipscope.DebugChannel;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.tip.TipHelper;

class EditProbesAction extends AbstractAction {
   public void actionPerformed(ActionEvent e) {
      List channels = this.owner.probeTable.getSelectedChannels();
      if (channels.isEmpty()) {
         TipHelper.showTip(this.owner.m_toolBar.getButton("eco.add_probe"), "Select channels to add new probes.", ResourceStrings.ConnectProbesDialog_SELECT_CHANNELS_TO_ADD_NEW_PROBES);
      } else {
         List proposedNets = new ArrayList();
         Map probeMap = this.owner.probeTable.getProbeMap();

         for (int selectedRow : this.owner.probeTable.getSelectedRows()) {
            DebugChannel selectedChannel = this.owner.probeTable.getChannelAt(selectedRow);
            // Rows without a channel, and channels with no probe yet, add nothing, so the
            // preloaded list can be shorter than the number of channels.
            AHNet selectedNet = selectedChannel != null ? (AHNet)probeMap.get(selectedChannel) : null;
            if (selectedNet != null) {
               proposedNets.add(selectedNet);
            }
         }

         ChooseNetsDialog dlg = new ChooseNetsDialog(this.owner, this.owner.probeTable.getSelectedChannels().size(), proposedNets);
         dlg.showDialog();
         // The dialog asks for exactly as many nets as there are selected channels. Assignment
         // also requires at least that many, then pairs the i-th channel with the i-th net.
         if (dlg.isOK() && dlg.collectSelectedNets().size() >= channels.size()) {
            for(int i = 0; i < channels.size(); ++i) {
               this.owner.probeTable.assignProbe((DebugChannel)channels.get(i), (AHNet)dlg.collectSelectedNets().get(i));
            }
         }

         this.owner.updateToolBar();
         this.owner.probeCountLabel.update();
         // The owner can confirm only while at least one probe is assigned.
         this.owner.getOkButton().setEnabled(!this.owner.probeTable.getProbeMap().isEmpty());
      }
   }

   EditProbesAction(ConnectProbesDialog owner) {
      super();
      this.owner = owner;
      this.putValue("ActionCommandKey", "eco.add_probe");
      this.putValue("SmallIcon", HIcon.EDIT.getSmallIcon());
      this.putValue("SwingLargeIconKey", HIcon.EDIT.getIcon());
      this.putValue("ShortDescription", "Edit Probes");
      this.putValue("LongDescription", HResourceUtils.getDescription(ResourceStrings.ConnectProbesDialog_EDIT_PROBES));
      // Before the probe table exists the action starts enabled; otherwise it is enabled when some
      // selected row has an editable column 1.
      this.setEnabled(owner.probeTable == null || Arrays.stream(owner.probeTable.getSelectedRows()).filter((row) -> {
         return owner.probeTable.isCellEditable(row, 1);
      }).findAny().isPresent());
   }

   final ConnectProbesDialog owner;
}
