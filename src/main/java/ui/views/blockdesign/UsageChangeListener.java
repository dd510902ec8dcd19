/*
 * Forwards each action on the segment panel's usage combo to applyUsage, which writes any changed
 * usage to the design.
 */
package ui.views.blockdesign;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UsageChangeListener implements ActionListener {
	
	final AddressSegmentPropPanel owner;

    UsageChangeListener(AddressSegmentPropPanel argOwner) {
        owner = argOwner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.applyUsage();
    }
}
