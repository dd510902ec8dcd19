/*
 * Fills a combo box with the project's design-source and source file sets and preselects the
 * active group. getCaption shows the fixed label "Design Sources" for design-source sets, and
 * getIconForObject takes each group's folder icon. If the dialog has no project, nothing is loaded
 * and the base model stays as it is.
 */
package ui.dlg.addsource;

import javax.swing.DefaultComboBoxModel;

import ui.data.design.DesignGroup;
import ui.data.design.FileSet;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

//a combo box enumerating the design source filesets
class DesignSourceComboBox extends HComboBox {

  final SourceChooserPanel dialog;

  DesignSourceComboBox(SourceChooserPanel dialog, HResource tooltip) {
    super(tooltip);
    this.dialog = dialog;

    // Without a project, there are no groups to list.
    if (dialog.m_project != null) {
      DefaultComboBoxModel model = new DefaultComboBoxModel();
      String longName = "";
      Iterable<DesignGroup> dgs = dialog.m_project.getDesignMgr().getDesignGroups();
      for (DesignGroup dg : dgs) {
        FileSet fs = dg.getFileSetType();
        // Only these two set kinds are offered; every other file set type is left out.
        if (fs.isDesignSourceSet() || fs.isSourceSet()) {
          model.addElement(dg);
          if (dg.getName().length() > longName.length()) {
            longName = dg.getName();
          }
        }
      }
      setModel(model);

      DesignGroup availDG = dialog.m_project.getDesignMgr().getActiveGroup();
      if (availDG != null) {
        // The active group is selected only when one exists; otherwise the model's default
        // selection stands.
        setSelectedItem(availDG);
      }
      // The width comes from this fixed 21-character prototype rather than from measuring each
      // group name, so names longer than that may be cut off.
      setPrototypeDisplayValue("xxxxxxxxxxxxxxxxxxxxx");
    }
  }

  @Override
  public String getCaption(Object value) {
    String label;
    // Every design-source set gets the same caption; all other values use the base caption.
    if ((value instanceof DesignGroup) && ((DesignGroup)value).getFileSetType().isDesignSourceSet()) {
      label = "Design Sources";
    }
    else {
      label = super.getCaption(value);
    }
    return label;
  }

  @Override
  protected HIcon getIconForObject(Object value) {
    // Values that are not groups are drawn without an icon.
    HIcon icon = null;
    if (value instanceof DesignGroup) {
      icon = ((DesignGroup)value).getFolderIcon(false);
    }

    return icon;
  }
}
