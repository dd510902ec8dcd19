/*
 * Kinds of setting that a PowerObject is tagged with and tested against.
 */
package ui.data.power;

public enum PowerSetting {
  ACTIVITY_RATE,
  ENV_SETTING,
  VOLTAGE,
  DEFAULT_ACTIVITY_RATE,
  TOGGLE_RATE,
  SWITCHING_ACTIVITY,
  SWITCHING_ACTIVITY_RESETS
  
}
