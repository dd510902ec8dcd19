/*
 * A SignalInterface wrapper with no behaviour of its own.
 */
package ui.data.signal;

public class IfcRef extends SignalInterface
{
    public IfcRef(long cPtr) { super(cPtr); }
}
