package ui.data.coregen.constraints;

import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.AbstractButton;

/** This class is used to hold information about any parameter the user set. */
class Parameter extends AbstractButton {

  // the key of this parameter
  private String key = "";

  // the name of the parameter group
  private String group = "";

  // the name of this parameter
  private String name = "";

  // the selected value of this parameter
  private String value;

  /**
   * Set from the "value" option in parseDefinition, or else by the first accepted setValue while
   * still null; strength 0 restores it.
   */
  private String default_value;

  // a list of all possible values of this parameter (this is parsed from the
  // "definition")
  private ArrayList values;

  private boolean visible;

  private int valueIndex;

  // the strength of the parameter (a strength of 0 restores the default value)
  private int strength = 0;

  // the mutex group this parameter belongs to
  private String mutexGroup = "";

  private int mode;

  private int annotatable;
  private boolean editable;
  
  // the area assigned to this parameter
  private Rectangle area;

  public Parameter() {

    valueIndex = 0;
    values = new ArrayList();
    mode = 1;
	visible=true;
	editable = true;
  }

  /** @return True if the parameter can be annotated */
  public boolean isAnnotatable() {
    // Any positive count makes the parameter annotatable; zero or negative does not.
    return (annotatable > 0);
  }

  /** @return True if the parameter is a boolean value */
  public boolean isBoolean() {
    // True only for exactly ["0", "1"] in that order, as a range of "0..1" produces.
    return values.size() == 2 && values.get(0).equals("0") && values.get(1).equals("1");
  }

  public Rectangle getArea() {
    return area;
  }

  public void setArea(Rectangle area) {
    this.area = area;
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  // get the name of this parameter
  @Override
  public String getName() {
    return name;
  }

  // set the name of this parameter
  @Override
  public void setName(String name) {
    // Spaces become underscores, so "Clock Rate" is stored and returned as "Clock_Rate", and
    // getFullKey uses that form.
    this.name = name.replace(" ", "_");
  }

  public boolean getEditable() {
    return this.editable;
  }

 
  public void setEditable(boolean b) {
		 this.editable = b;
  }

  /**
   * Strength 0 restores the default before the event fires, so listeners see the restored value;
   * setValue may notify once more on its own.
   */
  public void setStrength(int strength) {
    this.strength = strength;
    if (strength == 0) {
      setValue(default_value);
    }
    this.fireStateChanged();
  }

  public int getStrength() {
    return strength;
  }

  public String getMutexGroup() {
    return mutexGroup;
  }

  public void setMutexGroup(String mutex) {
    mutexGroup = mutex;
  }

  public String getValue() {
    return value;
  }

  /**
   * A value not in the values list is ignored: nothing changes and no event fires.
   */
  public void setValue(String value, boolean fireEvent) {

    /* Check to see if the value is in the value list */
    if (values.indexOf(value) != -1) {
      this.value = value;
      this.valueIndex = values.indexOf(value);
      if (default_value == null) {
        default_value = value;
      }
      if (fireEvent) {
        this.fireStateChanged();
      }
    }
  }

  public void setValue(String value) {
    this.setValue(value, true);
  }

  /** 1 while no value has been set (DiagramBlock gives such a parameter the unset fill), else 0. */
  public int getValueState() {
    return value == null ? 1 : 0;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Appends to the list; valueIndex becomes -1 if the current value is not among the values.
   */
  public void addValues(String[] value) {

    for (String curval : value) {
      values.add(curval);
    }
    valueIndex = values.indexOf(this.value);
  }

  /**
   * Replaces the list; if the current value is absent, the last entry is taken silently, so the
   * list must then be non-empty.
   */
  public void setValues(ArrayList values) {

    this.values = values;
    if (!values.contains(value)) {
      setValue((String) values.get(values.size() - 1), false);
    }
  }

  public ArrayList getValues() {
    return values;
  }

  public void setAnnotatable(int val) {
    annotatable = val;
  }

  /**
   * Fields 1 to 4 of the "/"-split definition are key, group, name and ";"-separated key=value
   * options; returns true on error. Fewer than five fields or a non-integer number throws.
   */
  public Boolean parseDefinition(String definition) {

    String[] split_range;

    String[] params = definition.split("/");

    // Field 0 is skipped.
    int i = 1;

    String key = params[i++];
    String group = params[i++];
    String name = params[i++];
    String valString = params[i++];

    Boolean error = false;

    /* Split the options. */
    String[] option = valString.split(";");

    setKey(key);
    setName(name);
    setGroup(group);

    // Reset so that a definition without "annotatable" is not annotatable.
    annotatable = 0;

    for (String opt : option) {

      String[] key_and_value = opt.split("=");

      // An option without exactly one "=" stops parsing; options already read stay applied.
      if (key_and_value.length != 2) {
        error = true;
        break;
      }

      if (key_and_value[0].equals("value")) {
        // Assigned without checking the values list, since the range may come later in the
        // options.
        value = key_and_value[1];
        default_value = key_and_value[1];
      }

      if (key_and_value[0].equals("range")) {
        String range = key_and_value[1];

        if (range.contains("..")) {

          // The dots are escaped for the regex: "3..5" splits into ["3", "5"].
          split_range = range.split("\\.\\.");

          if (split_range.length != 2) {
            // A malformed range returns at once and skips all remaining options.
            return true;
          }

          int min_range = Integer.parseInt(split_range[0]);
          // Count is max - min + 1: "3..5" gives 3 values, "3", "4" and "5".
          int num = Integer.parseInt(split_range[1]) - min_range + 1;

          String[] vals = new String[num];

          for (int vni = 0; vni < vals.length; vni++) {
            vals[vni] = String.format("%d", min_range + vni);
          }
          this.addValues(vals);

        } else if (range.contains(",")) {

          // Extract the possible values based on the given definition range
          split_range = range.split(",");
          // Entries are added even when empty; "a,,b" adds "" and flags an error.
          this.addValues(range.split(","));

          int realWidth = 0;

          // find the length of the longest value
          for (String value : split_range) {
            if (value.isEmpty()) {
              error = true;
              break;
            }
            if (value.length() > realWidth) {
              realWidth = value.length();
            }
          }

        } else {

          // A range with neither ".." nor "," is a single allowed value.
          this.addValues(new String[] {range});
        }
      }

      if (key_and_value[0].equals("strength")) {
        // Applied right away, so strength=0 restores the default only if "value" and "range" come
        // before it.
        setStrength(Integer.parseInt(key_and_value[1]));
      }

      if (key_and_value[0].equals("mutexGroup")) {
        setMutexGroup(key_and_value[1]);
      }

      if (key_and_value[0].equals("annotatable")) {
        setAnnotatable(Integer.parseInt(key_and_value[1]));
      }
      
      if(key_and_value[0].equals("editable")) {
        // Only "1" means editable; any other text makes the parameter read-only.
        if (key_and_value[1].equals("1")) {
          setEditable(true);
        } else {
          setEditable(false);
        }
      }
    }
    return error;
  }

  public String getFullKey() {
    // For example "K:G:Clock_Rate".
    return this.getKey() + ":" + this.getGroup() + ":" + this.getName();
  }
}
