/*
 * Tree node for one channel-bandwidth bin in the options tree: it builds a range label and a color
 * icon from the bin, and maps its checkbox onto the bin's show flag through isShown and setShown.
 */
package ui.views.noc;

import ui.frmwork.ChannelBandwidth;
import ui.utils.NumberUtils;
import ui.utils.swing.options.IconUtils;

public class ChannelBandwidthNode extends OptionTreeNode {
	
	String m_name;
	
	public ChannelBandwidthNode(NocOptionsView parentOwner, ChannelBandwidth bandwidth) {
		super(parentOwner,bandwidth,null);
		
		// Bounds are cast to int, so any fraction is dropped; a bin from 20 to 40 reads "20 - 40",
		// and one from 80 to positive infinity reads "> 80".
		m_name = Integer.toString((int)bandwidth.getFrom());
		if (NumberUtils.isPositiveInfinity(bandwidth.getTo())) {
			m_name = "> " + Integer.toString((int)bandwidth.getFrom());
		} else {
			m_name += " - " + Integer.toString((int)bandwidth.getTo());
		}
		icon = IconUtils.createColorIcon(bandwidth.getColor());
	}

	@Override
	public String getText() {
		return m_name;
	}

	public ChannelBandwidth getBandwidthDef() {
		return(ChannelBandwidth)getUserObject();
	}
	
	public boolean isShown() {
		return getBandwidthDef().getShow();
	}

	public void setShown(boolean shown) {
		getBandwidthDef().setShow(shown);
	}

}
