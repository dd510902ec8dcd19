/*
 * Fills a combo box with the slew types of the package's default single-ended I/O standard for a
 * set of nets. setNets drives every rebuild: inconsistent slew values across the nets leave the
 * box empty and disabled; otherwise it builds the option list, adds the default, multiple or
 * net-specific entries, and selects the nets' current slew. getSelectedItem maps the default entry
 * back to its real SlewType.
 */
package ui.dlg.slewtype;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.Floorplan;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.PackagePin;
import ui.data.device.SlewType;
import ui.data.device.SlewTypeIter;
import ui.data.signal.Signal;
import ui.data.signal.SignalAttributeResolver;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.resource.ResourceStrings2;
import ui.utils.swing.combobox.HComboBox;

/**
 * A combo box that shows slew types that are supported
 * for the selected net and combined package (by package type only).
 */
public class SlewTypeComboBox extends HComboBox {
	Floorplan design;
	private Collection/*<Signal>*/ nets;
	/**
	 * Rebuilt on each setNets call; besides SlewType values it can hold the default item and the
	 * multiple label.
	 */
	private List/*<SlewType>*/ slewOptions = new ArrayList();
	private DefaultSlewItem defaultItem;
	
	/**
	 * Creates an SlewTypeComboBox.
	 */
	public SlewTypeComboBox(Floorplan design) {
		super("SlewType", ResourceStrings2.SlewTypeComboBox_CHOOSE_SLEW_TYPE);
		this.design = design;
		defaultItem = new DefaultSlewItem(this);
		
		String s = "Choose a slew type";
	}
	
	/**
	 * Returns selected slew type.
	 * 
	 * @return selected slew type
	 */
	public SlewType getSelectedSlewType() {
		Object selectedItem = getSelectedItem();
		
		// Yields null for the multiple label or an empty selection; the default item already comes
		// back as its SlewType through the getSelectedItem override.
		return (selectedItem instanceof SlewType) ? (SlewType)selectedItem : null;
	}
	
	/**
	 * Sets the nets.
	 * 
	 * @param newNets new nets.
	 */
	public void setNets(Collection/*<Signal>*/ newNets) {
		nets = newNets;
		
		removeAllItems();
		
		if (hasUnsupportedSlew()) {
			setEnabled(false);
		} else {
			slewOptions = getPackageSlewTypes();
			updateSlewOptions();
			rebuildItems();
			
			if (nets != null && !nets.isEmpty()) {
				SignalAttributeResolver resolver = design.getNetlist().getSigTree().getAttributeResolver();
				Collection netSlewTypes = resolver.getDefinedValues(design, nets, SignalProperty.SLEW);
				boolean isResolved = resolver.isResolved(design, nets, SignalProperty.SLEW);
				
				Object slewType;
				// No defined value selects the default item, one resolved value selects that
				// value, and mixed values select the multiple label that updateSlewOptions placed
				// first.
				if (!resolver.isDefinedValues(design, nets, SignalProperty.SLEW)) {
					slewType = defaultItem;
				} else if (isResolved) {
					slewType = netSlewTypes.iterator().next();
				} else {
					slewType = SignalResolver.MULTIPLE_LABEL;
				}
				
				// A resolved but null value falls back to whichever item heads the list.
				if (slewType == null) {
					slewType = getItemAt(0);
				}
				
				setSelectedItem(slewType);
			}
			
			// Even with options built, any read-only pin among the nets keeps the box disabled.
			setEnabled(!PackagePin.hasReadOnlyPin(design, nets));
		}
	}

	/**
	 * Clears the combo box.
	 */
	public void clearNets() {
		setNets(null);
	}
	
	/**
	 * Removes slew options that are not supported by the given I/O standard.
	 * 
	 * @param property property name.
	 * @param val I/O standard value.
	 */
	public void filterByIoStandard(SignalProperty property, Object val) {
		if (property == SignalProperty.IOSTANDARD) {
			List/*<SlewType>*/ slewTypes = new ArrayList();
			
			if (val instanceof IoStandard) {
				SlewTypeIter iter = ((IoStandard)val).getSlewTypeIter();
				
				while (iter.hasNext()) {
					slewTypes.add(iter.nextType());
				}
			}

			// A value that is not an IoStandard, or one with no slew types, empties and disables
			// the box.
			if (slewTypes.isEmpty()) {
				removeAllItems();
				setEnabled(false);
			} else {			
				// Walks backward so removeItemAt does not shift indexes still to be visited; only
				// SlewType items are removed, so the default item and multiple label stay.
				for (int i=getItemCount()-1; i>=0; i--) {
					Object obj = getItemAt(i);
					if (obj instanceof SlewType && !slewTypes.contains(obj)) {
						removeItemAt(i);
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JComboBox#getSelectedItem()
	 */
	@Override
	public Object getSelectedItem() {
		Object selectedItem = super.getSelectedItem();
		
		// The null check covers calls made before the constructor assigns defaultItem.
		return(defaultItem != null && defaultItem.equals(selectedItem) ?
			defaultItem.getDefaultSlew() : selectedItem);
	}

	private boolean hasUnsupportedSlew() {
		if (nets != null && !nets.isEmpty()) {
			SignalAttributeResolver resolver = design.getNetlist().getSigTree().getAttributeResolver();
			
			return !resolver.isConsistent(design, nets, SignalProperty.SLEW);
		}
		
		return false;
	}
	
	private void updateSlewOptions() {
		// The default item goes first and its SlewType is dropped so the same slew is not listed
		// twice, e.g. package list [A, B, C] with default B becomes [B (default), A, C].
		slewOptions.add(0, defaultItem);
		slewOptions.remove(defaultItem.getDefaultSlew());

		if (nets != null && !nets.isEmpty()) {
			SignalAttributeResolver resolver = design.getNetlist().getSigTree().getAttributeResolver();
			
			// With mixed values the multiple label is put on top; otherwise the first net's
			// displayed slew is added on top only if it is neither listed nor the default.
			if (!resolver.isResolved(design, nets, SignalProperty.SLEW)) {
				slewOptions.add(0, SignalResolver.MULTIPLE_LABEL);
			} else {
				Signal net = (Signal)nets.iterator().next();
				Object slewType = resolver.getDisplayValue(design, net, SignalProperty.SLEW);
				
				if (!slewOptions.contains(slewType) &&
						!defaultItem.getDefaultSlew().equals(slewType)) {
					slewOptions.add(0, slewType);
				}
			}
		}
	}

	private void rebuildItems() {
		removeAllItems();
		
		if (slewOptions != null) {
			Iterator iter = slewOptions.iterator();
			
			while (iter.hasNext()) {
				addItem(iter.next());
			}
		}
	}
	
	private List/*<SlewType>*/ getPackageSlewTypes() {
		IoStandard ioStandard = design.getDevicePackage().getDefaultIoStd(IoSignalType.SINGLE);
		List/*<SlewType>*/ slewTypes = new ArrayList();
		SlewTypeIter iter = ioStandard.getSlewTypeIter();
		
		while (iter.hasNext()) {
			slewTypes.add(iter.nextType());
		}
		
		return slewTypes;
	}
}
