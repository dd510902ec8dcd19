/*
 * Groups the pins and interfaces of one block under a name and works out one direction for the
 * whole group when it is built. Slave-mode interfaces and input pins count as inputs, other
 * interfaces and output pins as outputs, and any other pin direction as both. Equality compares
 * parent, direction and pin membership, while the hash uses the parent alone.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;

public class InterfaceGroup implements Selectable {
    private ArrayList pins;
    private String m_name;
    private Block parent;
    private PinDirection direction;

    public InterfaceGroup(String name, Block parent, Collection pins) {
        this.m_name = name;
        this.parent = parent;
        // Copies the caller's collection, so later changes to it do not alter the group.
        this.pins = new ArrayList(pins.size());
        this.pins.addAll(pins);
        // compute pins direction
        boolean hasInputs = false;
        boolean hasOutputs = false;
        for(Object k: this.pins) {
            // Every element must be a Component2 or the cast throws ClassCastException; elements
            // that are neither Interface nor Pin leave both flags as they are.
            Component2 comp = (Component2)k;
            if (comp instanceof Interface) {
                if (((Interface)comp).getMode().isSlaveType()) {
                    hasInputs = true;
                } else {
                    hasOutputs = true;
                }
            } else if (comp instanceof Pin) {
                if (((Pin)comp).getDirection().equals(PinDirection.INPUT)) {
                    hasInputs = true;
                } else if (((Pin)comp).getDirection().equals(PinDirection.OUTPUT)) {
                    hasOutputs = true;
                } else {
                    // any other direction counts as both
                    hasInputs = true;
                    hasOutputs = true;
                }
                // Once both flags are set the result cannot change, so a pin that completes the
                // pair stops the scan.
                if (hasInputs && hasOutputs) {
                    break;
                }
            }
        }
        // No inputs gives OUTPUT, including an empty group; e.g. two input pins give INPUT, while
        // an input and an output pin give INOUT.
        if (hasInputs && hasOutputs) {
            direction = PinDirection.INOUT;
        } else if (hasInputs) {
            direction = PinDirection.INPUT;
        } else {
            direction = PinDirection.OUTPUT;
        }
    }
    
    public void renameBundle(int index) {
        // Replaces the name outright, e.g. index 3 gives bundle_3.
        m_name = "bundle_" + index;
    }

    public PinDirection getDirection() {
        return direction;
    }

    public Block getParent() {
        return parent;
    }

    /** Same as getParent(): the block whose pins these are */
    public Block getBlock() {
        return parent;
    }

    public Collection getPins() {
        return pins;
    }

    @Override
    public String formatName(Object addIn) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return RsbObjectType.RSB_PIN_BUNDLE;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean plainText) {
        return "";
    }

    public String getDisplayName() {
        // Needs at least one pin: pins a, b, c give "a + 2 pins", and an empty group throws
        // IndexOutOfBoundsException.
        return ((Component2)pins.get(0)).getName() + " + " + (pins.size()-1) + " pins";
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InterfaceGroup) {
            InterfaceGroup other = (InterfaceGroup)obj;
            // Sizes must match and every pin of the other group must appear in this one, so pin
            // order does not matter.
            if (!other.parent.equals(parent) || !other.direction.equals(direction) || other.pins.size() != pins.size())
                return false;

            for(Object k: other.pins) {
                if(!pins.contains((Component2)k)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashing by parent alone keeps equal groups at equal hashes, since equal groups share a
        // parent.
        return parent.hashCode();
    }
}
