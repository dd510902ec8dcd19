/*
 * Builds one report section for an exception group: the heading is the group's name, and the
 * content is either an ExceptionPanel table or an overlay message when the group has no rows.
 */
package ui.views.timing.exceptions;

import java.awt.Component;
import java.awt.GridBagLayout;

import ui.data.timing.ExceptionGroup;
import ui.data.timing.ExceptionResults;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.OverlayPanel;
import ui.utils.swing.panel.HPanel;
import ui.utils.swing.report.ReportSectionPanel;
import ui.views.ViewContext;

public class ExceptionSectionPanel extends ReportSectionPanel {
  private ViewContext designView;
  private ui.views.timing.exceptions.ExceptionPanel constraintTable;
  private ui.data.timing.ExceptionResults dataSource;
  private ui.data.timing.ExceptionGroup exceptionType;
  private boolean ignoredObjects;


  /**
   * createContent reads designView, dataSource, exceptionType and ignoredObjects, so all of them
   * are assigned before finishLoading is called.
   */
  public ExceptionSectionPanel(ViewContext designView, ExceptionResults dataSource, String displayName, ExceptionGroup exceptionType, boolean ignoredObjects) {
    super(designView, displayName, true);
    this.designView = designView;
    this.dataSource = dataSource;
    this.exceptionType = exceptionType;
    this.ignoredObjects = ignoredObjects;
    finishLoading();

    // Replaces the displayName given to the superclass with the group's own name.
    setDisplayName(this.exceptionType.getName());
  }

  @Override
  protected Component createContent() {
    // If there is at least one constraint then create the table for it, otherwise create
    // an overlay indicating there are no constraints.
    int numRows;
    // Counts rows with the same three-way choice the table model uses for its row count, so a
    // table is built only when it will have at least one row.
    if (this.exceptionType.equals(ExceptionGroup.CLOCK_GROUPS)) {
      numRows = this.dataSource.getClockGroupCount();
    } else if (this.ignoredObjects) {
      numRows = this.dataSource.getIgnoredCount(this.exceptionType);
    } else {
      numRows = this.dataSource.getConstraintCount(this.exceptionType);
    }

    if (numRows > 0) {
      String title = "Table";

      return new ExceptionPanel(this.designView, this.dataSource, this.exceptionType, this.ignoredObjects, PAResourceEtoH.ExceptionTypeSectionPanel_TABLE);

    } else {
      HPanel mainPanel = new HPanel(new GridBagLayout());
      OverlayPanel overlayPanel = new OverlayPanel(mainPanel, true);

      String overLayText = "There are no constraints with ignored objects in this design.";

      //Display the proper message for whether you have Ignore Objects selected or not
      overLayText = "There are no " + exceptionType.getName().toLowerCase() +
                    " constraints" + ((this.ignoredObjects) ? " with ignored objects" : "") + " in this design. \n";

      // For a group named "Abc" with ignoredObjects set, the text is "There are no abc constraints
      // with ignored objects in this design. \n"; without ignoredObjects the " with ignored
      // objects" part is left out.
      overlayPanel.setOverlayText(overLayText, PAResourceEtoH.ExceptionTypeSectionPanel_THERE_NO_CONSTRAINTS_WITH_IGNORED);
      overlayPanel.setOverlayVisible(true);

      return overlayPanel;
    }
  }

}
