/*
 * Commit status of an item, with one committed state and four uncommitted ones.
 */
package ui.data.timing.sdc;

import ui.icon.HIcon;

public enum CommitState {
	 COMMITTED_UNMODIFIED,
	 UNCOMMITTED_MODIFIED,
	 UNCOMMITTED_NEW,
	 UNCOMMITTED_FAIL,
	 UNCOMMITTED_WAITING;
	 
	 public HIcon getIcon() {
	  	   switch (this) {
		   case UNCOMMITTED_FAIL:
		        return HIcon.ERROR;
		        
		   default:
			    // Every state but UNCOMMITTED_FAIL returns null, so callers must allow for no
			    // icon.
			    return null;
     	}
	 }
	 
	 public boolean isUncommitted() {
		 return this == UNCOMMITTED_FAIL || this == UNCOMMITTED_NEW || this == UNCOMMITTED_MODIFIED || this == UNCOMMITTED_WAITING ;
	 }
}
