/*
 * Caches the project's FPGA part list when built and reloads it whenever a part-selection change
 * arrives; DeviceCellEditor's chooser is read as one of these.
 */
package ui.dlg.newruns;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import ui.project.Project;
import ui.views.boardchooser.PartsView;

class ConstraintsCache extends PartsView implements PropertyChangeListener
{
	private List devices;
	
	public ConstraintsCache(Project project) {
		super(project);
		devices=getFpgaParts();
		addPartSelectionListener(this);	
	}
		
	public void reloadDevices() {
		devices=getFpgaParts();
	}
	
	public List getDevices() {
		return devices;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		reloadDevices();
	}
}
