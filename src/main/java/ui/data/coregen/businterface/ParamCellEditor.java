/*
 * Cell editors for combo-box, text-field or check-box cells that start editing on a single click
 * and keep a reference to the owning channels panel.
 */
package ui.data.coregen.businterface;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class ParamCellEditor extends DefaultCellEditor
{
  final GtChannelsPanel owner;
  
  public ParamCellEditor(GtChannelsPanel panel, JComboBox combo)
  {
    super(combo);
    this.owner = panel;
    // A single click starts editing, rather than the two clicks a text-field editor needs by
    // default.
    setClickCountToStart(1);
  }
  
  public ParamCellEditor(GtChannelsPanel panel, JTextField text) {
    super(text);
    this.owner = panel;
    setClickCountToStart(1);
  }
  
  public ParamCellEditor(GtChannelsPanel panel, JCheckBox cb) {
    super(cb);
    this.owner = panel;
    setClickCountToStart(1);
  }
}
