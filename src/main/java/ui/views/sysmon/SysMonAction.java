/*
 * Base class for System Monitor commands. isSensorSelected is true only when the selection holds
 * exactly one object and that object is a Sensor, so a null, empty or multiple selection gives
 * false.
 */
package ui.views.sysmon;

import java.util.Collection;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.labtools.sysmon.Sensor;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public abstract class SysMonAction extends ViewCommand {
	
	public SysMonAction(ViewContext2 context) {
		super(context);
	}

	public boolean isSensorSelected() {
		Collection coll = context.getSelection().getSelectedObjects();
		if (coll!=null && coll.size()==1) {
			for (Iterator iter = coll.iterator();iter.hasNext();) {
				Selectable select = (Selectable)iter.next();
				return select instanceof Sensor;
			}
			return true;
		}
		return false;
	}
}
