/*
 * Enumerates seven virtual IO element kinds with no captions or behavior.
 */
package ui.data.labtools.virtualio;

public enum ElementKind
{
    TEXT, LED, ACTIVE_HIGH, ACTIVE_LOW, TOGGLE, SINGLE_PULSE, PULSE_TRAIN;
}
