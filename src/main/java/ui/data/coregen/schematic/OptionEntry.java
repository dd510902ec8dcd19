package ui.data.coregen.schematic;

/**
 * Holds one named option for a DacSchematicView with a flag, a value and a hint; value and hint
 * have setters, and hint stays null until setHint is called.
 */
public class OptionEntry 
  {
    public 
    OptionEntry(DacSchematicView me, String name, boolean flag, String val) {
      this.me = me;
      this.m_name = "";
      this.flag = false;
      this.flag = flag;
      this.m_name = name;
      this.value = val;
    }

    public void setValue(String val) { this.value = val; }

    public void setHint(String hint) { this.hint = hint; }

    public String  m_name;
    public boolean flag;
    public String  value;
    public String  hint;

    final DacSchematicView me;

  } // OptionEntry
