/*
 * Reads a rule deck's name and whether the engine marks it as a factory deck; DrcManager uses that
 * mark to put factory decks first.
 */
package ui.data.drc;

import ui.data.common.NativeObject;

public class RuleDeck extends NativeObject {
    public RuleDeck(long cPtr) {
        super(cPtr);
    }

    public String getName() {
        return rulechecki.RuleDeck_getName(this.m_cPtr);
    }

    public boolean isFactory() {
        return rulechecki.RuleDeck_isFactoryRuleDeck(this.m_cPtr);
    }
}
