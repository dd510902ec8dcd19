/*
 * Toolbar action that moves the nets of the selected probe channels down the table. It runs only
 * when every selected channel has an edited probe; otherwise it shows a tip on the pressed button.
 * After the shift it reselects the same channels and refreshes the probe count and the owner's OK
 * button.
 */
package ui.dlg.connectprobes;

import com.jidesoft.grid.Row;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;

import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.tip.TipHelper;

class MoveProbesDownAction extends AbstractAction {
   public void actionPerformed(ActionEvent e) {
      List selectedChannels = this.owner.probeTable.getSelectedChannels();
      if (!this.owner.probeTable.isAllEdited(selectedChannels)) {
         // The tip needs a button to anchor to, so other event sources get no feedback.
         if (e.getSource() instanceof AbstractButton) {
            TipHelper.showTip((AbstractButton)e.getSource(), "Select edited probes to move", ResourceStrings.ConnectProbesDialog_SELECT_EDITED_PROBES_TO_MOVE);
         }

      } else {
         this.owner.probeTable.getProbeModel().shiftNetsDown(selectedChannels);
         // Rows are looked up again from the channels, so the selection still matches those
         // channels after the model change.
         Row[] newSelection = this.owner.probeTable.getRowsFor(selectedChannels);
         this.owner.probeTable.setSelectedRows(newSelection);
         this.owner.probeCountLabel.update();
         this.owner.getOkButton().setEnabled(!this.owner.probeTable.getProbeMap().isEmpty());
      }
   }

   MoveProbesDownAction(ConnectProbesDialog owner) {
      super();
      this.owner = owner;
      this.putValue("ActionCommandKey", "eco.remove_probe");
      this.putValue("SmallIcon", HIcon.MOVEDOWN.getSmallIcon());
      this.putValue("SwingLargeIconKey", HIcon.MOVEDOWN.getIcon());
      this.putValue("ShortDescription", "Move Probes Down");
      this.putValue("LongDescription", HResourceUtils.getDescription(ResourceStrings.ConnectProbesDialog_MOVE_PROBES_DOWN));
   }

   final ConnectProbesDialog owner;
}
