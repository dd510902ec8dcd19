/*
 * Extends JIDE's PropertyPane for a PropertyDialog so that its description area is a multi-line
 * resource label stored on the dialog, shown inside a bordered, scrolling panel. The dialog is
 * handed over through a static field set while the super argument is evaluated, and
 * updateDescription does nothing until owner is assigned. With no selection, the description shows
 * a greyed prompt. With a selection, it shows the property's name and text plus an engine resource
 * found through the dialog's two maps, then lays out the dialog's property pane again.
 */
package ui.dialog;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyPane;
import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.ResourceMultilineLabel;

public class PropertyDescriptionPane extends PropertyPane {
  /**
   * Null while the superclass constructor runs; assigned straight after it and read by
   * updateDescription.
   */
  final PropertyDialog owner;

  /** The dialog whose pane is being built; the superclass constructor builds the description area through it. */
  private static PropertyDialog building;

  /**
   * Runs inside the super(...) argument, so the static field is set before the superclass
   * constructor needs the dialog; the table is returned unchanged.
   */
  private static PropertyTable withOwner(PropertyDialog dialog, PropertyTable table) {
    building = dialog;
    return table;
  }

  public PropertyDescriptionPane(PropertyDialog dialog, PropertyTable table) {
    super(withOwner(dialog, table));
    owner = dialog;

    // Hands the superclass-built description panel to the dialog once construction has produced
    // it.
    owner.customComponent = _descriptionPanel;
    updateDescription("", ""); // as the superclass constructor does, now that owner is bound
  }

  /**
   * Uses the Synthetica border under that look and feel; otherwise a line border in the pane's
   * border colour with one pixel of padding. The header sits above the description, which scrolls
   * in the centre.
   */
  protected JPanel createDescriptionPanel(JComponent header, JComponent descriptionComponent) {
    JPanel panel = new JPanel(new BorderLayout(0, 0));
    Border border;
    if (HLookAndFeel.isSyntheticaLNF()) {
      border = SyntheticaBorders.getBorderOrDefault();
    } else {
      border = BorderFactory.createCompoundBorder(
          SwingUtils.createLineBorder(getBorderColor()),
          SwingUtils.createEmptyBorder(1, 1, 1, 1));
    }

    panel.setBorder(border);

    panel.add(header, BorderLayout.BEFORE_FIRST_LINE);
    HScrollPane scrollPane = new HScrollPane(descriptionComponent);
    scrollPane.setBorder(SwingUtils.createEmptyBorder());
        panel.add(scrollPane, BorderLayout.CENTER);

    return panel;
  }

  protected JComponent createDescriptionArea() {
    // Stores the label on the dialog being built, so updateDescription later sets resources on
    // this same component; three rows fixes its height.
    building.descriptionLabel = new ResourceMultilineLabel((HResource) null);
    building.descriptionLabel.setRows(3);
    return building.descriptionLabel;
  }

  @Override
  protected void updateDescription(String propertyName, String propertyDescription) {
    if (owner == null) return; // unbound while the superclass constructor runs
    // With no selection, the name label turns plain and grey and shows a prompt, and any resource
    // text is cleared.
    if (owner.table.getSelectedRow() == -1)  // no row is selected
    {
      _nameLabel.setFont(_nameLabel.getFont().deriveFont(Font.PLAIN));
      _nameLabel.setForeground(Color.gray);
      super.updateDescription("Select an option above to see a description of it", "");
      owner.descriptionLabel.setResource((HResource) null);
    } else {
      _nameLabel.setFont(_nameLabel.getFont().deriveFont(Font.BOLD));
      _nameLabel.setForeground(HColorUtils.getLabelForeground());
      super.updateDescription(propertyName, propertyDescription);
      // Clearing the resource first means a property with no valid engine key shows none, rather
      // than keeping the previous property's resource.
      owner.descriptionLabel.setResource((HResource) null);
      Property property = owner.table.getSelectedProperty();
      if (property != null) {
        // The property maps to a setting key, and that key maps to the resource shown under the
        // description.
        String setting = (String) owner.engineKeys.get(property);
        if (Strings.isValid(setting)) {
          owner.descriptionLabel.setResource((HResource) owner.engineResources.get(setting));
        }
      }
    }

    // Lays the property pane out again, since the label's new content can change its size.
    if (owner.propertyPane != null) {
      owner.propertyPane.invalidate();
      owner.propertyPane.doLayout();
    }
  }
}
