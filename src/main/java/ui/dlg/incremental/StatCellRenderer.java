/*
 * Configures a FormattedCellRenderer once, in its constructor, from the mode. No rendering code is
 * overridden.
 */
package ui.dlg.incremental;

import javax.swing.SwingConstants;

import ui.utils.jide.table.editors.FormattedCellRenderer;

/**
 * Renders a stat column of the run tree. Mode 0 is plain text; numeric stats use mode 1 when
 * read-only and mode 2 otherwise, both right-aligned with negative values in red, and mode 1
 * greyed.
 */
class StatCellRenderer extends FormattedCellRenderer {

  final ExpRunTreePanel panel;
  final int mode;

  StatCellRenderer(ExpRunTreePanel panel) {
    this(panel, 0);
  }

  StatCellRenderer(ExpRunTreePanel panel, int mode) {
    // Formatting is turned on for every mode except 0.
    super(mode != 0);
    this.panel = panel;
    this.mode = mode;
    if (mode != 0) {
      setHorizontalAlignment(SwingConstants.TRAILING);
    }
    // Disabling is what greys mode 1. Every other mode stays enabled.
    setEnabled(mode != 1);
  }
}
