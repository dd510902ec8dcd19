/*
 * Fetches from the native constraints handler the message kept for one constraint, and turns a
 * missing message into an empty string.
 */
package ui.data.floorplan;

/**
 * The messages the engine keeps for the constraints of a floorplan that it could not apply, read
 * one constraint at a time.
 */
public class ConstraintMessages
{
    /**
     * Native address of the constraints handler, set once by the package-private constructor and
     * passed to every lookup.
     */
    private final long handlerPtr;

    ConstraintMessages(long handlerPtr)
    {
        this.handlerPtr = handlerPtr;
    }

    /** The engine's message for the invalid constraint; empty when it has none. */
    public String getMessage(ui.data.constraint.Constraint constraint)
    {
        String message = floorplani.ConstraintsHandler_getConstraintMessage(this.handlerPtr, constraint.getCPtr());
        // A null from the native call becomes an empty string, so getMessage never returns null.
        return message != null ? message : "";
    }
}
