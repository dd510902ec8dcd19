/*
 * Groups the three components of one report's collapsible options; the fields are package-visible
 * and set by the code that builds the report.
 */
package ui.views.options;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import ui.utils.swing.options.DialogOwner2;

/**
 * A report's content with a collapsible options panel; the toggle button and the options check box
 * open and close the panel and follow its optionsOpened property.
 */
class ReportContent {
  /** The split pane holding the options panel beside the content, or null without options */
  DialogOwner2 optionsPanel;

  AbstractButton toggleButton;

  JCheckBox optionsCheckBox;
}
