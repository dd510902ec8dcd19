/*
 * Adds only a protected constructor to BaseItem, so only subclasses can wrap a native address as
 * this type.
 */
package ui.data.model;

/**
 * Base of the native RSB objects that make up a block design (blocks, pins, ports, interfaces,
 * nets, address elements); the common wrapper members are in BaseItem.
 */
public abstract class Component2 extends BaseItem
{
    protected Component2(long cPtr)
    {
        super(cPtr);
    }
}
