/*
 * Native list of rule decks. DrcManager fills it through DRCMgr_getRuleDecks and then walks it
 * with createRuleDeckIter.
 */
package ui.data.drc;

import ui.data.common.OwnedNativeObject;

public class RuleDeckVector extends OwnedNativeObject {
    public RuleDeckVector() {
        super(rulechecki.new_RuleDeckVector(), true);
    }

    public RuleDeckIter createRuleDeckIter() {
        long cPtr = rulechecki.RuleDeckVector_createIter(this.m_cPtr);
        return new RuleDeckIter(cPtr, this);
    }

    public int size() {
        return rulechecki.RuleDeckVector_size(this.m_cPtr);
    }

    public void add(RuleDeck ruleDeck) {
        rulechecki.RuleDeckVector_push_back(this.m_cPtr, ruleDeck.getCPtr());
    }

    public void deleteCObject() {
        rulechecki.delete_RuleDeckVector(this.m_cPtr);
    }

    /**
     * Linear scan with a fresh iterator. Returns true at the first deck equal to the argument by
     * equals, and false for an empty vector or no match.
     */
    public boolean containsRuleDeck(RuleDeck ruleDeck) {
        RuleDeckIter deckIter = this.createRuleDeckIter();

        RuleDeck current;
        do {
            if (!deckIter.hasNext()) {
                return false;
            }

            current = deckIter.nextRuleDeck();
        } while(!current.equals(ruleDeck));

        return true;
    }
}
