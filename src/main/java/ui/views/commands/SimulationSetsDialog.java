/*
 * Add-sources wizard that, once its pages are ready, selects the simulation option and jumps to
 * the simulation page.
 */
package ui.views.commands;

import ui.dlg.addsource.AddSourcesWizard;
import ui.views.ViewContext2;

class SimulationSetsDialog extends AddSourcesWizard {
    final EditSimulationSetsHandler owner;

    SimulationSetsDialog(EditSimulationSetsHandler handler,
            ViewContext2 viewContext) {
        super(viewContext);
        owner = handler;
    }

    protected void onPagesReady(AddSourcesWizard ctr) {
        // The base setup runs first, and then its page choice is overridden.
        super.onPagesReady(ctr);
        ctr.simulationRadio.setSelected(true);
        ctr.setCurrentPage(ctr.simulationPage);
    }
}
