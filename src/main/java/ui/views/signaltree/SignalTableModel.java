package ui.views.signaltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import ui.cmd.PortCommands;
import ui.data.Floorplan;
import ui.data.PAFloorplan;
import ui.data.device.DeviceInfo2;
import ui.data.device.DevicePackage;
import ui.data.device.DiffPairType;
import ui.data.device.OffChipTermMgr;
import ui.data.device.PackagePin;
import ui.data.device.Chip;
import ui.data.device.Tile;
import ui.data.signal.ComplementSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalInterface;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalResolver;
import ui.frmwork.CommandFailedException;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext;

/**
 * The model for the Table containing a list of all IO port Signals and their relevant properties (Direction, Pin,
 * IO Standard, etc). Provides access to look up both signals and properties, as well as setting properties on
 * selected signals.
 */
public class SignalTableModel extends AbstractTableModel {

  /**
   * Table rows; row index equals list index, and negative diff pair sides are left out.
   */
  private List signals;
  private List columnNames;
  /**
   * Maps each visible column position to its SignalColumn ordinal, so hidden columns are skipped
   * with no gaps in positions.
   */
  private List columnIndices;
  private ViewContext view;

  public SignalTableModel(ViewContext viewContext) {
    if (viewContext.getFloorplan() == null) {
      throw new IllegalStateException("SignalTableModel needs a Floorplan");
    }
    view = viewContext;
    signals = new ArrayList();
    // Columns depend on device, package, board part and project, so they are rebuilt here and on
    // each change of these.
    rebuildColumns();
  }

  /**
   * Rebuilds the visible columns for the current device, package and project.
   */
  public void rebuildColumns() {
    DeviceInfo2 deviceInfo = view.getDeviceInfo();
    DevicePackage pkg = view.getDevicePackage();
    // disable columns based on device part
    columnNames = new ArrayList(SignalColumn.values().length);
    columnIndices = new ArrayList(SignalColumn.values().length);
    for (SignalColumn col : SignalColumn.values()) {
      // Columns the device, package or project cannot use are hidden rather than shown empty.
      if ((col == SignalColumn.OFFCHIPTERM_COL && !OffChipTermMgr.isArchSupported(deviceInfo.getArch())) ||
          (col == SignalColumn.IN_TERM_TYPE_COL && !pkg.supportsInTermForPkg()) ||
          (col == SignalColumn.OUT_TERM_TYPE_COL && !pkg.supportsOutTermForPkg()) ||
          (col == SignalColumn.SLR_COL && !view.getDeviceModel().hasMultipleSlrs()) ||
          ((col == SignalColumn.BOARD_PART_PIN_COL || col == SignalColumn.BOARD_PART_INTERFACE_COL) && (view.getProject().getBoard() == null)) ||
          ((col == SignalColumn.OUTPUT_IMPEDANCE_COL || col == SignalColumn.ODT_COL || col == SignalColumn.OFFSET_CNTRL_COL ||
          col == SignalColumn.PRE_EMPHASIS_COL || col == SignalColumn.EQUALIZATION_COL || col == SignalColumn.DIFF_TERM_ADV_COL ||
          col == SignalColumn.LVDS_PRE_EMPHASIS_COL) && !(deviceInfo.getArch().supportsAdvancedIoProperties()))) {
        continue;
      }
      columnNames.add(col.getTitle());
      // The ordinal is stored so lookups use SignalColumn.values()[index]; reordering the enum
      // changes this mapping.
      int index = Arrays.asList(SignalColumn.values()).indexOf(col);
      columnIndices.add(index);
    }
    // A structure change is fired because column count and classes may change, not only the rows.
    fireTableStructureChanged();
  }

  /**
   * Signal Lookup.
   *
   * @param rowIndex
   *          Index within the list of Signals (corresponds to the JTable row index, as rows are not deleted)
   * @return The first Signal object located at the given index.
   */
  public Signal getSignal(int rowIndex) {
    return (Signal) signals.get(rowIndex);
  }

  /**
   * @return The complete list of all Signals.
   */
  public List getSignals() {
    return signals;
  }

  /**
   * Clears the current table model information, and copies in a collection of Signals.
   * Negative sides of differential pairs are left out.
   *
   * @param portIter
   *          Iterator containing all the Signal objects to place in the table model.
   */
  public void setSignalsFrom(Iterator portIter) {
    SignalResolver resolver = view.getFloorplan().getNetlist().getSigTree();
    signals.clear();
    while (portIter.hasNext()) {
      Signal port = (Signal) portIter.next();
      // the negative side is shown through the diff pair column of its positive side
      if (resolver.getDiffPairType(port) != DiffPairType.NEG)
        signals.add(port);
    }
    fireTableStructureChanged();
  }

  /**
   * Adds more Signal objects to the table model without clearing anything.
   *
   * @param signalIter
   *          Collection containing all the Signal objects to place in the table model.
   */
  public void addSignals(Collection signalIter) {
    // Unlike setSignalsFrom, no diff pair filter runs here, so negative sides passed in are shown
    // as rows.
    signals.addAll(signalIter);
    fireTableStructureChanged();
  }

  /**
   * Removes a collection of Signals from the table model.
   *
   * @param signalIter
   *          Collection containing all the Signal objects to remove from the table model.
   */
  public void removeSignals(Collection signalIter) {
    signals.removeAll(signalIter);
    fireTableStructureChanged();
  }

  @Override
  public String getColumnName(int index) {
    return (String) columnNames.get(index);
  }

  @Override
  public Class getColumnClass(int column) {
    // The visible position is mapped to the enum first; indexing values() directly with the
    // position is wrong once columns are hidden.
    SignalColumn type = SignalColumn.values()[(Integer) columnIndices.get(column)];
    switch (type) {
    case NAME_COL:
      return Signal.class;
    case BOARD_PART_PIN_COL:
    case BOARD_PART_INTERFACE_COL:
    case INTERFACE_COL:
      return String.class;
    case PACKAGE_PIN_COL:
      return PackagePin.class;
    case BANK_COL:
      return Integer.class;
    case VCCO_COL:
      return Object.class;
    case VREF_COL:
      return String.class;
    case FIXED_COL:
      return Boolean.class;
    case DRIVE_STRENGTH_COL:
      return Integer.class;
    case SLEW_TYPE_COL:
      return String.class;
    case DIFF_PAIR_COL:
      return String.class;
    case PULL_TYPE_COL:
      return String.class;
    case OFFCHIPTERM_COL:
      return String.class;
    case DIR_COL:
      return Object.class;
    case IO_STD_COL:
      return String.class;
    case PARTITION_PIN_COL:
      return String.class;
    case SLR_COL:
      return Integer.class;
    default:
      return super.getColumnClass(column);
    }
  }

  @Override
  public int getColumnCount() {
    return columnNames.size();
  }

  @Override
  public int getRowCount() {
    return signals.size();
  }

  /**
   * Tells whether a cell can be edited.
   *
   * @param row Table row number
   * @param column Table column number
   * @return True if editable, false otherwise
   */
  @Override
  public boolean isCellEditable(int row, int column) {
    // Nothing is edited while a long task runs, so the floorplan is not changed under it.
    if (HSystem.isLongTaskRunning()) return false;
    Floorplan plan = view.getFloorplan();
    // we cannot edit rows with PACKAGE PINS
    Signal signal = getSignal(row);
    // Package pin signals are never editable, not even placement.
    if (PackagePin.isPackagePinSignal(plan, signal)) return false;
    SignalColumn type = SignalColumn.values()[(Integer) columnIndices.get(column)];
    // some projects only support editing Placement.
    Project project = view.getProject();
    // Placement-only projects allow just the pin and fixed columns.
    if (project.isPlacementOnly() && type != SignalColumn.PACKAGE_PIN_COL && type != SignalColumn.FIXED_COL) {
      return false;
    }
    // disable FIXED property where the design does not allow it.
    if (view.getDesign().isPinFixingDisabled() && type == SignalColumn.FIXED_COL)
      return false;
    // lookup this property as a standard SignalProperty
    SignalProperty prop = columnSignalType(type);
    SignalResolver resolver = plan.getNetlist().getSigTree();
    // Columns backed by a property are decided by the resolver alone; the switch below only covers
    // other columns.
    if (prop != null) {
      List<Signal> portList = Collections.singletonList(signal);
      // disable properties that have no supported values
      if (prop == SignalProperty.DRIVE) {
        // Drive, slew and off-chip term cells are locked when the resolver supports no value for
        // this port.
        if (!resolver.isEnabled(plan, portList, prop)) return false;
      } else if (prop == SignalProperty.SLEW) {
        if (!resolver.isEnabled(plan, portList, prop)) return false;
      } else if (prop == SignalProperty.OFFCHIP_TERM) {
        if (!resolver.isEnabled(plan, portList, prop)) return false;
      }
      return !resolver.isEditable(plan, signal, prop);
    }
    switch (type) {
    case NAME_COL:
      return project.allowsPortEditing() && !signal.isNameFixed();
    case DIR_COL:
      return project.allowsPortEditing();
    case DIFF_PAIR_COL:
      // The complement side of a pair is named by its partner and cannot start a pair of its own.
      return project.allowsPortEditing() && !(signal instanceof ComplementSignal);
    case PACKAGE_PIN_COL:
      return true;
    case FIXED_COL:
      // only placed ports can be fixed
      return resolver.getPackagePinOf(plan, signal) != null;
    default:
      return false;
    }
  }


  @Override
  public Object getValueAt(int row, int column) {
    Signal port = getSignal(row);
    Floorplan floorplan = view.getFloorplan();
    SignalResolver resolver = floorplan.getNetlist().getSigTree();
    SignalColumn type = SignalColumn.values()[(Integer) columnIndices.get(column)];
    SignalProperty prop = columnSignalType(type);
    // try to retrieve this as a simple SignalProperty first
    if (prop != null) {
      return resolver.getDefaultValue(floorplan, port, prop);
    }
    switch (type) {
    case NAME_COL:
      return port;
    case BOARD_PART_PIN_COL:
      return resolver.getBoardPartPin(port, floorplan);
    case BOARD_PART_INTERFACE_COL:
      SignalInterface intf = port.getParentIfc();
      return intf != null ? resolver.getBoardPartIfc(intf, floorplan) : null;
    case INTERFACE_COL:
      intf = port.getParentIfc();
      return (intf != null && !intf.equals(resolver.getRoot())) ? intf.getName() : "";
    case DIR_COL:
      return port.getTermType();
    case VREF_COL:
      return resolver.getCommonVcc(floorplan, Arrays.asList(port));
    case DIFF_PAIR_COL:
      // The partner's name is shown only on the positive side; other signals show an empty string.
      if (resolver.getDiffPairType(port) == DiffPairType.POS) {
        return resolver.getDiffPairSignal(port).getName();
      } else {
        return "";
      }
    case PARTITION_PIN_COL:
      Tile tile = floorplan.getDeviceBuilder().getTileForPort(port, true);
      // Returns "N/A" for ports with no partition pin tile.
      return tile == null ? "N/A" : tile.getName();
    case SLR_COL:
      PackagePin pin = resolver.getPackagePinOf(floorplan, port);
      Chip chip = pin != null ? pin.getChip() : null;
      // Returns null, an empty SLR cell, for unplaced ports or pins without a chip.
      return chip != null ? chip.getIndex() : null;
    case PACKAGE_PIN_COL:
      pin = resolver.getPackagePinOf(floorplan, port);
      return pin;
    default:
      return " ";
    }
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
    // the signal of this row as a set
    Set signals = Collections.singleton(getSignal(row));
    PAFloorplan floorplan = view.getFloorplan();
    SignalColumn type = SignalColumn.values()[(Integer) columnIndices.get(column)];
    SignalProperty prop = columnSignalType(type);
    // Only the listed property columns are written; any other property column is ignored without a
    // message.
    if (prop != null) {
      switch (type) {
      case DIR_COL:
      case IO_STD_COL:
      case SLEW_TYPE_COL:
      case PULL_TYPE_COL:
      case OFFCHIPTERM_COL:
      case DRIVE_STRENGTH_COL:
      case OUTPUT_IMPEDANCE_COL:
      case ODT_COL:
      case OFFSET_CNTRL_COL:
      case PRE_EMPHASIS_COL:
      case EQUALIZATION_COL:
      case DIFF_TERM_ADV_COL:
      case LVDS_PRE_EMPHASIS_COL:
        // A null value reaches the command as null, a value to clear, not the text "null".
        String stringValue = (value == null ? null : value.toString());
        String propertyName = type.getType().name();
        PortCommands commands = new PortCommands();
        commands.setPortProperty(floorplan, propertyName, stringValue, signals);
        break;
      }
    } else if (type == SignalColumn.PACKAGE_PIN_COL) {
      try {
        // A failed command becomes IllegalStateException, the same signal PlacementResolver uses
        // to reject an edit.
        PortCommands.placePorts(view.getFloorplan(), signals, value);
      } catch (CommandFailedException e) {
        throw new IllegalStateException(e.getMessage());
      }
    }
  }

  static SignalProperty columnSignalType(SignalColumn column) {
    // Returns null for columns that have no SignalProperty, which callers use to pick the computed
    // path.
    return column.getType() != null ? column.getType() : null;
  }
}
