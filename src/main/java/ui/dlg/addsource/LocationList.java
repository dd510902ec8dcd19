package ui.dlg.addsource;

import java.util.ArrayList;

/**
 * The list of source file locations presented to the 
 * user in the drop down list.
 */

@SuppressWarnings("unchecked")
class LocationList extends ArrayList
{
	final CreateSourceFileDialog owner;

    /**
     * The initial capacity is only a sizing hint; the list always starts with exactly two items.
     */
    LocationList(CreateSourceFileDialog owner, int initialSize) 
    {
        super(initialSize);
    	this.owner = owner;
  	
		// Add the <Local to Project> item
		add(CreateSourceFileDialog.LOCAL_TO_PROJECT) ;
		// Add the Choose Location... item
		add("Choose Location...") ;
    }
}
