/*
 * OK/Cancel dialog that lists a core's license features in one combo box and records the chosen
 * feature. The choice is captured only in onOK; getSelectedFeature returns null after a cancel.
 */
package ui.dlg.ip;

import java.awt.Component;
import java.util.Iterator;

import ui.data.common.collections.StringVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;

public class LicenseTypeDialog extends AbstractInfoDialog
{
   private final Iterator licenseFeatures;
   private HComboBox featureCombo;
   private String selectedFeature = null;

   private static final String DIALOG_TITLE = "Select License Type";

   public LicenseTypeDialog(final Component parent, final StringVector licenseFeatures)
   {
      super(parent, DIALOG_TITLE, DialogOption.OK_CANCEL_OPTION);

      // Only an iterator is kept, so the feature list can be consumed once, when
      // createActionContent fills the combo.
      this.licenseFeatures = licenseFeatures.iterator();

      init();

      // The preferred size is scaled for the display.
      setPreferredSize(SwingUtils.scaleSize(400.0F), SwingUtils.scaleSize(230.0F));
   }

   @Override
   protected String getInfoText()
   {
      return "This core has multiple features controlled by separate licenses. " +
            "To view the license status of an individual feature, please select from the list below.";
   }

   @Override
   protected HResource getInfoResource()
   {
      return PaResourceKeys.IPSelectLicenseDialog_THIS_CORE_HAS_MULTIPLE_FEATURES_CONTROLLED;
   }

   @Override
   protected Component createActionContent()
   {
      GridPanel gPanel = getGridPanel();
      featureCombo = (HComboBox) gPanel.createComboBox(0, 0, "License Feature List", PaResourceKeys.IPSelectLicenseDialog_LICENSE_FEATURE_LIST,licenseFeatures, false, true);
      return gPanel;
   }

   @Override
   public void onOK()
   {
      // Read before super.onOK so that the choice is stored before the dialog closes.
      selectedFeature = featureCombo.getSelectedItem().toString();
      super.onOK();
   }

   public String getSelectedFeature()
   {
      return selectedFeature;
   }
}
