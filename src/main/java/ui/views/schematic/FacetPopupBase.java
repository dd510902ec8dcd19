/*
 * Immutable holder for the Pair objects passed in, read back by package code through getPinPairs.
 */
package ui.views.schematic;

import java.util.Collection;

/**
 * The pin pairs of a clock network's loads, each a Pair of two terminals or inst-terms, that
 * SchematicView shows and cones together.
 */
public class FacetPopupBase {

    /**
     * The collection is stored as given, with no copy or null check, so the caller's later changes
     * show through.
     */
    private final Collection pinPairs;

    public FacetPopupBase(Collection pinPairs) {
        this.pinPairs = pinPairs;
    }

    Collection getPinPairs() {
        return pinPairs;
    }
}
