/*
 * A pipeline node for a run step: it maps its build status to a run-specific status icon and
 * reports a fixed run object type.
 */
package ui.flow.model;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.icon.HIcon;

public class RunTask extends PipelineNode {
	
    public RunTask(String name) {
    	super(name);
    }
    
    public RunTask(String name, BuildStatus status) {
        super(name, status);
    }
    
    RunTask(String name, String description) {
    	super(name, description);
    }
    
    RunTask(String name, String description, BuildStatus status) {
        super(name, description, status);
    }

	@Override 
	public HIcon getStatusIcon() {
		// DONE, FAILED and OUT_OF_DATE each get their own icon; every other status falls through
		// to the plain run icon from getDefaultIcon.
		switch(getStatus()) {
			case DONE:
				return HIcon.SDX_RUN_DONE;
			case FAILED:
				return HIcon.SDX_RUN_ERROR;
			case OUT_OF_DATE:
				return HIcon.SDX_RUN_WARNING;
			default:
				return getDefaultIcon();
		}
	}
	
	@Override
	HIcon getDefaultIcon() {
		return HIcon.SDX_RUN;
	}

	@Override
	public ResourceItem getKind() {
		return ObjectType.SDACCEL_RUN;
	}
	

}
