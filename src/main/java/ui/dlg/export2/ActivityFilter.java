/*
 * Abstract test that subclasses implement to accept or reject a pblock, given a resource name and
 * magicValue.
 */
package ui.dlg.export2;

import ui.data.PhyBlock;

public abstract class ActivityFilter {

   public abstract boolean accept(PhyBlock root, String resourceName, long magicValue);
}
