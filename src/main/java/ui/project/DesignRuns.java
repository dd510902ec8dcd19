/*
 * Keeps a private copy of one design's runs and reports the last one as the latest.
 */
package ui.project;

import java.util.ArrayList;
import java.util.List;

import ui.data.experiment.ExperimentRun;

/**
 * Runs that belong to one design, in flow order: a synthesis run before the implementation runs
 * built on it. The latest run is the last one.
 */
public class DesignRuns {

    private final List<ExperimentRun> runs;

    DesignRuns(List<ExperimentRun> runs) {
        // The copy fixes the order given here, so later changes to the caller's list do not change
        // which run counts as latest.
        this.runs = new ArrayList<ExperimentRun>(runs);
    }

    /** The last run in flow order, or null when there is none. */
    public ExperimentRun getLatestRun() {
        return runs.isEmpty() ? null : runs.get(runs.size() - 1);
    }
}
