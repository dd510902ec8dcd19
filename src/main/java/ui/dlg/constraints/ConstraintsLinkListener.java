/*
 * Handles clicks on the summary page's constraint links by showing the matching constraints in a
 * popup. actionPerformed strips the count suffix from the link label. buildPopupText then collects
 * either the constraints with errors or the newly created SDC commands of that name. The text is
 * shown in the page's shared popup, which is built on the first click.
 */
package ui.dlg.constraints;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import ui.data.timing.constraint.TimingConstraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;

class ConstraintsLinkListener implements ActionListener
{
  final ConstraintsSummaryPage summaryPage;

  ConstraintsLinkListener(ConstraintsSummaryPage summaryPage)
  {
    this.summaryPage = summaryPage;
  }

  /**
   * The errors link lists each missing constraint from the timing model. Any other name selects
   * the SdcCommand values with that name and lists only constraints whose id exceeds
   * initialConstraintCount. Example: with initialConstraintCount 5 and ids 3, 6 and 7, only 6 and
   * 7 appear. An empty result makes actionPerformed show nothing.
   */
  private StringBuilder buildPopupText(String commandName)
  {
    StringBuilder sdc = new StringBuilder();

    // Check if link is the errors link
    if (commandName.equals("Constraints with Errors"))
    {
      // Show all of the failed constraints
      ArrayList<TimingConstraint> invalidTimingConstraints =
      summaryPage.wizard.floorplan.getTimingModel().getMissingConstraints();
      for (Iterator<TimingConstraint> it2 = invalidTimingConstraints.iterator();
           it2.hasNext();)
      {
        TimingConstraint tc = it2.next();
        sdc.append(tc).append("\n");
      }
    }
    else
    {
      // Collect the command whose name matches the link
      ArrayList command2Retrieve = new ArrayList(1);
      for (SdcCommand command : SdcCommand.values())
      {
        if (commandName.equals(command.getName()))
        {
          command2Retrieve.add(command);
        }
      }
      ConstraintManager cman = summaryPage.wizard.floorplan.getTimingModel();
      ArrayList foundIdxs = cman.getIdsForTypes(command2Retrieve);
      if (!foundIdxs.isEmpty())
      {
        for (Iterator iter = foundIdxs.iterator(); iter.hasNext();)
        {
          Integer idx = (Integer)iter.next();
          if (idx.intValue() > summaryPage.wizard.initialConstraintCount)
          {
             sdc.append(cman.getConstraintById(idx.intValue()).toSdcCommand()).append("\n");
          }
        }
      }
    }
    return sdc;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (summaryPage.summaryPopup == null)
    {
      summaryPage.initSummaryText();
    }

    Object eventSource = e.getSource();
    String cmd = e.getActionCommand();
    // The action command must contain " (", as the link labels do; "Name (3)" gives "Name".
    String commandName = cmd.substring(0, cmd.indexOf(" ("));
    StringBuilder sdc = buildPopupText(commandName);
    if (sdc.length() > 0)
    {
      // update text area
      summaryPage.summaryText.setText(sdc.toString().trim());
      summaryPage.summaryText.setCaretPosition(0);

      // Get text size by looking at preferred size after setting text
      Component eventSourceAsComponent = ((Component)eventSource);
      Point p = eventSourceAsComponent.getLocationOnScreen();
      Dimension preferredSize = summaryPage.summaryText.getPreferredSize();
      int height = preferredSize.height;
      // The popup is sized from the text's preferred size, clamped to 80–400 high and 100–600
      // wide, plus 40 in each direction; a preferred size of 700 wide by 50 high gives a popup 640
      // wide by 120 high. It opens level with the link, at its right edge.
      if (height < 80)
      {
        height = 80;
      }
      else if (height > 400)
      {
        height = 400;
      }

      int width = preferredSize.width;
      if (width < 100)
      {
        width = 100;
      }
      else if (width > 600)
      {
        width = 600;
      }
      summaryPage.summaryPopup.setPreferredHeight(height + 40);
      summaryPage.summaryPopup.setPreferredWidth(width + 40);
      summaryPage.summaryPopup.showAtWithTitle(
        p.x + eventSourceAsComponent.getWidth(),
        p.y, commandName);
    }
  }
}
