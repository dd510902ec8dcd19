/*
 * Fills the model once, in its constructor, with every strategy of every flow the
 * ExperimentManager holds. Flows come in iterator order, each flow's strategies after the previous
 * flow's. Strategies added later appear only in a newly built model.
 */
package ui.dlg.settings;

import javax.swing.DefaultListModel;

import ui.data.experiment.ExpFlowIter;
import ui.data.experiment.ExperimentFlow;
import ui.data.experiment.ExperimentManager;
import ui.data.experiment.ExperimentStrategyIter;

/**
 * List model of the strategies of every flow, in flow order, shared by the strategies pages.
 */
class StrategyListModel extends DefaultListModel {
    final StrategiesPage page;

    StrategyListModel(StrategiesPage page) {
        this.page = page;
        ExperimentManager experiments = ExperimentManager.getInstance();
        ExpFlowIter flows = experiments.getFlowIterator();
        // A flow with no strategies adds nothing.
        while (flows.hasNext()) {
            ExperimentFlow flow = flows.nextStep();
            ExperimentStrategyIter strategies = experiments.getStrategyIterator(flow);
            while (strategies.hasNext()) {
                addElement(strategies.nextStrategy());
            }
        }
    }
}
