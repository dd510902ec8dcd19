/*
 * Builds a license status dialog whose description, footer text and main panel come from setters.
 * A static helper lays out one license's feature, status, minimum version and search paths as a
 * white property grid. The constructor builds no content; showDialog runs init first, which reads
 * the fields set so far. The setters must therefore be called before showDialog.
 */
package ui.dlg.ip;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JPanel;

import ui.data.coregen.IpLicense;
import ui.data.coregen.IpLicenseInfo;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.label.ResourceMultilineLabel;

public class LicenseStatusDialog extends AbstractInfoDialog {

  private String m_description;
  private String footerText;
  private JPanel contentPanel;

  public LicenseStatusDialog(Component owner, String name) {
    super(owner, String.format("License Status for %s", name),  DialogOption.OK_CANCEL_OPTION);
  }

  public void showDialog() {
    this.init();
    super.showDialog();
  }

  /**
   * No info text or resource is given, because createInfoContent fills the info area with the
   * description and footer labels instead.
   */
  @Override
  protected String getInfoText() {
    return null;
  }

  @Override
  protected HResource getInfoResource() {
    return null;
  }

  @Override
  protected Component createInfoContent() {
    GridPanel infoPanel = new GridPanel(false);

    // The description goes in row 0 and the footer in row 1, both in column 0.
    int rowNum = 0;

    // dialog description row
    ResourceMultilineLabel descLabel = new ResourceMultilineLabel(m_description, (HResource) null);
    infoPanel.addComponent(0, rowNum++, descLabel, true);

    ResourceMultilineLabel footerLabel = new ResourceMultilineLabel(footerText, (HResource) null);
    infoPanel.addComponent(0, rowNum, footerLabel, true);
    return infoPanel;
  }

  @Override
  protected Component createActionContent() {
    // The supplied content panel fills a BorderLayout wrapper inside a scroll pane, so
    // contentPanel must be set before showDialog.
    JPanel wrapperPanel = new JPanel(new BorderLayout());
    wrapperPanel.add(contentPanel, BorderLayout.CENTER);
    return new JideScrollPane(wrapperPanel);
  }

  public static JPanel createStatusPanel(IpLicense license, IpLicenseInfo licenseInfo) {
    GridPanel statusPanel = new GridPanel();
    statusPanel.setBackground(Color.WHITE);
    // Rows 0 to 3 hold the feature, the display name of the best available level, the minimum
    // version and the search paths. The last call leaves rowIndex unchanged because no row
    // follows.
    int rowIndex = 0;
    statusPanel.createPropertyField(0, rowIndex++, "Feature:",
        license.getFeature(), PaResourceKeys.IPLicenseStatusDialog_FEATURE, true);
    statusPanel.createPropertyField(0, rowIndex++, "Status:",
        IpLicense.getLicenseLevelDisplayName(license.getBestAvailable()), PaResourceKeys.IPLicenseStatusDialog_STATUS, true);
    statusPanel.createPropertyField(0, rowIndex++, "Minimum version limit required:",
        license.getVersion(), PaResourceKeys.IPLicenseStatusDialog_MINIMUM_VERSION_LIMIT_REQUIRED, true);
    statusPanel.createPropertyField(0, rowIndex, "Built in search paths:",
        licenseInfo.getSearchPaths(), PaResourceKeys.IPLicenseStatusDialog_BUILT_IN_SEARCH_PATHS, true);
    return statusPanel;
  }

  public void setDescription(String description) {
    this.m_description = description;
  }

  public void setContentPanel(JPanel contentPanel) {
    this.contentPanel = contentPanel;
  }

  public void setFooterText(String footerText) {
    this.footerText = footerText;
  }
}
