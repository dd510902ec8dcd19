/*
 * Extends TimingObject with a flag, fixed at construction, that records which end of the path this
 * terminal is.
 */
package ui.data.timing;

/**
 * The start or end point of a timing path: the path's source or destination element, flagged
 * with which end it is.
 */
public class Terminal extends TimingObject {

    /** False for the source end, true for the destination end. */
    private final boolean destination;

    public Terminal(boolean destination, long cPtr, TimingPath timingPath) {
        super(cPtr, timingPath);
        this.destination = destination;
    }
}
