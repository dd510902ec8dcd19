package ui.dlg.find;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Purpose:
 * Updates the visibility of checkboxes within the dialog as well as
 * the current find option that is being displayed in the panel to the
 * right.
 */
class VisibilityUpdateListener implements ActionListener {

    final FinderDialog owner;

    VisibilityUpdateListener(FinderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.hierarchicalCheckBox != null) {
            boolean hierSupported = owner.isHierarchicalSupported();
            owner.hierarchicalCheckBox.setVisible(hierSupported);
            // The checkbox stays disabled while an applied objects search is in effect, matching
            // setHierarchicalEnabled(false) after browsing.
            owner.hierarchicalCheckBox.setEnabled(owner.ofObjectsField != null && !owner.ofObjectsField.isSearchDone());
        }

        if (owner.uniqueNetsCheckBox != null) {
            owner.uniqueNetsCheckBox.setVisible(owner.isNetType());
        }
        // Runs after the checkbox updates so the shown panel follows the newly selected type.
        owner.showSelectedType();
    }

}
