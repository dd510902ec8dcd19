package ui.views.editor;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.search.FindAndReplace;
import com.jidesoft.search.FindAndReplaceListener;
import com.jidesoft.search.FindResults;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import ui.MainWindow;
import ui.utils.Strings;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.save.PlanAheadTab;

/**
 * The FindInFiles view gets all of its support from the BaseView class
 * and makes a few specializations.
 */
public class FindInFilesView extends BaseView implements TabbedFrameListener
{
    /**
     * Results view holding one tab per search.
     */
    PlanAheadTab m_planAheadTab;
    private TabbedFrameBase tabbedPane;
    int findCount = 0;
    int replaceCount = 0;
    FindAndReplaceListener listener = null;

    /**
     * Create a new find in files view
     */

	public FindInFilesView(PlanAheadTab planAheadTab)
	{
        super(ViewType.FIND_IN_FILES,planAheadTab);
        m_planAheadTab = planAheadTab;
		createPanels();
	}

	private void createPanels()
	{
		String name  = "Tabbed Pane";

		tabbedPane = createTabbedPane();
		initTabbedPane(tabbedPane, getDockingManager());
		tabbedPane.setName("FindInFiles");
        add(tabbedPane);
	}

	private TabbedFrameBase createTabbedPane()
	{
		return new FindInFilesTabs(this,m_baseTab,this,m_view.getResource());
	}

	public void updateTitle()
	{
		updateTitle(tabbedPane);
	}

	/**
	 * Returns the last tab of the view.
	 *
	 * @return the last tab of the view.
	 */
	public Component getLastTab()
	{
        int tabCount = tabbedPane.getTabCount();
		return tabCount > 0 ? tabbedPane.getComponentAt(tabCount - 1) : null;	}

	/**
	 * Gives the keyboard focus to the last remaining results tab, or to the view when no tab is
	 * left, so the focus does not stay on a closed tab.
	 */
	public void resetFocus()
	{
		Component last = getLastTab();
		if (last != null)
			last.requestFocusInWindow();
		else
			requestFocusInWindow();
	}

	/**
	 * Returns the results tab shown in the view, or null when there is none.
	 */
	public Component getCurrentResultsTab()
	{
		return tabbedPane.getActiveComponent();
	}

	/**
	 * Closes given search results tab.
	 *
	 * @param tab The tab to be closed.
	 */
	public void closeTab(Component tab)
	{
        tabbedPane.closeDocument((JComponent)tab);
	}

    public PlanAheadTab getPlanAheadTab()
    {
        return (m_planAheadTab!=null)?m_planAheadTab:
                ((getBaseTab() instanceof PlanAheadTab)?((PlanAheadTab)getBaseTab()):
                getMainWindow().getPlanAheadTab());
    }

	/**
	 * Make a title that no open tab uses yet by appending numbers to the name
	 *
	 * @param name the name
	 * @return the title made unique, or empty if the name itself is free
	 */
	private String uniqueTitle(String name)
	{
		// Appends numbers to the same builder, so "Find" becomes "Find2", then "Find23" and so on;
		// the numbers accumulate rather than replace each other.
		StringBuilder sb = new StringBuilder().append(name);
		String reportTitle = sb.toString();
		int idx = 1;
		while (tabbedPane.isDocumentOpened(reportTitle)) {
			reportTitle = sb.append(++idx).toString();
		}
		// An empty string means the name is free, which sends addResultsTab to the plain
		// addDocument path.
		if (reportTitle.equals(name)) {
			reportTitle = ""; // A first use: No special name is needed
		}
		return reportTitle;
	}

	/**
	 * Displays a new tab containing the search results.
	 *
	 * @param replace the find and replace object
	 * @param result the list of find results
	 * @param isPreview whether the title shows usages
	 */
	public void addResultsTab(FindAndReplace replace, List result, boolean isPreview)
	{
		FindInFilesResultsPanel panel = new FindInFilesResultsPanel(this, replace, result);

        String originalTitle = buildTitle(replace, result, isPreview);
		String title = uniqueTitle(originalTitle);

		if (Strings.isValid(title)) {
    		tabbedPane.addDocument(panel, title, originalTitle, null);
		} else {
			tabbedPane.addDocumentSimple(panel, originalTitle, null);
		}
        tabbedPane.setSelectedComponent(panel);
	}

	public void addResultsTab(FindAndReplace replace, List result)
	{
		addResultsTab(replace, result, false);
	}

	private String buildTitle(FindAndReplace replace, List result, boolean isPreview) {
		SearchTarget target = (SearchTarget)replace.getTarget();
		String s = replace.getFindText();
		int n = 0;
		// n is the total number of matches across all result groups and decides between singular
		// and plural.
		for (Iterator iter = result.iterator(); iter.hasNext(); ) {
			FindResults fr = (FindResults)iter.next();
			n += fr.getNumberOfFindResults();
		}

		String num = Integer.toString(n);
		String title = "";
		if (n == 1) {
			title += num + " occurrence of '";
		}
		else {
			title += num + " occurrences of '";
		}
		// This overwrites the text built above; only these two title forms are ever returned.
		if (isPreview) {
			title = ((n == 1) ? "Usage of '" : "Usages of '") + s + "'";
		}
		else {
			title = ((n == 1) ? "Occurrence of '" : "Occurrences of '") + s + "'";
		}
		return title;
	}

	/**
	 * Counts the child result groups that are not empty.
	 */
	private int countMatches(List result) {
		int n = 0;
		for (int ri = 0; ri < result.size(); ri++) {
			FindResults fr = (FindResults)result.get(ri);
			for (int i = 0; i < fr.getElementCount(); i++) {
				Object o = fr.getElementAt(i);
				if (o instanceof FindResults) {
					FindResults kidResults = (FindResults)o;
					if (kidResults.getElementCount() != 0) {
						n++;
					}
				}
			}

		}
		return n;
	}

	/**
	 * 確認是否存在可視的TAb
	 */
	@Override
	public boolean isEmpty()
	{
		return tabbedPane.getTabCount() == 0;
	}

	@Override
	public void closeRequested(JComponent comp) {
		if ((comp instanceof FindInFilesResultsPanel)) {
			FindInFilesResultsPanel pip = (FindInFilesResultsPanel)comp;
			// Tabs are not closed while a background progress bar is running.
			if (!getBaseTab().checkBackgroundProgressBar()) {
				closeTab((Component)pip);
			}
		}
	}

	/**
	 * Closes all result tabs when the view is closed.
	 */
	@Override
	public void viewClosed() {
		JComponent toClose = null;
		// Loops until no document is left; if a close is refused, the same tab would be returned
		// again, so the loop stops there.
		while ((toClose = tabbedPane.getTabCount() > 0 ? tabbedPane.getComponentAt(0) : null) != null) {
			int before = tabbedPane.getTabCount();
			closeRequested(toClose);
			if (tabbedPane.getTabCount() >= before) {
				break;
			}
		}
	}

	@Override
	public void updateDockableFrame(DockableFrame frame)
	{
		super.updateDockableFrame(frame);
		if (getDockableFrame() != null) {
			frame.setCloseAction(new FindInFilesCloseAction(this, frame));	
		}
	}


}
