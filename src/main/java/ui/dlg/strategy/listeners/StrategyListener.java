/*
 * Callback through which saving a strategy under a new name asks its caller for the flow and the
 * description to save with.
 */
package ui.dlg.strategy.listeners;

import ui.data.experiment.ExperimentFlow;

/**
 * Source of a strategy being saved under a new name: it supplies the flow of the strategy and the
 * description typed for it.
 */
public interface StrategyListener {

    ExperimentFlow getFlow();

    String getDescription();
}
