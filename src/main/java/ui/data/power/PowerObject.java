/*
 * Immutable holder for one power setting value, tagged with a PowerSetting that the is-methods
 * test. Each constructor fills a different subset of fields and the rest keep Java defaults, so
 * getStringValue and getObjectName can return null and the numeric getters can return zero.
 */
package ui.data.power;

public class PowerObject {

  private int intValue;
  private float floatValue;
  private float secondFloatValue;
  private String stringValue;
  private PowerSetting setting;
  private String m_name;


  /**
   * Leaves the name and string null and the second float at zero.
   */
  public PowerObject(int intValue, float floatValue, PowerSetting setting) {
    this.intValue = intValue;
    this.floatValue = floatValue;
    this.setting = setting;    
  }

  public PowerObject(int intValue, String stringValue, PowerSetting setting) {
    this.intValue = intValue;
    this.stringValue = stringValue;
    this.setting = setting;
  }

  /**
   * Name-keyed form: intValue stays 0 and stringValue stays null.
   */
  public PowerObject(String name, float floatValue, PowerSetting setting) {
    this.m_name = name;
    this.floatValue = floatValue;
    this.setting = setting;
  }

  /**
   * The only constructor that sets secondFloatValue.
   */
  public PowerObject(String name, float floatValue, float secondFloatValue, PowerSetting setting) {
    this.m_name = name;
    this.floatValue = floatValue;
    this.secondFloatValue = secondFloatValue;
    this.setting = setting;
  }
  
  public int getIntValue() {
    return intValue;
  }

  public float getFloatValue() {
    return floatValue;
  }

  public float getSecondFloatValue() {
    return secondFloatValue;
  }

  public String getStringValue() {
    return stringValue;
  }

  public String getObjectName() {
    return m_name;
  }

    /**
     * Each predicate compares by identity, so a null setting makes all of them false.
     */
    public boolean isEnvSetting() {
        return setting == PowerSetting.ENV_SETTING;
    }

  public boolean isVoltage() {
    return setting == PowerSetting.VOLTAGE;
  }

    public boolean isDefaultActivityRate() {
        return setting == PowerSetting.DEFAULT_ACTIVITY_RATE;
    }

  public boolean isToggleRate() {
    return setting == PowerSetting.TOGGLE_RATE;
  }

  public boolean isSwitchingActivity() {
    return setting == PowerSetting.SWITCHING_ACTIVITY;
  }

  public boolean isSwitchingActivityResets() {
    return setting == PowerSetting.SWITCHING_ACTIVITY_RESETS;
  }
}
