/*
 * Label for the DDR size whose tooltip is worked out on each hover from the view's current high
 * address: a note when PsConfigUtils.parseMemoryGb gives more than 2, otherwise null, so no
 * tooltip shows.
 */
package ui.data.coregen.psconfig;

import java.awt.event.MouseEvent;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

class DdrSizeLabel extends HLabel {

	final DdrConfigView owner;
	
	DdrSizeLabel(DdrConfigView owner, String string, HResource object) {
		super(string, object);
		this.owner = owner;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
        if( PsConfigUtils.parseMemoryGb(owner.getHighAddress()) > 2) {
            return "<html>Please Note: In IPI address editor, high DDR is shown as <br/>32 GB due to 2^n address block constraint.</html>";
        }
        return null;
	}
}
