/*
 * Bundles two collections as a pair whose references never change after construction.
 */
package ui.views.hierarchy2;

import java.util.Collection;

class CollectionPair {
    final Collection first;
    final Collection second;

    public CollectionPair(Collection first, Collection second) {
        this.first = first;
        this.second = second;
    }
}
