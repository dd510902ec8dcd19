/*
 * Walks a RuleDeckVector in engine order. Each nextRuleDeck wraps the engine pointer in a new
 * RuleDeck, and the vector that created the iterator is passed as its owner.
 */
package ui.data.drc;

import ui.data.common.AbstractIter;
import ui.data.common.OwnedNativeObject;

public class RuleDeckIter extends AbstractIter {
    public RuleDeckIter(long cPtr, OwnedNativeObject owner) {
        super(cPtr, owner);
    }

    public void deleteCObject() {
        rulechecki.delete_RuleDeckIter(this.m_cPtr);
    }

    public boolean hasNext() {
        return rulechecki.RuleDeckIter_hasNext(this.m_cPtr);
    }

    public RuleDeck nextRuleDeck() {
        long cPtr = rulechecki.RuleDeckIter_next(this.m_cPtr);
        RuleDeck ruleDeck = new RuleDeck(cPtr);
        return ruleDeck;
    }
}
