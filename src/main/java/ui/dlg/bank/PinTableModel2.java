/*
 * Table model for one named group of signals on a SystemSignalsPage, with three columns: signal
 * name, bank and pin. Bank and pin values are read live from the owner page. Per-signal lists of
 * free banks and pins come from the wizard model and are cached in two maps for getValueList.
 * Changing a bank refreshes those lists. Changing a pin updates the model and may refresh the
 * lists for the bank just assigned. Every accepted edit ends with owner.validateAndProceed().
 */
package ui.dlg.bank;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

import ui.data.common.collections.StringVector;
import ui.data.mig7series.mig7constantsi;

class PinTableModel2 extends AbstractTableModel {
  private String groupName;
  private ArrayList signalNames;
  private HashMap bankValues = new HashMap();
  private HashMap pinValues = new HashMap();
  final SystemSignalsPage owner;

  PinTableModel2(SystemSignalsPage page, String group, ArrayList signals)
  {
    this.owner = page;
    this.groupName = group;
    this.signalNames = signals;
    // Fills both caches for every row up front so getValueList has choices before any edit.
    initPinValues();
  }

  private void initPinValues() {
    for (int i = 0; i < this.signalNames.size(); i++) {
      String bankName = (String)getValueAt(i, 1);
      refreshPinValues((String)this.signalNames.get(i), bankName);
    }
  }

  /**
   * Column 0 and 1 have their own headers; any other index, including 2, gets "Pin Number".
   */
  public String getColumnName(int column) {
    switch (column) {
    case 0:
      return "Signal Name";
    case 1:
      return "Bank Number";
    }return "Pin Number";
  }

  public int getRowCount() { return this.signalNames.size(); }

  public int getColumnCount()
  {
    return 3;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // The Reference_Clock group is entirely read-only when the reference clock type equals the
    // use-system-clock string. Otherwise every cell, including signal names, is editable.
    if ((this.groupName.equalsIgnoreCase("Reference_Clock")) && 
      (this.owner.wizard.getModel().getReferenceClockType().equalsIgnoreCase(mig7constantsi.get_USE_SYSTEM_CLOCK_STR())))
    {
      return false;
    }
    return true;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    switch (columnIndex) {
    case 0:
      return this.signalNames.get(rowIndex);
    case 1:
      return this.owner.getBankNum(this.groupName, (String)this.signalNames.get(rowIndex));
    case 2:
      return this.owner.getPinNum(this.groupName, (String)this.signalNames.get(rowIndex));
    }
    return "";
  }

  public void setValueAt(Object value, int rowIndex, int columnIndex)
  {
    // Re-entering the current value is a no-op: no refresh and no validation.
    if (value.equals(getValueAt(rowIndex, columnIndex))) {
      return;
    }
    // Column 0 edits change nothing here but still trigger validation below.
    switch (columnIndex) {
    case 1:
      refreshPinValues((String)this.signalNames.get(rowIndex), (String)value);
      break;
    case 2:
      String bankName = (String)getValueAt(rowIndex, 1);
      setPinValue((String)this.signalNames.get(rowIndex), bankName, (String)value);
    }
    this.owner.validateAndProceed();
  }

  private void refreshPinValues(String signal, String bankName) {
    StringVector banks = new StringVector();
    StringVector pins = new StringVector();
    this.owner.wizard.getModel().getFreeBanksAndPins(this.groupName, signal, bankName, banks, pins);
    this.bankValues.put(signal, banks.toArrayList());
    this.pinValues.put(signal, pins.toArrayList());

    // For System_Control with the select-bank value, fewer than 3 free pins triggers the
    // availability message; e.g. 2 pins shows it, 3 does not.
    if ((this.groupName.equalsIgnoreCase("System_Control")) && 
      (bankName.equalsIgnoreCase(mig7constantsi.get_SELECTBANK())) && 
      (pins.size() < 3)) {
      this.owner.showMessage(this.owner.wizard.getModel().getDisplayNameFor("SystemPinsAvailbility"), false);
    }
  }

  private void setPinValue(String signal, String bankName, String pin)
  {
    this.owner.wizard.getModel().updateSystemPins(this.groupName, signal, bankName, pin);
    String bankNum = this.owner.getBankNum(this.groupName, signal);
    // bankName is the bank before the update. Only when it was the select-bank value are the lists
    // reloaded for the bank the model now reports.
    if (bankName.equalsIgnoreCase(mig7constantsi.get_SELECTBANK()))
      refreshPinValues(signal, bankNum);
  }

  /**
   * Returns the cached choice list for bank or pin cells; any other column gets a new empty list.
   */
  public ArrayList getValueList(int rowIndex, int columnIndex)
  {
    switch (columnIndex) {
    case 1:
      return (ArrayList)this.bankValues.get(this.signalNames.get(rowIndex));
    case 2:
      return (ArrayList)this.pinValues.get(this.signalNames.get(rowIndex));
    }
    return new ArrayList();
  }
}
