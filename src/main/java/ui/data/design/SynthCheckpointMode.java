/*
 * A holder with no members whose private constructor is its only code.
 */
package ui.data.design;

/**
 * The synthesis checkpoint (out-of-context) mode of a design; its values are the ooc constants of
 * Design. DesignCommands imports it; no caller uses a member of it yet.
 */
public final class SynthCheckpointMode {
    private SynthCheckpointMode() {
    }
}
