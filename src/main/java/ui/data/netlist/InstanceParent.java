package ui.data.netlist;

/**
 * Marks a netlist object that can hold child instances. No caller uses a member through this
 * type.
 */
public interface InstanceParent {
}
