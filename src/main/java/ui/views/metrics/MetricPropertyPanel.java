/*
 * Builds an editor for a Metric's properties and writes the edits back into it. buildPanel lays
 * out one component per property, grouped under titled headers, plus a Defaults button. Listeners
 * on each component call setPropertyValue, which converts and assigns the value. It range-checks
 * the result, stores the updated list in the Metric when the check passes, and then rebuilds the
 * whole panel. A flag guarded by a lock lets only one such update run at a time.
 */
package ui.views.metrics;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.metrics.Metric;
import ui.data.metrics.MetricProperty;
import ui.data.metrics.MetricType;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

public class MetricPropertyPanel extends JPanel {
	/** prevents nested property updates while the panel is being rebuilt */
	private volatile boolean updating;
	/**
	 * Guards the check-and-set of updating in tryLock and unlock.
	 */
	private final Object updateLock = new Object();
	Metric config;

	public MetricPropertyPanel() {
		super(new BorderLayout());
	}

	/**
	 * Every call discards all child components and lays the panel out again from the Metric's
	 * current properties, so it serves both for the first build and for each refresh after an
	 * edit.
	 */
	public void buildPanel(Metric cfg) {
		config = cfg;
		List<MetricProperty> props = config.getProperties();
		removeAll();
		if (props.isEmpty()) {
			JPanel p = new JPanel(new BorderLayout());
			JLabel lbl = new JLabel("Nothing to configure");
			lbl.setHorizontalAlignment(SwingConstants.CENTER);
			p.add(lbl);
			add(p);
		} else {
			List<String> groupNames = config.getGroups();
			// A null group name goes first, so properties that findGroup puts in no group are laid
			// out at the top without a header.
			groupNames.add(0, null);
			Map<String, Set<MetricProperty>> propsByGroup = new HashMap();
			for (MetricProperty prop : props) {
				// HashMap accepts the null key, and LinkedHashSet keeps the properties of each
				// group in their original order.
				Set<MetricProperty> group = propsByGroup.computeIfAbsent(config.findGroup(prop), k -> new LinkedHashSet<>());
				group.add(prop);
			}
			PropertyPanel propPanel = new PropertyPanel();
			int row = -1;
			GridPanel grid = propPanel.getGridPanel();
			for(String groupName : groupNames) {
				// Groups named by getGroups but holding no properties yield an empty list and are
				// skipped, so they get no header row.
				List<MetricProperty> groupProps = new ArrayList<>(propsByGroup.getOrDefault(groupName, new LinkedHashSet<>()));
				if(groupProps.isEmpty())
					continue;
				// A named group first takes a row of its own for its titled label.
				if(groupName != null) {
					++row;
					HLabel label = grid.createLabel(0, row, null, null, true);
					label.setFont(label.getFont().deriveFont(Font.BOLD));
					label.setBorder(SwingUtils.createTitledBorder(groupName));
				}
				for(int i = 0; i < groupProps.size(); ++i) {
					int col = 0;
					if(groupName != null) {
						// Grouped properties fill two columns per row, while ungrouped ones take
						// one row each. For a group with three properties under a header on row r,
						// they land at (0, r+1), (1, r+1) and (0, r+2).
						col = i % 2;
					}
					if(col == 0) {
						++row;
					}
					createComponent(grid, col, row, groupProps.get(i), true);
				}
			}
			JPanel pnl =  new JPanel();
			ResourceButton2 defaultBtn = new ResourceButton2("Defaults", (HResource) null);
			// Resets every property, hands the list back to the Metric, and rebuilds so the
			// components show the reset values.
			defaultBtn.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					List<MetricProperty> props = config.getProperties();
					for(MetricProperty prop : props) {
						// reset properties
						MetricProperty.resetValue(prop);
					}
					config.setProperties(props);
					buildPanel(config);
				}
			});
			pnl.add(defaultBtn);
			propPanel.add(pnl, BorderLayout.SOUTH);
			add(propPanel);
		}
		revalidate();
	}

	/**
	 * Picks the component from the property type: a combo box for String, Integer or Float
	 * properties with allowed values, a text field for the rest of those types, and a check box
	 * for Boolean. Any other type returns null and adds nothing to the grid.
	 */
	private Component createComponent(GridPanel grid, int col, int row, final MetricProperty prop, boolean forEditing) {
		Component comp = null;
		if(prop.getType() == MetricType.String) {
			String val = (String)MetricProperty.getEffectiveValue(prop);
			if(prop.hasAllowedValues()) {
				comp = createChoiceComponent(val, grid, col, row, prop, forEditing);
			}
			else {
				comp = createTextField(val, grid, col, row, prop, forEditing);
			}
		} else
			if(prop.getType() == MetricType.Integer) {
				Integer val = (Integer)MetricProperty.getEffectiveValue(prop);
				if(prop.hasAllowedValues()) {
					comp = createChoiceComponent(val, grid, col, row, prop, forEditing);
				}
				else {
					comp = createTextField(String.valueOf(val), grid, col, row, prop, forEditing);
				}
			} else
				if(prop.getType() == MetricType.Float) {
					Float val = (Float)MetricProperty.getEffectiveValue(prop);
					if(prop.hasAllowedValues()) {
						comp = createChoiceComponent(val, grid, col, row, prop, forEditing);
					}
					else {
						comp = createTextField(String.valueOf(val), grid, col, row, prop, forEditing);
					}
				} else
					if(prop.getType() == MetricType.Boolean) {
						Boolean val = (Boolean)MetricProperty.getEffectiveValue(prop);
						comp = createCheckBox(val, grid, col, row, prop, forEditing);
					}
		return comp;
	}
	private Component createChoiceComponent(Object val, GridPanel grid, int col, int row, final MetricProperty prop, boolean forEditing) {
		Component comp;
		if(forEditing) {
			HComboBox cb = grid.createComboBox(col, row, prop.getName() + ":",
					(HResource) null, Arrays.asList(prop.getAllowedValues()).iterator(), false, false);
			cb.setSelectedItem(val);
			comp = cb;
			addListener(cb, prop);
		} else {
			comp = createTextField(String.valueOf(val), grid, col, row, prop, false);
		}
		return comp;
	}

	private ResourceTextField createTextField(String val, GridPanel grid, int col, int row, final MetricProperty prop, boolean forEditing) {
		// Only an editable field gets a mnemonic, taken from the first character of the property
		// name.
		Character mnemonic = forEditing ? prop.getName().charAt(0) : null;
		ResourceTextField tf = grid.createTextField(col, row,
				prop.getName() + ":", val, mnemonic,
				(HResource) null, forEditing, false);
		if(forEditing) {
			addListener(tf, prop);
		}
		return tf;
	}

	private ResourceCheckBox createCheckBox(Boolean val, GridPanel grid, int col, int row, final MetricProperty prop, boolean forEditing) {
		ResourceCheckBox cb = grid.createCheckBox(col, row, prop.getName(),
				Boolean.TRUE.equals(val), (HResource) null, forEditing, false);
		if(forEditing) {
			addListener(cb, prop);
		}
		return cb;
	}

	/**
	 * Text fields commit on focus loss and on Enter, check boxes on any item change, and combo
	 * boxes on their action event. Any other component type throws.
	 */
	private void addListener(final Component comp, final MetricProperty prop) {
		if(comp instanceof ResourceTextField) {
			comp.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					// A lost focus while a long task is running does not write the value; Enter
					// still does.
					if(!HSystem.isLongTaskRunning())
						setPropertyValue(prop, ((ResourceTextField)comp).getText());
					
				}
			});
			comp.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					if(e.getKeyCode() == KeyEvent.VK_ENTER) {
						setPropertyValue(prop, ((ResourceTextField)comp).getText());
					}
				}
			});
		} else
			if(comp instanceof ResourceCheckBox) {
				((ResourceCheckBox)comp).addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent e) {
						setPropertyValue(prop, ((ResourceCheckBox)comp).isSelected());
					}
				});
			} else
				if(comp instanceof HComboBox) {
					((HComboBox)comp).addActionListener(new ActionListener() {
						@Override
						public void actionPerformed(ActionEvent e) {
							setPropertyValue(prop, ((HComboBox)comp).getSelectedValue());
						}
					});
				} else {
					throw new IllegalArgumentException("don't know how to handle " + comp.getClass().getName());
				}
	}

	/**
	 * Checks and sets the flag in one step under the lock, so only the caller that turns it from
	 * false to true gets true.
	 */
	private boolean tryLock() {
		synchronized(updateLock) {
			if(updating)
				return false;
			return (updating = true);
		}
	}

	private void unlock() {
		synchronized(updateLock) {
			updating = false;
		}
	}

	/**
	 * A call that arrives while another update holds the flag returns without doing anything. The
	 * flag is always cleared in the finally block, even when conversion or assignment throws.
	 */
	final void setPropertyValue(final MetricProperty prop, Object val) {
		if(tryLock()) {
			try {
				// The converted value is assigned to the property before the range check, so a
				// rejected value is still assigned. Only the Metric's stored list is left
				// unchanged, and the panel is rebuilt in both cases.
				MetricProperty.assignValue(prop, MetricProperty.convertValue(prop, val));
				if(isInRange(prop)) {
					config.setProperties(withUpdatedProperty(prop));
				}
				buildPanel(config);
			}
			finally {
				unlock();
			}
		}
	}
	/**
	 * Replaces the entry whose name matches the edited property and keeps all others as they are.
	 */
	private List withUpdatedProperty(MetricProperty prop) {
		return ((List<MetricProperty>) config.getProperties()).stream().map(p->p.getName().equals(prop.getName()) ? prop : p).collect(Collectors.toList());
	}

	/**
	 * Only range-based Float and Integer properties are checked; all others pass. A null value or
	 * one outside the bounds shows a message and returns false. For Integer the bounds are cast to
	 * int, which truncates them: a max of 9.7 becomes 9, so 10 is rejected with "… must be between
	 * 0 and 9".
	 */
	private boolean isInRange(final MetricProperty prop) {
		if(prop.isRangeBased()) {
			if(prop.getType() == MetricType.Float) {
				Object val = MetricProperty.getEffectiveValue(prop);
				if(val == null) {
					MessageDialogs.showMessageDialog(MetricPropertyPanel.this, "value is undefined");
					return false;
				}
				float fval = (Float)MetricProperty.convertValue(prop, val);
				float max = (float)prop.getMaxValue();
				float min = (float)prop.getMinValue();
				if(fval < min || fval > max) {
					MessageDialogs.showMessageDialog(MetricPropertyPanel.this, prop.getName()+ " value must be between " + min + " and " + max);
					return false;
				}
			} else
				if(prop.getType() == MetricType.Integer) {
					Object val = MetricProperty.getEffectiveValue(prop);
					if(val == null) {
						MessageDialogs.showMessageDialog(MetricPropertyPanel.this, "value is undefined");
						return false;
					}
					float fval = ((Number)MetricProperty.convertValue(prop, val)).floatValue();
					int max = (int)prop.getMaxValue();
					int min = (int)prop.getMinValue();
					if(fval < min || fval > max) {
						MessageDialogs.showMessageDialog(MetricPropertyPanel.this, prop.getName()+ " value must be between " + min + " and " + max);
						return false;
					}
				}
		}
		return true;
	}
}
