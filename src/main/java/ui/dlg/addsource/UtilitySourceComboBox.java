/*
 * Lists the enabled utility sources of the project's first simulation set, sorted by name, and
 * preselects the owner panel's default file when that set contains it. If the set has no such
 * sources, the model holds only the string "No Existing Utility Sources", which
 * UtilitySourcesAncestorListener checks for. Without a project no model is installed. Without a
 * design manager or simulation set, an empty model is installed.
 */
package ui.dlg.addsource;

import java.io.File;

import javax.swing.DefaultComboBoxModel;

import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.swing.combobox.HComboBox;

class UtilitySourceComboBox extends HComboBox {

  final ProjectFileChooserPanel owner;

  UtilitySourceComboBox(final ProjectFileChooserPanel p_panel, final HResource p_message) {
    super(p_message);
    owner = p_panel;
    // create the combo box model
    if (owner.m_project != null) {
      final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
      final DesignIndex designIndex = owner.m_project.getDesignMgr();
      final DesignGroup simSet
        = (designIndex != null) ? designIndex.getFirstSimulationSet() : null;
      if (simSet != null) {
        simSet.getSourceFiles().stream()
          .filter(sf -> sf.getContainerInfo().isUtility() && sf.isEnabled())
          .sorted((sf1, sf2)
                  -> sf1.getName().compareTo(sf2.getName()))
          .forEach(comboModel::addElement);

        if (comboModel.getSize() > 0) {
          if (owner.defaultFileName != null && !owner.defaultFileName.isEmpty()) {
            SourceFile defaultSource = simSet.findFile(new File(owner.defaultFileName));
            // Without a match, the first element stays selected, since DefaultComboBoxModel
            // selects the first element added.
            if (defaultSource != null) {
              comboModel.setSelectedItem(defaultSource);
            }
          }
        } else {
          comboModel.addElement("No Existing Utility Sources");
        }
      }
      setModel(comboModel);
    }

    setRenderer(new UtilitySourceRenderer(this));
  }

  @Override
  protected HIcon getIconForObject(final Object p_object) {
    if (p_object instanceof SourceFile) {
      return ((SourceFile) p_object).getIcon();
    }
    // The placeholder string gets no icon.
    return null;
  }
}
