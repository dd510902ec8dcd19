/*
 * Preselects the only entry of the completion hint list.
 */
package ui.dlg.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectFirstItemListener implements PropertyChangeListener {

    final FolderCompletion aCompletion;

    SelectFirstItemListener(final FolderCompletion aCompletion) {
    	this.aCompletion = aCompletion;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Acts only when the list holds exactly one item and none is selected; with two or more
        // items the choice is left to the user.
        if (aCompletion.owner.popupList.getModel().getSize() > 0 
        		&& aCompletion.owner.popupList.getSelectedValue() == null
        		&& aCompletion.owner.popupList.getModel().getSize() == 1) {
            aCompletion.owner.popupList.setSelectedIndex(0);
        }
    }
}
