/*
 * Reads a net timing path through timingi with the address given at construction and presents it
 * as a Selectable named after its net. Numeric values are native floats boxed as Float, so they
 * are never null. The net and the connection iterator are wrapped in new objects on each call, and
 * a zero net address gives null. getDescription2 combines the net name with the check kind and can
 * convert the text to HTML.
 */
package ui.data.timing;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.AHFactory;
import ui.data.ahier.AHNet;
import ui.data.common.NativeObject;
import ui.utils.html.HTMLUtils;

/**
 * A net timing path: a net checked against a MaxDelay or MaxSkew constraint, with its
 * requirement, slack, skew and driver-to-load connections.
 */
public class NetPath extends NativeObject implements Selectable {

    public NetPath(long cPtr) {
        super(cPtr);
    }

    /** The name of the constraint the net is checked against; may be empty. */
    public String getConstraint() {
        return timingi.NetPath_getConstraint(m_cPtr);
    }

    /** True for a MaxSkew check, false for a MaxDelay check. */
    public boolean isMaxSkew() {
        return timingi.NetPath_isMaxSkew(m_cPtr);
    }

    public Float getRequirement() {
        // Requirement, slack and skew are read fresh from native code on each call and autoboxed,
        // so none of the three is ever null.
        return timingi.NetPath_getRequirement(m_cPtr);
    }

    public Float getSlack() {
        return timingi.NetPath_getSlack(m_cPtr);
    }

    public Float getSkew() {
        return timingi.NetPath_getSkew(m_cPtr);
    }

    /** The netlist net of the path, or null when the engine does not resolve it. */
    public AHNet getNet() {
        long cPtr = timingi.NetPath_getNet(m_cPtr);
        return cPtr == 0L ? null : AHFactory.newNet(cPtr);
    }

    public String getNetName() {
        return timingi.NetPath_getNetName(m_cPtr);
    }

    /** A new iterator over the driver-to-load connections of the net. */
    public ConnectionIterator getConnections() {
        // Each call creates a new native iterator, so two calls walk the connections
        // independently.
        return new ConnectionIterator(timingi.NetPath_createConnectionIter(m_cPtr));
    }

    @Override public String getName() {
        // The Selectable name is the native net name, and formatName returns the same text
        // whatever params holds.
        return getNetName();
    }

    @Override public String formatName(Object params) {
        return getName();
    }

    @Override public ResourceItem getKind() {
        return ObjectType.NETPATH;
    }

    @Override public String getTypeName() {
        return ObjectType.NETPATH.getName();
    }

    @Override public String getDescription2(boolean addHTML) {
        // For example, a MaxSkew check on net clk_a gives "clk_a", a newline and "MaxSkew"; when
        // addHTML is true, that text goes through HTMLUtils.createHTMLString.
        String description = getName() + "\n" + (isMaxSkew() ? "MaxSkew" : "MaxDelay");
        if (addHTML) {
            description = HTMLUtils.createHTMLString(description);
        }
        return description;
    }
}
