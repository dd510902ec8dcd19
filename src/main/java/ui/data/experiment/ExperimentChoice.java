/*
 * Pairs a project with one run for a chooser list and finds the design session that shows the
 * run's results, opening it on request. The project lookup used depends only on whether the run is
 * a synthesis run. Opening follows the same split and then looks the session up again.
 */
package ui.data.experiment;

import ui.cmd.DesignLoader;
import ui.project.Design;
import ui.project.Project;

/**
 * A run offered in a run chooser, shown by the run's name.
 */
public class ExperimentChoice
{
    private final Project project;
    private final ExperimentRun run;

    public ExperimentChoice(Project project, ExperimentRun run)
    {
        this.project = project;
        this.run = run;
    }

    /**
     * The design session open for the run: the synthesized design of a synthesis run, the
     * implemented design of another run. With open true, a run whose design is not open gets it
     * opened first. Null when no session holds the run's design.
     */
    public Design getDesign(boolean open)
    {
        Design design = findDesign();
        if (design == null && open) {
            if (run.isSynthesisRun()) {
                DesignLoader.openSynthRun(project, run, null, null, run.getName());
            } else {
                DesignLoader.openImplResults(project, run);
            }
            // The session is looked up again because the loader calls' results are not used here.
            // It can still be null if loading made no session.
            design = findDesign();
        }
        return design;
    }

    private Design findDesign()
    {
        return run.isSynthesisRun() ? project.findExperimentDesign(run) : project.findBaseExperimentDesign(run);
    }

    @Override
    public String toString()
    {
        // The run name is what the chooser displays.
        return run.getName();
    }
}
