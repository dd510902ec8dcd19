/*
 * Renders existing-file entries in the AddConstraintsDialog combo with the constraints file icon
 * and only the file's name. Any other value, including the placeholder, is left as the base
 * renderer drew it.
 */
package ui.dlg.constraints2;

import com.jidesoft.list.StyledListCellRenderer;

import java.awt.Component;

import javax.swing.JList;

import ui.data.design.SourceFile;
import ui.icon.HIcon;

class ConstraintsFileRenderer extends StyledListCellRenderer {
  final AddConstraintsDialog owner;

  ConstraintsFileRenderer(AddConstraintsDialog owner)
  {
    super();
    this.owner = owner;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value,
                                                int index, boolean isSelected,
                                                boolean cellHasFocus) {
    Component comp = super.getListCellRendererComponent(list, value,
                                                        index,
                                                        isSelected,
                                                        cellHasFocus);
    // The placeholder wraps a null SourceFile, so it skips the block below unchanged.
    SourceFile file = value instanceof ConstraintFileItem ? ((ConstraintFileItem)value).getFile() : null;

    if (file != null)
    {
      setIcon(HIcon.CONSTRAINTS_FILE.getIcon());
      setText(file.getFile().getName());
    }

    return comp;
  }
}
