package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.JScrollPane;

import ui.utils.jide.popup.DelayInfo;

/**
   * simple implementation of a DelayInfo to hold summary panel
   */
  class SummaryContentProvider implements DelayInfo
  {
    final ConstraintsSummaryPage summaryPage;

    /**
     * reference to a JScrollPane that hold the summary panel
     */
    final JScrollPane scrollPane;

    /**
     * constructor
     */
    SummaryContentProvider(final ConstraintsSummaryPage summaryPage, JScrollPane scrollPane)
    {
      this.summaryPage = summaryPage;
      this.scrollPane = scrollPane;
    }

    /**
     * @return ""
     */
    @Override
    public String getTitle()
    {
      // An empty title is returned; the popup caption is passed separately to showPopup.
      return "";
    }

    /**
     * @return a scrollPane
     */
    @Override
    public Component getComponent()
    {
      return scrollPane;
    }
  }
