/*
 * Adds only a protected constructor over DesignObject; as an abstract class it is created only
 * through its subclasses.
 */
package ui.data.model;

/**
 * Base of the connection objects of a block design: nets and interface connections.
 */
public abstract class RsbObject extends DesignObject
{
    protected RsbObject(long cPtr)
    {
        super(cPtr);
    }
}
