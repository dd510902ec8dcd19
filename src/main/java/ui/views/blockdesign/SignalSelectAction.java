/*
 * Action that looks up a block by its path, held in signalName, and makes that block the design's
 * selection.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;

import ui.data.model.Block;
import ui.views.BannerAction;

class SignalSelectAction extends BannerAction {
    final BlockDesignWindow design;
    final String signalName;

        SignalSelectAction(BlockDesignWindow design, String signalName) {
            this.design = design;
            this.signalName=signalName;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The name is used as a block path. If no block is found, the selection is left
            // unchanged.
            Block block = design.getDesign().getDesignSource().getBlockByPath(signalName);
            if(block!=null) {
                // This action is passed as the source of the selection change.
                design.getDesign().getSelection().setSelection(block,this);
            }
        }

        @Override
        public boolean isEnabled() {
            // Always enabled, whatever the superclass decides.
            return true;
        }
    }
