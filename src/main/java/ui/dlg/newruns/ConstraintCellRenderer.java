/*
 * Renders run configuration cells by value type, choosing an icon and display text for constraint
 * sets, strategies, devices and netlists. A plain String has no type of its own, so its actual
 * model column decides how it is shown: as a device in the constraint column, or as a netlist in
 * the file set column. Constraint sets and netlists whose name equals the project's default
 * constraint set or active netlist get an " (active)" suffix.
 */
package ui.dlg.newruns;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.data.design.DesignGroup;
import ui.data.device.DeviceInfo2;
import ui.data.experiment.ExperimentStrategy;
import ui.data.experiment.Strategy;
import ui.data.experiment.SynthNetlistSpec;
import ui.icon.HIcon;
import ui.views.propertyeditor.DefaultCellRenderer;

class ConstraintCellRenderer extends DefaultCellRenderer
{
	final ConfigEditor dialog;

	ConstraintCellRenderer(ConfigEditor dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	{
		// A null value stays null, and any other value falls back to toString unless a branch
		// below changes the text.
		String displayName = (value != null) ? value.toString() : null;
		
		if (value instanceof DesignGroup)
		{
			this.getLabel().setIcon(HIcon.CONSTRAINT_SET.getSmallIcon());
			if(dialog.m_project.getDesignMgr().getDefaultConstrsSet().toString().equals(value.toString()))
				displayName = value.toString() + " (active)";
		}		
		else if (value instanceof ExperimentStrategy)
		{
			if(((ExperimentStrategy) value).isUserDefined())
					this.getLabel().setIcon(HIcon.USER_STRATEGY.getSmallIcon());
			else
					this.getLabel().setIcon(HIcon.FACTORY_STRATEGY.getSmallIcon());
				displayName = ((ExperimentStrategy) value).getDisplayName();
		}		
		else if (value instanceof Strategy)
		{
			if(((Strategy) value).isUserDefined())
					this.getLabel().setIcon(HIcon.USER_STRATEGY.getSmallIcon());
			else
					this.getLabel().setIcon(HIcon.FACTORY_STRATEGY.getSmallIcon());
				displayName = ((Strategy) value).getDisplayName(false);
		}		
		else if(value instanceof DeviceInfo2
				|| (value instanceof String && TableModelWrapperUtils.getActualColumnAt(dialog.tableModel, column) == dialog.tableModel.colConstraint))
		{
			this.getLabel().setIcon(HIcon.DEVICE.getSmallIcon());
		}
		else if (value instanceof SynthNetlistSpec
				|| (value instanceof String && TableModelWrapperUtils.getActualColumnAt(dialog.tableModel, column) == dialog.tableModel.colFileSet))
		{
			this.getLabel().setIcon(HIcon.NETLIST_FILE.getSmallIcon());
			if(dialog.m_project.hasActiveNetlist() && value.toString().equals(dialog.m_project.getNetlistOfActive().getName()))
				displayName = value.toString() + " (active)";						
		}
			
		Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// This is set after the base call so that displayName replaces the text the base renderer
		// derived from value.
		this.setValue(displayName);
		return result;
	}
}
