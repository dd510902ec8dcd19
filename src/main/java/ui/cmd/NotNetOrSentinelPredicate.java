/*
 * Accepts every object except nets and both TclCommands placeholders, the exact negation of
 * NetOrSentinelPredicate.
 */
package ui.cmd;

import com.google.common.base.Predicate;

import ui.data.ahier.AHNet;

class NotNetOrSentinelPredicate implements Predicate {
    
    @Override
    public boolean apply(Object obj) {
        return !(obj instanceof AHNet) && 
               obj != TclCommands.POWER_PLACEHOLDER &&
               obj != TclCommands.GROUND_PLACEHOLDER;
    }
}
