/*
 * A table row for a single bit of an existing probe, identified by the probe and an index. It
 * supplies the text for the Probe and Port columns and maps the index to the bit number used when
 * bits are grouped into labels.
 */
package ui.views.hardware;

import ui.data.chipscope.DebugProbe;

class ProbeSignalRow extends ProbeBitRow {

  final CreateUserProbeDialog owner;

  private DebugProbe signal;
  private int index;

  public ProbeSignalRow(CreateUserProbeDialog owner, DebugProbe probe, int index) {
    super(owner);
    this.owner = owner;
    this.signal = probe;
    this.index = index;

  }

  /*
   * (non-Javadoc)
   * @see ui.views.hardware.ProbeBitRow#getName(boolean)
   */
  @Override
  public String getName(boolean display) {
    if (signal.isBus()) {
      String name = signal.getDisplayName();
      // A bus display name such as addr[7:0] loses its trailing range, so index 3 shows as
      // addr[3].
      if (name.endsWith("]"))
        name = name.substring(0, name.lastIndexOf('['));
      return name + "[" + index + "]";
    }
    return signal.getDisplayName();
  }

  @Override
  public Object getRowValueAt(int columnIndex) {
    switch (columnIndex) {
      case 1:
        return getName();
      case 2:
        return getPortName();
      default:
        return super.getRowValueAt(columnIndex);
    }
  }

  final String getPortName() {
    if (signal.isBus())
      return signal.getIndexedName(index);
    else
      return signal.getMap();
  }

  /**
   * @return Returns the signal.
   */
  public DebugProbe getSignal() {
    return signal;
  }

  /**
   * @return Returns the index.
   */
  public int getIndex() {
    return index;
  }

  public int getSignalBit() {
    return signal.mapIndex(index);
  }

  public String getSignalName() {
    String tmp = signal.getMap();
    // Returns the part of the probe's map before the first '['; the map must contain '[', or
    // substring throws.
    return tmp.substring(0, tmp.indexOf('['));
  }

}
