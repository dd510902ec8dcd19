/*
 * Builds the read-only section panel that lists a TimerSettings object. createContent places a
 * titled Settings box of name and value labels in a white PropertyPanel, and adds a Multi-Corner
 * Configuration grid when corners exist. The grid lays out one row of bold headers, a separator
 * row, then one row per corner with its name, max and min path values.
 */
package ui.views.timing.summary3;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.timing.TimerSettings;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class TimerSettingsPanel extends ReportSectionPanel {



	TimerSettings settings;


	public TimerSettingsPanel(ViewContext iTabContext, String title, TimerSettings timerSettings) {
		super(iTabContext, title, true);




		// settings must be assigned before finishLoading, which follows it here; createContent
		// returns null while settings is null.
		this.settings = timerSettings;
		finishLoading();
	}

	@Override
	protected Component createContent() {
		PropertyPanel propPanel = new PropertyPanel();
		propPanel.getScrollPane().getViewport().setBackground(Color.white);
		SwingUtils.setEmptyBorder(propPanel.getScrollPane());
		
		GridPanel panel = propPanel.getGridPanel();
		panel.setOpaque(false);
		panel.setBackground(Color.WHITE);

		// Returns null when settings are missing or hold neither settings nor corners; the
		// PropertyPanel built above is then discarded.
		if (settings == null || (settings.getSettingCount() <= 0 && settings.getCornerCount() <= 0 )) {
			return null;
		}

		// The Settings box is always added once there is content, even with zero settings, so a
		// report with corners alone still shows an empty Settings box.
		panel.addComponent(0, 0, 1, 17, 3, 1.0D,
                                   createSettingsPanel(settings));
                if (settings.getCornerCount() > 0){
                    panel.addComponent(1, 0, 1, 18, 3, 1.0D,
                                        createCornerPanel(settings));
                }
		return propPanel;
	}

	private JPanel createSettingsPanel(TimerSettings settings) {
		GridPanel sPanelOuter = new GridPanel(null, new Insets(3,3,3,3));

		// The outer grid has 3-pixel insets on each side and a transparent background under the
		// titled border.
		sPanelOuter.setBorder(new TitledBorder2("Settings"));
		sPanelOuter.setOpaque(false);
                int count = settings.getSettingCount();

                // Each setting takes one row: its name with a ': ' suffix in column 0 and its
                // value in column 1, so three settings fill rows 0, 1 and 2.
                int panelRow = 0;
		for (int ii = 0; ii < count; ii++ ){
			String name = settings.getSettingName(ii) + ": ";
			String value = settings.getSettingValue(ii);
			sPanelOuter.createLabel(0, panelRow, name, (HResource) null, false);
			sPanelOuter.createLabel(1, panelRow++ , value, (HResource) null, true);
		}

		return sPanelOuter;
	}

  private JPanel createCornerPanel(TimerSettings settings) {
    JPanel panel = new HPanel();
    panel.setBorder(new TitledBorder2("Multi-Corner Configuration"));
    panel.setLayout(new GridBagLayout());
    panel.setOpaque(false);
    GridBagConstraints gridBagConstraints = new GridBagConstraints();

    // The grid uses columns 0, 2 and 4 for corner name, max and min, and columns 1 and 3 for
    // 4-pixel struts that keep a gap between them. Row 0 holds the headers, row 1 the separator,
    // and corners start at row 2.
    int row = 0;

    ResourceTextField headerName = new ResourceTextField("Corner Name", PaResourceKeysTtoZ.TimerSettingsSectionPanel_CORNER_NAME);

    // Headers are non-editable text fields drawn in a bold copy of their font.
    headerName.setHorizontalAlignment(SwingConstants.CENTER);
    headerName.setEditable(false);
    headerName.setFont(headerName.getFont().deriveFont(Font.BOLD));


    SwingUtils.resetGridBagConstraints(gridBagConstraints, 0, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    // Insets are top 4 and left 6 with no bottom or right, and weightx 1.0 lets this column share
    // extra width.
    gridBagConstraints.insets.set(4, 6, 0, 0);
    gridBagConstraints.weightx = 1.0;
    panel.add(headerName, gridBagConstraints);

    Component filler = Box.createHorizontalStrut(4);
    SwingUtils.resetGridBagConstraints(gridBagConstraints, 1, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridBagConstraints.insets.set(4, 3, 0, 0);
    panel.add(filler, gridBagConstraints);

    ResourceTextField headerMax = new ResourceTextField("Analyze Max Paths", PaResourceKeysTtoZ.TimerSettingsSectionPanel_ANALYZE_MAX_PATHS);

    headerMax.setHorizontalAlignment(SwingConstants.CENTER);
    headerMax.setEditable(false);
    headerMax.setFont(headerMax.getFont().deriveFont(Font.BOLD));


    SwingUtils.resetGridBagConstraints(gridBagConstraints, 2, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridBagConstraints.insets.set(4, 6, 0, 0);
    gridBagConstraints.weightx = 1.0;
    panel.add(headerMax, gridBagConstraints);

    filler = Box.createHorizontalStrut(4);
    SwingUtils.resetGridBagConstraints(gridBagConstraints, 3, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridBagConstraints.insets.set(4, 3, 0, 0);
    panel.add(filler, gridBagConstraints);

    ResourceTextField headerMin = new ResourceTextField("Analyze Min Paths", PaResourceKeysTtoZ.TimerSettingsSectionPanel_ANALYZE_MIN_PATHS);

    headerMin.setHorizontalAlignment(SwingConstants.CENTER);
    headerMin.setEditable(false);
    headerMin.setFont(headerMin.getFont().deriveFont(Font.BOLD));


    SwingUtils.resetGridBagConstraints(gridBagConstraints, 4, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridBagConstraints.insets.set(4, 6, 0, 0);
    gridBagConstraints.weightx = 1.0;
    panel.add(headerMin, gridBagConstraints);
    row++;
    JPanel sepPanel = new JPanel(new BorderLayout());
    sepPanel.setBorder(SwingUtils.createSeparator());
    // The width argument of 0 is the value of GridBagConstraints.REMAINDER, so the separator spans
    // the rest of the row; its right inset of 6 matches the left.
    SwingUtils.resetGridBagConstraints(gridBagConstraints, 0, row, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
    gridBagConstraints.insets.set(4, 6, 0, 6);
    gridBagConstraints.weightx = 1.0;
    panel.add(sepPanel, gridBagConstraints);
    row++;

    // Corner rows follow the header layout: name in column 0, max in column 2, min in column 4,
    // with the strut columns left empty. With two corners they fill rows 2 and 3.
    for (int ii = 0; ii < settings.getCornerCount(); ++ii) {
      // Corner cells use the raw strings with no resource key and, unlike the headers, keep their
      // normal font.
      ResourceTextField cornerName = new ResourceTextField(settings.getCornerName(ii), (HResource) null);
      
      cornerName.setHorizontalAlignment(SwingConstants.CENTER);
      cornerName.setEditable(false);
      
      SwingUtils.resetGridBagConstraints(gridBagConstraints, 0, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
      gridBagConstraints.insets.set(4, 6, 0, 0);
      gridBagConstraints.weightx = 1.0;
      panel.add(cornerName, gridBagConstraints);

      ResourceTextField cornerMax = new ResourceTextField(settings.getCornerMaxPA(ii), (HResource) null);
      
      cornerMax.setHorizontalAlignment(SwingConstants.CENTER);
      cornerMax.setEditable(false);

      SwingUtils.resetGridBagConstraints(gridBagConstraints, 2, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
      gridBagConstraints.insets.set(4, 6, 0, 0);
      gridBagConstraints.weightx = 1.0;
      panel.add(cornerMax, gridBagConstraints);

      ResourceTextField cornerMin = new ResourceTextField(settings.getCornerMinPA(ii), (HResource) null);
      cornerMin.setHorizontalAlignment(SwingConstants.CENTER);
      cornerMin.setEditable(false);

      SwingUtils.resetGridBagConstraints(gridBagConstraints, 4, row, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL);
      gridBagConstraints.insets.set(4, 6, 0, 0);
      gridBagConstraints.weightx = 1.0;
      panel.add(cornerMin, gridBagConstraints);
      row++;
    }

    return panel;
  }

}
