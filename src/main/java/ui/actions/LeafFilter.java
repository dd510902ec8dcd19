/*
 * A test that accepts or rejects a HierInstance. NetlistMenuItems stores one as its leafFilter.
 */
package ui.actions;

import ui.data.HierInstance;

public interface LeafFilter {
    boolean accepts(HierInstance instance);
}
