/*
 * Status banner above the report navigation tree that is visible only while the panel's report
 * container is frozen or has refresh blocked. Each refresh rebuilds its two message items, and the
 * second one carries a SavedReportInfoAction linked to this bar.
 */
package ui.utils.swing.report;

import java.util.ArrayList;

import ui.resource.RdiResource;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;

class SavedReportInfoBar extends StaleBanner
{
      final ReportNavigationSearchPanel panel;

      public SavedReportInfoBar(ReportNavigationSearchPanel panel)
      {
          super();
          this.panel = panel;
          refresh();
      }

      public SavedReportInfoBar(ReportNavigationSearchPanel panel, boolean msgAtRight)
      {
          super(msgAtRight);
          this.panel = panel;
          refresh();
      }

      final void refresh()
      {
          // Visibility is worked out again on each call, which is how ReportTreeView.refreshInfo
          // can show or hide the bar; panel.document must be non-null.
          setVisible(panel.document.isFrozen() || panel.document.isRefreshBlocked());
          setLevel(BannerLevel.STATUS);
          // The item list is rebuilt and replaced on each call rather than added to, so repeated
          // refreshes never pile up messages.
          ArrayList msgs = new ArrayList();
          msgs.add(new BannerMessage("This is a".trim(), RdiResource.ReportNavigationSearchablePanel_THIS));
          msgs.add(new BannerMessage("saved report", new SavedReportInfoAction(this), RdiResource.ReportNavigationSearchablePanel_SAVED_REPORT));
          setItems(msgs);    
      }
  }
