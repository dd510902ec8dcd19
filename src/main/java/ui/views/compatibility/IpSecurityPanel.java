/*
 * Builds the security step of the packager, with a license features section and a settings section
 * of facet editor rows. Content is built only after the first activation, and is rebuilt when an
 * event of type 285 arrives from an IpWizardDialog. Each row's editor is kept in a list so that a
 * component change event for this panel's component can refresh every editor from the stored facet
 * values. Cleanup drops that list.
 */
package ui.views.compatibility;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.data.coregen.ComponentDefinitionFacets;
import ui.data.coregen.Facet;
import ui.data.coregen.LicenseKey;
import ui.data.coregen.LicenseKeyVector;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.ValueType;
import ui.dlg.packaging.tasks.FamilyEntryConverter;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.dlg.ipwizard.IpWizardDialog;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.facet.action.ParameterEditorHandler;

/**
 * This class is responsible for displaying IP Security properties for the packaged IP.
 *
  */
public class IpSecurityPanel extends PackagerStepPanel {

  /**
   * Holds every FacetCheckBox and ParameterEditor made by addFacetRow. It is null until the first
   * build and again after cleanup, so the code that reads it checks for null.
   */
  private ArrayList editors;
  private boolean populated = false;

  /**
   * Creates the security step panel.
   *
   * @param view
   */
  public IpSecurityPanel(IpPackagerView view) {
    super(view, PackagerStep.SECURITY);
  }

  @Override
  public void buildContent() {
    if (populated) {
      contentPanel.removeAll();
      if (editors == null) {
        editors = new ArrayList();
      }
      // Cleared before rebuilding so editors from the removed rows no longer receive updates.
      // addFacetRow relies on the list being non-null from here on.
      editors.clear();

      JPanel panel = new JPanel();
      panel.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
      panel.setLayout(new JideBoxLayout(panel, 3));
      JComponent c = createLicenseSection();
      panel.add(c, "fix");
      c = createSettingsSection();
      panel.add(c, "fix");
      contentPanel.add(panel, BorderLayout.CENTER);
    }
    // This runs on every call, whether or not the content was rebuilt.
    if (context.getDockableFrame() != null && context.getDockableFrame().isFloated()) revalidate();
  }


  @Override
  public void onActivated() {
    populated = true;
    buildContent();
  }

  private JComponent createSettingsSection() {
    GridPanel c = new GridPanel();
    ComponentDefinitionFacets facets = null;
    Facet paymentRequired = facets.getPaymentRequired();
    addFacetRow(paymentRequired, c, 0, (HResource) null);
    return wrapInTitledPanel("Settings", c, true);
  }

  private JComponent createLicenseSection() {
    GridPanel c = new GridPanel();
    int row = 0;
    LicenseKeyVector licenses = context.getCurrentIp().getAllLicenseKey();
    // With no keys a single notice row replaces the list. The edit link is added in both cases, on
    // the row after the last one used.
    if (licenses.size() > 0) {
      c.createLabel(0, row++, "IP contains the following license features:", ResourceStrings2.SecurityContentPanel_IP_CONTAINS_FOLLOWING_LICENSE_FEATURES, true);
      for (LicenseKey key : (Iterable<LicenseKey>) licenses) {
        final String labelText = key.getDisplayName();
        String valueText = key.getDescription();
        // Each key takes its own grid row under the heading. For example, two keys fill rows 1 and
        // 2, and the link lands on row 3.
        c.createPropertyField(0, row++, String.format("%s |", labelText), valueText, ResourceStrings2.SecurityContentPanel_IP_CONTAINS_FOLLOWING_LICENSE_FEATURES, true);
      }
    } else {
      c.createLabel(0, row++, "No license features specified for this IP.", ResourceStrings2.SecurityContentPanel_NO_LICENSE_FEATURES_SPECIFIED, true);
    }
    c.createLink(0, row++, "edit License Features", ResourceStrings2.SecurityContentPanel_EDIT_LICENSE_FEATURES, new LicenseFeaturesActionListener(this), true);
    return wrapInTitledPanel("License Features", c, true);
  }

  // Add a row for given facet and value object to the provided property panel.
  private void addFacetRow(Facet facet, GridPanel c, int row, HResource docTopic) {
    addFacetRow(facet, c, row, false, docTopic);
  }

  // Add a row for given facet and value object to the provided property panel.
  private void addFacetRow(Facet facet, GridPanel c, int row, boolean readOnly, HResource docTopic) {
    JLabel label = new HLabel(FamilyEntryConverter.toDisplayName(facet.getDisplayName()), docTopic);
    label.setToolTipText(facet.getDescription());
    c.addComponent(0, row, label, false);

    JComponent editor = null;
    ValueType valueType = ValueType.fromValue(facet.getType());
    // BOOL facets get a check box. Every other type gets a ParameterEditor, which reads and writes
    // only DOUBLE, INT and STRING values.
    switch (valueType) {
      case BOOL:
      {
        FacetCheckBox checkbox = new FacetCheckBox(this, facet, docTopic);
        checkbox.setEnabled(!readOnly);
        editors.add(checkbox);
        editor = checkbox;
        break;
      }
      default:
      {
        ParameterEditor textfield = new ParameterEditor(this, facet, docTopic);
        textfield.setEditable(!readOnly);
        editors.add(textfield);
        editor = textfield;
        break;
      }

    }
    c.addComponent(1, row, editor, true);
  }

  @Override
  public void handleTclEvent(HTclEvent event) {

    switch ((RDITclEventType)event.getType()) {
      case PACKAGER_OBJECT_CHANGE:
            FileEvent fileEvt = new FileEvent(event);
            // Events for other components return here without reaching super.handleTclEvent.
            if( !fileEvt.isSameComponent(getProjectComponent())) return;
            // Only the after-change notification refreshes, so the editors read values that are
            // already stored. The null check covers events before the first build or after
            // cleanup.
            if (event.isAfter()) {
                if (fileEvt.getDataType() == ObjectType.COMPONENT  && editors != null) {
                    for(Iterator I = editors.iterator(); I.hasNext();) {
                        ((ParameterEditorHandler)I.next()).updateValue();
                    }
                }
            }
          break;
      default:
          break;
    }
    super.handleTclEvent(event);
  }

  @Override
  public void handleEvent(FrameworkEvent event) {
    switch (event.getType()) {
      case 285:
        // buildContent still leaves the content empty before the first activation.
        if (event.getSource() instanceof IpWizardDialog) {
          buildContent();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void cleanup() {
    // Nulling the list makes handleTclEvent skip the editor refresh until buildContent creates a
    // new list.
    if (editors != null) {
      editors.clear();
      editors = null;
    }
    super.cleanup();
  }

}
