package ui.frmwork.run;

/**
 * State of a design run (an experiment run) as the framework reads it.
 */
public interface RunInfo {
}
