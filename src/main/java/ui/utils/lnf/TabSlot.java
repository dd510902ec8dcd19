/*
 * Pairs a tab width with its original tab index for sorting.
 */
package ui.utils.lnf;

class TabSlot {
	
	int width;
	int id;
	
	public void copyFrom( TabSlot slot )
	{
		this.width = slot.width;
		this.id = slot.id;
	}
}
