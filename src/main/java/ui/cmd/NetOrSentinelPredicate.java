/*
 * Accepts nets and the TclCommands power and ground placeholders, and rejects everything else.
 */
package ui.cmd;

import com.google.common.base.Predicate;

import ui.data.ahier.AHNet;

class NetOrSentinelPredicate implements Predicate {
    @Override
    public boolean apply(Object obj) {
        return (obj instanceof AHNet) || 
                (obj == TclCommands.POWER_PLACEHOLDER) ||
                (obj == TclCommands.GROUND_PLACEHOLDER);
    }
}
