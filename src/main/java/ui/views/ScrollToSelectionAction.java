/*
 * Action behind the autoscroll link control: when the state computed below is set, it scrolls the
 * view's tree to the selection cursor or, failing that, to the first selected object that has a
 * tree node.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ActionBase;

class ScrollToSelectionAction
        extends ActionBase {
    final PhysicalHierarchyView owner;

    ScrollToSelectionAction(PhysicalHierarchyView view) {
        owner = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = HLookAndFeel.isSyntheticaLNF() ?
                owner.scrollAction.isSelected() : !owner.linkButton.isSelected();

        if (selected) {
            SelectionModel sel = owner.floorplan.getSelection();

            // There is nothing to scroll to when the selection is empty.
            if (sel.size2() == 0) {
                return;
            }

            Selectable cursor = sel.getCursor();

            if (owner.scrollTo(cursor)) {
                return;
            }

            // The cursor may be null or absent from this tree, so the remaining selected objects
            // are tried in order until one is found.
            for (Iterator i = sel.getSelectables().iterator(); i.hasNext(); ) {
                if (owner.scrollTo((Selectable) i.next())) {
                    return;
                }
            }
        }
    }
}
