package ui.views.signaltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.Selectable;
import ui.data.common.ListItem;
import ui.data.device.Chip;
import ui.data.device.DeviceModel;
import ui.data.device.PackagePin;
import ui.data.device.DiffPairType;
import ui.data.device.site.Site;
import ui.data.ahier.TerminalType;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.Signal2;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.cmd.PortCommands;
import ui.frmwork.CommandFailedException;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.jide.table.IndexMapper;
import ui.views.ViewContext;

/**
 * Row for use within the TreeTable.
 * <p>
 * Each row holds a signal, bus, interface, group, controller or folder.
 * <p>
 * getRowValueAt calls should be channeled through here to provide unified filtering for data sources.
 */
public class SignalTreeRow extends HTreeTableRow {
	
	private static final String MULTIPLE_LABEL = "(Multiple)";
	/**
	 * View context.
	 */
	private ViewContext view;

	/**
	 * Selectable object held.
	 */
	private Object item;
	private boolean highlighted;

	/**
	 * Constructor for any item.
	 * 
	 * @param viewContext the view context
	 * @param n the row item
	 * @param mapper the column index mapper
	 */
	public SignalTreeRow(ViewContext viewContext, Object n, IndexMapper mapper) {
		// A floorplan is required because getSignals and the value lookups read it.
		super(mapper);
		
		if(viewContext.getFloorplan() == null)	{
			throw new IllegalStateException("SignalTreeRow needs a Floorplan");
		}
		this.view = viewContext;
		// Only these item types are accepted; every isX test and getter in this class relies on
		// it.
		if (!(n instanceof Signal) && !(n instanceof SignalBus)
			&& !(n instanceof SignalInterface)
			&& !(n instanceof SignalGroup)
			&& !(n instanceof Signal2)
			&& !(n instanceof ListItem))
		{
			throw new IllegalArgumentException(
				"SignalTreeRow object must be a Signal, SignalBus, SignalInterface, Controller, SignalGroup, or AbstractFolder"
			);
		}
		this.item = n;
	}

	public boolean isBus() {
		return this.item instanceof SignalBus;
	}

	public boolean isInterface() {
		return this.item instanceof SignalInterface;
	}

	public boolean isFolder() {
		return this.item instanceof ListItem;
	}

	/**
	 * A row shown for an interface, bus or port of its own, as against a folder row (the scalar
	 * ports) that only heads its children and stays last among them.
	 */
	public boolean isDisplayed() {
		return !isFolder();
	}

	public List getSignals() {
		PAFloorplan floorplan = view.getFloorplan();

		List signals = new ArrayList();
		// A constrained single signal yields an empty list, which makes the row read-only in
		// isCellEditable.
		if ((getSignal() != null) && !PackagePin.hasReadOnlyPin(floorplan, getSignal())) {
			final Signal s = getSignal();
			signals.add(s);
		}
		else if (getBus() != null) {
			// Constrained bits of a bus are left out.
			for (Signal bit : getBus().getBits()) {
				if (!PackagePin.hasReadOnlyPin(floorplan, bit)) {
					signals.add(bit);
				}
			}
		}
		else if (getFolder() != null || getInterface() != null) {
			// Folder and interface rows collect signals recursively from their child rows, so the
			// cost grows with subtree size.
			List children = this.getChildren();
			for (Iterator i = children.iterator(); i.hasNext();) {
				Object next = i.next();
				if (next instanceof SignalTreeRow) {
					signals.addAll(((SignalTreeRow) next).getSignals());
				}
			}
		}
		else if (isController()) {
			// Controller signals are added without the constrained check.
			Iterator i = this.getController().getSigTree().iterator();
			while (i.hasNext()) {
				signals.add((Signal) i.next());
			}
		}
		return signals;
	}

	//
	// override default mechanisms

	/**
	 * Whether the cell in the given column can be edited.
	 */
	@Override
	public boolean isCellEditable(int col) {
		// Nothing is editable while a long running task is active
		if (HSystem.isLongTaskRunning()) {
			return false;
		}

		int modelindex = getIndexProvider() != null ? this.getIndexProvider().mapIndex(col) : col;
		// The mapped model index is used directly as the ordinal into SignalTreeColumn.values().
		SignalTreeColumn column = SignalTreeColumn.values()[modelindex];

        // nothing is editable with frozen project
        // EXCEPT FixedColumn and PackagePinColumn
        if (view.getProject().isFrozen()) {
           // Only the package pin and fixed columns stay editable in a frozen project.
           if (column != SignalTreeColumn.PACKAGE_PIN_COL && column != SignalTreeColumn.FIXED_COL) {
        	   return false;
           }
        }

		// only rows with signals, and the package pin of Controller rows, are editable
		List signals = this.getSignals();
		// An empty signal list blocks editing, except the package pin cell of a controller row.
		if (signals.isEmpty() &&
			(!isController() || column != SignalTreeColumn.PACKAGE_PIN_COL))
		{
			return false;
		}

        if (view.getDesign().isLocked()) {
            if (column == SignalTreeColumn.FIXED_COL) {
                return false;
            }
        }

		SignalProperty prop = propertyFor(column);

		Floorplan floorplan = view.getFloorplan();
		SignalResolver resolver = floorplan.getNetlist().getSigTree();
		if (prop != null) {
			// Special case for drive, slew and off chip termination, port group must have
			// at least drive, slew or off chip termination.
			if (prop == SignalProperty.DRIVE) {
				if (!resolver.isEnabled(floorplan, signals, prop)) {
					return false;
				}
			}
			else if (prop == SignalProperty.SLEW) {
				if (!resolver.isEnabled(floorplan, signals, prop)) {
					return false;
				}
			}
			else if (prop == SignalProperty.OFFCHIP_TERM) {
				if (!resolver.isEnabled(floorplan, signals, prop)) {
					return false;
				}
			}

			// A property column is editable only when the row's signals agree on its current
			// value.
			boolean isInconsistent =
				!resolver.isRequired(floorplan, signals, prop);
			return !isInconsistent;
		}
		else {
			switch (column) {
				case NAME_COL :
					// Renaming requires incremental flow and exactly one writable signal.
					return floorplan.isIncrementalFlow()
						&& getSignals().size() == 1
						&& !((Signal) getSignals().get(0)).isReadOnly();

				case DIR_COL :
					return floorplan.isIncrementalFlow() && !getSignals().isEmpty();
				// A diff pair can be set on a bus, or on a single signal that is not a complement.
				case DIFF_PAIR_COL :
					return floorplan.isIncrementalFlow()
						&& (isBus()
							|| (getSignals().size() == 1 && !(this.getSignals().get(
								0) instanceof ComplementSignal)));
			}
			// Any other column is editable only for the package pin of a signal or controller row.
			if (!isSignal() && !isController()) {
				return false;
			}
			else if (column == SignalTreeColumn.PACKAGE_PIN_COL) {
				return isSignal() || isController();
			}

			return false;
		}
	}

	/**
	 * Returns the value for the cell at <code>column</code>
	 * based on the column index.
	 * 
	 * @param col the column being queried
	 * @return the value Object for the cell; null if no value
	 */
	@Override
	public Object getRowValueAt(int col) {
		int modelindex = getIndexProvider() != null ? getIndexProvider().mapIndex(col) : col;
		SignalTreeColumn column = SignalTreeColumn.values()[modelindex];

		// only the name field returns the row itself
		if (column == SignalTreeColumn.NAME_COL) {
			return this;
		}

		// signal properties are resolved through the resolver
		SignalProperty prop = propertyFor(column);
		Floorplan floorplan = view.getFloorplan();
		SignalResolver resolver = floorplan.getNetlist().getSigTree();
		if (prop != null) {
			// Folders never show property values.
			if (!isFolder()) {
				return resolver.getDefaultValue(floorplan, item, prop);
			}
			return null;
		}

		// signal vs. bus column by column
		if (isBus()) {
			switch (column) {
				case DIR_COL :
					return this.getBus().getTermType();
				case VREF_COL :
					return resolver.getCommonVcc(floorplan, getBus().getBits());
		
				case SLR_COL:
					// restrict the display to signals with a site
					final ui.data.floorplan.ConstraintsHandler floorplanAPI = floorplan.getFloorplanApi();
					final Set slrSites = new HashSet();
					for (Signal signal : this.getBus().getBits()) {
						final Site site = floorplanAPI.getTermSite(signal.getTerm());
						if (site != null) {
							slrSites.add(site);
						}
					}
		
					final Chip slr;
					Chip result = null;
					// Sites on several packages make the lookup throw, and the cell then shows
					// "(Multiple)". No common package gives an empty cell.
					try {
						result = DeviceModel.findCommonPackageFor(slrSites);
					} catch (Exception e) {				
						return MULTIPLE_LABEL;
					}
					slr = result;
					return slr != null ? Integer.valueOf(slr.getIndex()) : null;

				case DIFF_PAIR_COL :
					// For signal bus, show the name of its diff pair bus.
					SignalBus diffPairBus = resolver.getDiffPartner(getBus());
					return diffPairBus != null ? diffPairBus.getName() : null;
			}
		}
		else if (isInterface()) {
			List signals = this.getInterface().getFlatSignals();
			switch (column) {
				case DIR_COL :
					TerminalType type = Floorplan.getCommonDirection(signals);
					// An empty interface shows no direction.
					return signals.isEmpty() ? null : type;
	
				case VREF_COL : {
					return resolver.getCommonVcc(floorplan, signals);
				}
				case SLR_COL:
					// restrict the display to signals with a site
					final ui.data.floorplan.ConstraintsHandler floorplanAPI = floorplan.getFloorplanApi();
					final Set slrSites = new HashSet();
					for(Iterator it = signals.iterator(); it.hasNext();) {
						final Signal signal = (Signal) it.next();
						final Site site = floorplanAPI.getTermSite(signal.getTerm());
						if (site != null) {
							slrSites.add(site);
						}
					}

					final Chip slr;
					Chip result = null;
					try {
						result = DeviceModel.findCommonPackageFor(slrSites);
					} catch (Exception e) {				
						return MULTIPLE_LABEL;
					}
					slr = result;
					return slr != null ? Integer.valueOf(slr.getIndex()) : null;
					
				case BOARD_PART_INTERFACE_COL: {
					return resolver.getBoardPartIfc(getInterface(), floorplan);
				}
			}
		}
		else if (isSignal()) {
			PackagePin pin = resolver.getPackagePinOf(floorplan, getSignal());

			switch (column) {
				case PACKAGE_PIN_COL :
					return pin;
				case DIR_COL :
					return this.getSignal().getTermType();
				case DIFF_PAIR_COL :
					// For the positive end of a differential signal, show the name of the other end.
					if (resolver.getDiffPairType(this.getSignal()) == DiffPairType.POS) {
						return resolver.getDiffPairSignal(this.getSignal()).getName();
					} else {
						return "";
					}
				case VREF_COL : {
					// For signal, show Vref.
					return resolver.getCommonVcc(floorplan, Arrays.asList(new Signal[]{this.getSignal()}));
				}
				case SLR_COL:
					final Chip slr = pin != null ? pin.getChip() : null;
					return slr != null ? Integer.valueOf(slr.getIndex()) : null;
				case BOARD_PART_INTERFACE_COL: {
					// Single port is not add into any board interface.
					return null;
				}
				case BOARD_PART_PIN_COL: {
					// For board part pin, show the bound board pin.
					return resolver.getBoardPartPin(this.getSignal(), floorplan);
				}
				// A signal row queried for any other column returns the text "Error".
				default: {
					return "Error";
				}
			}
		}
		else if (isController()) {
			switch (column) {
				case PACKAGE_PIN_COL :
					return resolver.getByteGroupPin(floorplan, this.getController());
			}
		}

		return null;
	}

	/**
	 * Sets the value for the cell at <code>column</code> based on the column index.
	 * 
	 * @param value the new cell contents
	 * @param col the column containing the cell
	 */
	@Override
	public void setValueAt(Object value, int col) {
		int modelindex = getIndexProvider() != null ? getIndexProvider().mapIndex(col) : col;
		SignalTreeColumn column = SignalTreeColumn.values()[modelindex];
		SignalProperty prop = propertyFor(column);

		PAFloorplan floorplan = view.getFloorplan();
		if (prop != null) {
			switch (column) {
				case DIR_COL :
				case IO_STD_COL :
				case PULL_TYPE_COL :
				case SLEW_TYPE_COL :
				case DRIVE_STRENGTH_COL :
				case OFFCHIPTERM_COL :
                case OUTPUT_IMPEDANCE_COL :
                case ODT_COL :
                case OFFSET_CNTRL_COL :
                case PRE_EMPHASIS_COL :
                case EQUALIZATION_COL :
                case DIFF_TERM_ADV_COL :
                case LVDS_PRE_EMPHASIS_COL :
					// Property values are passed on as strings, with null kept as null.
					String converted = value != null ? value.toString() : null;
					String name = column.getType().name();
					new PortCommands().setPortProperty(floorplan, name, converted, getSignals());
					break;
				default :
				    if (column == SignalTreeColumn.FIXED_COL) {
					    PortCommands.fixPorts(floorplan, getSignals(), Boolean.TRUE.equals(value));
					}
			}
		}
		else {
			if (column == SignalTreeColumn.PACKAGE_PIN_COL) {
				try {
					PortCommands.placePorts(view.getFloorplan(), this.item, value);
				}
				catch (CommandFailedException e) {
					// A failed placement is rethrown unchecked with the same message, so the cell
					// model is not updated.
					throw new IllegalStateException(e.getMessage());
				}
			}
		}

		// Update the table model to pick up the value change
		super.setValueAt(value, modelindex);
	}

	/**
	 * Returns the name of the row depending on the row type.
	 * Signal rows return the plain signal name.
	 * 
	 * @param addChildToTitle flag whether to add the size of the
	 *        child list to the title of the row.
	 * 
	 */
	@Override
	public String getName(boolean addChildToTitle) {
		String name;
		int childCount = 0;
		if (this.isSignal()) {
			name = this.getSignal().getName();
		}
		else {
			if (this.isBus()) {
				name = this.getBus().getName();
				childCount = this.getBus().getBitCount();
				SignalBus diffPairBus = view.getNetlist().getSigTree().getDiffPartner(getBus());

				// A bus with a diff pair counts both buses: width 8 shows (16).
				if (diffPairBus != null) {
					childCount = 2 * childCount;
				}
			}
			else if (this.isGroup()) {
				SignalGroup g = this.getGroup();
				name = g.getName();

				view.getFloorplan().getNetlist().getSigTree();

				for (Object member : (Iterable) g.getPorts()) {
					childCount++;
				}
			}
			else if (isController()) {
				name = this.getController().getName();
				Iterator i = this.getController().getSigTree().iterator();
				while (i.hasNext()) {
					if (i.next() != null) {
						childCount++;
					}
					else {
						childCount++;
					}
				}
			}
			else if (isInterface()) {
				name = this.getInterface().getName();
				childCount = this.getInterface().getSignalCount();
			}
			else {
				name = this.getFolder().getName();
				childCount = this.getFolder().getCount();
			}

			// Signal rows never get a count; all other rows get one whenever addChildToTitle is
			// set.
			if (addChildToTitle && (childCount >= 0)) {
				name += " (" + childCount + ")";
			}
		}

		return name;
	}

	/**
	 * All Signal Tree folders are single cell.
	 */
	@Override
	public boolean isHeaderOnly() {
		return isFolder();
	}

	@Override
	public Selectable getSelectable() {
		if (this.isSignal()) {
			return this.getSignal();
		}
		else if (this.isBus()) {
			return this.getBus();
		}
		else if (this.isInterface()) {
			return this.getInterface();
		}
		else if (this.isGroup()) {
			return this.getGroup();
		}
		else if (this.isController()) {
			return this.getController();
		}
		else {
			return this.getFolder();
		}
	}

	private boolean isSignal() {
		return this.item instanceof Signal;
	}

	public Signal getSignal() {
		return this.isSignal() ? (Signal) this.item : null;
	}

	private SignalBus getBus() {
		return this.isBus() ? (SignalBus) this.item : null;
	}

	private SignalInterface getInterface() {
		return this.isInterface() ? (SignalInterface) this.item : null;
	}

	public boolean isGroup() {
		return this.item instanceof SignalGroup;
	}

	private SignalGroup getGroup() {
		return this.isGroup() ? (SignalGroup) this.item : null;
	}

	public boolean isController() {
		return this.item instanceof Signal2;
	}

	private Signal2 getController() {
		return this.isController() ? (Signal2) this.item : null;
	}

	public ListItem getFolder() {
		return this.isFolder() ? (ListItem) this.item : null;
	}

	public boolean isHighlighted() {
		return this.highlighted;
	}

	public SignalTreeRow setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		return this;
	}

	/**
	 * @param column The column.
	 * @return the signal property shown in the column, or null
	 */
	static SignalProperty propertyFor(SignalTreeColumn column) {
		// Columns without a property type give null, and callers then use the column-specific
		// paths.
		return column.getType() != null ? column.getType() : null;

	}
}
