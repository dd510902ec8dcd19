/*
 * Adds only a protected constructor to Component2, and being abstract it is never created
 * directly.
 */
package ui.data.model;

/**
 * Base of the blocks of a block design.
 */
public abstract class DesignObject extends Component2
{
    protected DesignObject(long cPtr)
    {
        super(cPtr);
    }
}
