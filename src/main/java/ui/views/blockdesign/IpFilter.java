/*
 * Predicate over rows of the Add IP popup. test is true only for an IpDataSummary that the design
 * window reports as not available. Any other object, including null, gives false.
 */
package ui.views.blockdesign;

import java.util.function.Predicate;

import ui.data.coregen.IpDataSummary;

/**
 * IP filter of the Add IP popup in system view mode: lets through the IP that this block design
 * can use (BlockDesignWindow.isIpAvailable).
 */
class IpFilter implements Predicate {
    final DesignController owner;

    IpFilter(DesignController owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(Object object) {
        return object instanceof IpDataSummary && !owner.designWindow.isIpAvailable((IpDataSummary) object);
    }
}
