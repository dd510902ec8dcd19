/*
 * The block design box can be used only while "Copy sources" is checked; turning copy sources off
 * also clears the block design box, so the dialog then writes -use_bd_files.
 */
package ui.dlg.export;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

   class BlockDesignToggleListener implements ActionListener {

   final WriteProjectTclDialog owner;

   BlockDesignToggleListener(WriteProjectTclDialog dialog) {
      owner = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      owner.blockDesignBox.setEnabled(owner.copySourcesBox.isSelected());
      if (! owner.copySourcesBox.isSelected()) {
         owner.blockDesignBox.setSelected(false);
      }
   }
}
