/*
 * Lays one component out in a single grid row, followed by an optional title label and an optional
 * range label with a filler label after it. The constructors differ only in the texts they pass to
 * init, which adds a label only when Strings.isValid accepts its text (for the range, either
 * bound). The width setters set preferred widths and do nothing for a label that was never
 * created.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Insets;

import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;

public class LabeledSpinnerPanel extends GridPanel {

  private final HResource m_resource;
  private final String labelText;
  private HLabel titleLabel;
  private HLabel rangeLabel;
  private final Component component;

  public LabeledSpinnerPanel(Component component, String labelText, final HResource resource) {
    this(component, "", "", labelText, resource);
  }

  public LabeledSpinnerPanel(Component component, String rangeFrom, String rangeTo, final HResource resource) {
    this(component, rangeFrom, rangeTo, null, resource);
  }

  public LabeledSpinnerPanel(Component component, String rangeFrom, String rangeTo, String labelText,
      final HResource resource) {
    super(false, new Insets(0, 0, 0, 6));
    setBorder(SwingUtils.createEmptyBorder());

    this.m_resource = resource;
    this.labelText = labelText;
    this.component = component;
    init(rangeFrom, rangeTo);
  }

  private void init(String rangeFrom, String rangeTo) {
    // col advances once per added cell: the component sits at column 0, the title (if any) at
    // column 1, and the range label at the next free column, for example column 1 when there is no
    // title.
    int col = 0;
    final int row = 0;
    addComponent(col++, row, component, false);

    if (Strings.isValid(this.labelText)) {
      this.titleLabel = createLabel(col++, row, this.labelText,
          (HResource) null, false);
    }

    if (Strings.isValid(rangeFrom) || Strings.isValid(rangeTo)) {
      rangeLabel = SwingUtils.createRangeLabel(rangeFrom, rangeTo);
      addComponent(col++, row, rangeLabel, false);
      // The filler takes the column after the range label without advancing col, and it exists
      // only when a range label does.
      createLabel(col, row, "", (HResource) null, true); // filler label
    }
  }

  public void setWidths(int componentWidth, int titleWidth, int rangeWidth) {
    setComponentWidth(componentWidth);
    setTitleWidth(titleWidth);
    setRangeWidth(rangeWidth);
  }

  public void setComponentAndRangeWidths(int componentWidth, int rangeWidth) {
    setComponentWidth(componentWidth);
    setRangeWidth(rangeWidth);
  }

  public void setComponentAndTitleWidths(int componentWidth, int titleWidth) {
    setComponentWidth(componentWidth);
    setTitleWidth(titleWidth);
  }

  public void setComponentWidth(int width) {
    SwingUtils.setPreferredWidth(component, width);
  }

  private void setRangeWidth(int width) {
    if (rangeLabel != null) {
      SwingUtils.setPreferredWidth(rangeLabel, width);
    }
  }

  private void setTitleWidth(int width) {
    if (titleLabel != null) {
      SwingUtils.setPreferredWidth(titleLabel, width);
    }
  }

  public Component getComponent() {
    return component;
  }

  public HLabel getRangeLabel() {
    return rangeLabel;
  }

  public HLabel getTitleLabel() {
    return titleLabel;
  }
}
