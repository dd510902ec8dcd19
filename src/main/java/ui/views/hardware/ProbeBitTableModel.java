/*
 * Holds the ordered rows that make up a user-defined probe, each row being either one bit of an
 * existing probe or a constant. Rows are seeded from the current selection, then added, inserted,
 * moved or removed by the dialog's actions. Each change calls updateBits to renumber the rows from
 * the owner's bus MSB and LSB, then fires a data change. updateBits writes the owner's msbFirst
 * flag, which getRangeLabel reads back.
 */
package ui.views.hardware;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.chipscope.DebugProbe;
import ui.data.chipscope.DebugProbeBit;
import ui.data.chipscope.ProbeSourceType;
import ui.data.labtools.DeviceOptions;
import ui.data.labtools.LabTools;

class ProbeBitTableModel extends AbstractTableModel {

  final CreateUserProbeDialog owner;

  /**
   * Element order is both the display order and the bit order, and every element is a ProbeBitRow.
   */
  private ArrayList rows = new ArrayList();

  public ProbeBitTableModel(CreateUserProbeDialog owner) {
    super();
    this.owner = owner;

    // A selected whole probe is added only when it is not USER-sourced and its ILA name matches
    // the owner's combo. A selected single bit needs only a non-USER probe with an ILA found. Both
    // kinds are appended in selection order.
    for (Selectable obj : (List<Selectable>) owner.parent.getSelection().getSelectionList()) {
      if (obj instanceof DebugProbe) {
        DebugProbe probe = (DebugProbe) obj;
        if (!probe.getSource().equals(ProbeSourceType.USER)) {
          DeviceOptions ila = LabTools.findHwIla(probe);
          if (ila != null && ila.getName().equals(owner.ilaCombo.getSelectedValue()))
            addSignalRows(probe, rows.size());
        }
      } else if (obj instanceof DebugProbeBit) {
        DebugProbeBit probeBit = (DebugProbeBit) obj;
        DeviceOptions ila = LabTools.findHwIla(probeBit.getProbe());

        if (ila != null && !probeBit.getProbe().getSource().equals(ProbeSourceType.USER))
          rows.add(rows.size(), new ProbeSignalRow(owner, probeBit.getProbe(), probeBit.getIndex()));
      }
    }
  }

  public int countSignalRows() {
    int count = 0;
    for (ProbeBitRow row : ((ArrayList<ProbeBitRow>) rows)) {
      if (row instanceof ProbeSignalRow)
        count++;
    }
    return count;
  }

  /**
   * Returns the probe of the earliest ProbeSignalRow in display order, or null when only constants
   * remain.
   */
  public DebugProbe getFirstSignal() {
    int count = 0;
    for (ProbeBitRow row : ((ArrayList<ProbeBitRow>) rows)) {
      if (row instanceof ProbeSignalRow)
        return ((ProbeSignalRow) row).getSignal();
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.TableModel#getRowCount()
   */
  @Override
  public int getRowCount() {
    return rows.size();
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  @Override
  public int getColumnCount() {
    return 3;
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.AbstractTableModel#getColumnName(int)
   */
  @Override
  public String getColumnName(int column) {
    switch (column) {
      case 0:
        return "Bit";

      case 1:
        return "Probe";

      case 2:
        return "Port";

      default:
        return "";
    }
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
   */
  @Override
  public boolean isCellEditable(int row, int column) {
    // Only the value cell of a constant row can be edited.
    return column == 1 && rows.get(row) instanceof ProbeBusRow;
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.AbstractTableModel#setValueAt(java.lang.Object, int, int)
   */
  @Override
  public void setValueAt(Object value, int row, int column) {
    // Unchanged values are ignored. After the row's setter runs, the value is read back, and bits
    // are renumbered only if the row now holds it, so a value the row does not keep leaves the
    // table as it was.
    if (!((ProbeBitRow) rows.get(row)).getValueAt(column).equals(value)) {
      ((ProbeBitRow) rows.get(row)).setValueAt(value, column);
      if (((ProbeBitRow) rows.get(row)).getValueAt(column).equals(value)) {
        updateBits();
        owner.syncNameWithBusRange();
        fireTableDataChanged();
      }
    }
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
   */
  @Override
  public Class getColumnClass(int columnIndex) {
    return String.class;
  }

  /*
   * (non-Javadoc)
   * @see javax.swing.table.TableModel#getValueAt(int, int)
   */
  @Override
  public Object getValueAt(int row, int column) {
    return ((ProbeBitRow) rows.get(row)).getRowValueAt(column);
  }

  public int getMaxBit() {
    // Highest bit index of the assembled probe: for example, 5 for rows whose widths total 6, or
    // -1 when there are no rows.
    return getTotalWidth() - 1;
  }

  public void addSelectables(ArrayList selection) {
    // New rows go directly after the selected row, or at the end when nothing is selected.
    int row = getInsertRow();

    for (Selectable obj : (ArrayList<Selectable>) selection) {
      if (obj instanceof DebugProbe) {
        int before = rows.size();
        addSignalRows((DebugProbe) obj, row);
        // addSignalRows does not report how many rows it added, so the size difference advances
        // the insert point and keeps later selections after it in order.
        row += rows.size() - before;
      } else if (obj instanceof DebugProbeBit) {
        DebugProbeBit probeBit = (DebugProbeBit) obj;
        rows.add(row++, new ProbeSignalRow(owner, probeBit.getProbe(), probeBit.getIndex()));
      }
    }
    updateBits();
    fireTableDataChanged();
  }

  private void addSignalRows(DebugProbe probe, int row) {
    if (probe.getWidth() > 1) {
      int step = probe.getLeftIdx() > probe.getRightIdx() ? -1 : 1;

      for (int i = probe.getLeftIdx(); i != probe.getRightIdx(); i += step)
        rows.add(row++, new ProbeSignalRow(owner, probe, i));

      rows.add(row, new ProbeSignalRow(owner, probe, probe.getRightIdx()));
    } else
      rows.add(row, new ProbeSignalRow(owner, probe, 0));
  }

  private int getInsertRow() {
    int row = owner.valueTable.getSelectedRow();
    int newRow = rows.size();

    if (row >= 0)
      newRow = row + 1;
    return newRow;
  }

  public int insertConstant() {
    int row = getInsertRow();

    rows.add(row, new ProbeBusRow(owner, "01"));
    updateBits();
    fireTableDataChanged();
    return row;
  }

  public void moveRows(int[] rowIndex, boolean moveUp) {
    // A pending cell edit is committed first, so it is not applied to whichever row lands under
    // the editor after the move.
    if (owner.valueTable.getCellEditor() != null)
      owner.valueTable.getCellEditor().stopCellEditing();
    ArrayList moveRows = new ArrayList();
    int offset = moveUp ? -1 : 1;
    int[] newRows = new int[rowIndex.length];

    // first remove all the rows...
    for (int idx : rowIndex)
      moveRows.add((ProbeBitRow) rows.get(idx));
    // Removing every row before reinserting relies on rowIndex being ascending, as JTable's
    // getSelectedRows returns it. For example, moving rows 2 and 3 up inserts them at 1 and then
    // 2, keeping their order.
    rows.removeAll(moveRows);
    // now re-insert them
    for (int jdx = 0; jdx < rowIndex.length; jdx++) {
      newRows[jdx] = rowIndex[jdx] + offset;
      rows.add(newRows[jdx], (ProbeBitRow) moveRows.get(jdx));
    }
    updateBits();
    fireTableDataChanged();
    owner.valueTable.selectRows(newRows);

    if (moveUp)
      owner.valueTable.scrollRowToVisible(newRows[0]);
    else
      owner.valueTable.scrollRowToVisible(newRows[newRows.length - 1]);
  }

  public void removeRows(int[] rowIndex) {
    ArrayList objs = new ArrayList();

    for (int row : rowIndex)
      objs.add((ProbeBitRow) rows.get(row));

    rows.removeAll(objs);
    updateBits();
    owner.syncNameWithBusRange();

    fireTableDataChanged();
  }

  public void removeSignalRows() {
    ArrayList objs = new ArrayList();

    for (ProbeBitRow row : ((ArrayList<ProbeBitRow>) rows)) {
      if (row instanceof ProbeSignalRow)
        objs.add(row);
    }
    rows.removeAll(objs);
    updateBits();
    owner.syncNameWithBusRange();

    fireTableDataChanged();
  }

  final void updateBits() {
    int msb = owner.getBusMsb();
    int lsb = owner.getBusLsb();

    // A bus bound of -1 is treated as 0.
    if (msb == -1)
      msb = 0;
    if (lsb == -1)
      lsb = 0;

    // Equal bounds count as LSB-first, so when both bounds are unset the bits count up from 0:
    // four width-1 rows get 0, 1, 2 and 3.
    boolean lsbFirst = msb <= lsb;
    owner.msbFirst = !lsbFirst;
    int bitIdx = msb;

    // When descending, numbering starts at the larger of the MSB and the top bit the rows need.
    // For example, MSB 7 with four rows gives 7, 6, 5, 4, while MSB 2 with five rows gives 4, 3,
    // 2, 1, 0.
    if (!lsbFirst && getTotalWidth() - 1 > bitIdx)
      bitIdx = getTotalWidth() - 1;
    // Each row's bit is its starting position, and the counter then moves by the row's whole
    // width.
    for (ProbeBitRow signal : ((ArrayList<ProbeBitRow>) rows)) {
      signal.setBit(bitIdx);
      if (lsbFirst)
        bitIdx += signal.getWidth();
      else
        bitIdx -= signal.getWidth();
    }
  }

  public int getTotalWidth() {
    int tot = 0;
    for (ProbeBitRow signal : ((ArrayList<ProbeBitRow>) rows))
      tot += signal.getWidth();
    return tot;
  }

  /*
   * return the bit values of the bits table as a string. The string will take the form of. uP_Data_Bus[0] 00 uP_Access_Control[0] uP_RW uP_Address[7:4] nPCS[5] nMOT_INT[0]
   * 01101100 uP_Address[0]
   */
  public String getBitsLabel() {
    // Consecutive rows of the same bus probe whose mapped bits fall by exactly one merge into one
    // name[first:last] entry, using the text before '[' in the probe's map. Non-bus probes print
    // their port name, and adjacent constants join with no space. For example, mapped bits 7, 6, 5
    // of Data, then constant 01, then non-bus uP_RW give "Data[7:5] 01 uP_RW".
    String val = "";
    ProbeSignalRow lastSig = null;
    ProbeSignalRow firstSig = null;
    int ctr = -1;
    int lastIdx = -1;
    String lastName = "";
    boolean binVal = false;

    for (ProbeBitRow pb : ((ArrayList<ProbeBitRow>) rows)) {
      boolean newBits = false;
      if (lastSig != null) {
        if (pb instanceof ProbeBusRow)
          newBits = true;
        else {
          ProbeSignalRow sig = (ProbeSignalRow) pb;
          if (!sig.getSignal().isBus())
            newBits = true;
          else if (lastSig.getSignalBit() - 1 != sig.getSignalBit() || !lastSig.getSignal().equals(sig.getSignal()))
            newBits = true;
        }
      }
      // Writes out the pending bus entry when its run breaks.
      if (newBits) {
        val += " " + lastName;
        lastName = "";

        firstSig = lastSig = null;
        lastIdx = -1;
      }

      if (pb instanceof ProbeBusRow) {
        if (!binVal)
          val += " ";
        binVal = true;
        val += ((ProbeBusRow) pb).getBinaryValue();
      } else {
        binVal = false;
        ProbeSignalRow sig = (ProbeSignalRow) pb;

        if (!sig.getSignal().isBus())
          val += " " + sig.getPortName();
        else {
          if (firstSig == null) {
            firstSig = sig;
            lastIdx = firstSig.getSignalBit();
          }
          lastSig = sig;
          ctr = lastSig.getSignalBit();
          // Rebuilt at every row of the run so that it ends at the latest bit; a single-bit run
          // prints as name[n].
          lastName = firstSig.getSignalName() + "[" + lastIdx;
          if (lastSig.getSignalBit() != lastIdx)
            lastName += ":" + ctr;
          lastName += "]";
        }
      }
    }
    // The last run has no following row to write it out, so it is appended here.
    if (lastName.length() > 0)
      val += " " + lastName;
    return val.trim();
  }

  public String getRangeLabel() {
    // Needs at least one row. For MSB-first, the low end is the last row's bit minus its width
    // plus one; otherwise it is that bit plus its width minus one. Rows at bits 7 to 4, each of
    // width 1, give "[7:4]".
    String range = "[" + ((ProbeBitRow) rows.get(0)).getBit() + ":";

    if (owner.msbFirst)
      range += ((ProbeBitRow) rows.get(rows.size() - 1)).getBit() - ((ProbeBitRow) rows.get(rows.size() - 1)).getWidth() + 1;
    else
      range += ((ProbeBitRow) rows.get(rows.size() - 1)).getBit() + ((ProbeBitRow) rows.get(rows.size() - 1)).getWidth() - 1;
    return range + "]";
  }

}
