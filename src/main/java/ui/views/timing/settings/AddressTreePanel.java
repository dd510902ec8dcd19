/*
 * Wraps one DeviceInfo2 so that a list or combo box of the timer settings shows it by its speed
 * grade, while getDevice returns the chosen device.
 */
package ui.views.timing.settings;

import ui.data.device.DeviceInfo2;

/**
 * A speed grade entry of the timer settings: one device of the floorplan, shown by its speed
 * grade.
 */
class AddressTreePanel {

  private final TimerSettingsPanel owner;
  private final DeviceInfo2 device;

  AddressTreePanel(TimerSettingsPanel owner, DeviceInfo2 device) {
    this.owner = owner;
    this.device = device;
  }

  /** The device this entry stands for. */
  public DeviceInfo2 getDevice() {
    return device;
  }

  @Override
  public String toString() {
    return device.getSpeedGrade();
  }
}
