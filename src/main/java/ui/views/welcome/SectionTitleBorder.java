/*
 * Caption border for the recent sections that keeps the computed top inset but fixes the other
 * sides at 15 left, 10 right and 0 bottom, whatever the base border reports.
 */
package ui.views.welcome;

import java.awt.Component;
import java.awt.Insets;

import ui.utils.swing.border.CaptionBorder;

class SectionTitleBorder extends CaptionBorder {
  final GettingStartedView owner;

  SectionTitleBorder(GettingStartedView owner, String title) {
    super(title);
    this.owner = owner;
  }

  @Override
  public Insets getBorderInsets(Component component, Insets insets) {
    Insets retVal = super.getBorderInsets(component, insets);

    return new Insets(retVal.top, 15, 0, 10);
  }
}
