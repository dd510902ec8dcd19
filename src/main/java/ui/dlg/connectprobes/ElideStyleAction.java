/*
 * Menu action that sets how the probe table elides long text to one fixed ElideStyle, with its
 * name and description taken from the given label and resource.
 */
package ui.dlg.connectprobes;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.resource.HResource;
import ui.resource.utils.HResourceUtils;
import ui.utils.ElideStyle;

class ElideStyleAction extends AbstractAction {
   public void actionPerformed(ActionEvent e) {
      // Only the stored style is applied; offering another style takes another instance of this
      // action.
      this.owner.probeTable.setElideStyle(this.elideStyle);
   }

   public ElideStyleAction(ConnectProbesDialog owner, HResource resource, String name, ElideStyle style) {
      super();
      this.owner = owner;
      this.elideStyle = style;
      this.putValue("Name", name);
      this.putValue("ActionCommandKey", "ClipText");
      this.putValue("LongDescription", HResourceUtils.getDescription(resource));
   }

   private ElideStyle elideStyle;
   final ConnectProbesDialog owner;
}
