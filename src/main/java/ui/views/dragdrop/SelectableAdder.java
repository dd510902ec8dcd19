package ui.views.dragdrop;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.views.ViewContext2;

/**
 * Opens each of the given selectables in the active project tab
 *
 */
class SelectableAdder implements Runnable {

    final ArrayList selectables;
    final ViewContext2 activeTab;
    final SelectQuadAction owner;

    /**
     * Create a SelectableAdder
     */
    SelectableAdder( SelectQuadAction owner, ArrayList selectables, ViewContext2 activeTab ) {
        this.owner = owner;
        this.selectables = selectables;
        this.activeTab = activeTab;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The raw list is cast unchecked, so a non-Selectable element only fails inside the loop.
        for ( Selectable obj : (ArrayList<Selectable>)selectables ) {
            // The active project tab is read again for every object, so the target can change if
            // tabs switch during the loop.
            owner.openObject( activeTab.getPlanAheadTab().getActiveProjectTab(), obj );
        }
    }
}
