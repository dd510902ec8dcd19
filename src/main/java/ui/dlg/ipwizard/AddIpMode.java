/*
 * Four wizard follow-up modes, each tied to a fixed integer from 1 to 4 that getValue returns.
 */
package ui.dlg.ipwizard;

public enum AddIpMode
{
  ONLY_ADD_IP(1),
  ADD_IP_AND_EDIT_IP(2),
  ADD_IP_AND_OPEN_DESIGN(3),
  ADD_IP_AND_OPEN_DEBUG_HW_DESIGN(4);
  private int value = 0;
  AddIpMode(
    int value)
  {
    this.value = value;
  }
  final int getValue()
  {
    return value;
  }
}
