/*
 * Searchable panel shown as one tab of a FindView, wrapping a CollectionWriter results view with a
 * read-only command field below it and a stale-report banner above it. The owning view adds the
 * panel as a tab, sets its Tcl command after a find, and asks it for size, title and filter; the
 * panel in turn calls the view to refresh the toolbar and titles. The stale flag, the stored Tcl
 * command and the banner together decide whether a rerun is offered.
 */
package ui.views;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.dlg.common.CommandPanel;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.PAResourceEtoH;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tabs.TabCollection;
import ui.views.netlistview.CollectionWriter;

public class FindResultPanel extends AbstractSearchablePanel implements TabCollection {
    /**
     * Replaced by FindView.replaceTabContent, which also swaps the component in the content panel.
     */
    private CollectionWriter resultsView;
    private String m_title;
    private String tclCommand;
    private CommandPanel commandPanel;
    private StaleBanner messageBar;
    private JPanel contentPanel;
    /**
     * Package-visible so that RerunReportAction can clear it after a rerun.
     */
    boolean staleReport;
    final FindView view;

    FindResultPanel(FindView view, CollectionWriter resultsView, String title) {
       super(ViewType.FIND.getResource());
       this.view = view;
       this.resultsView = resultsView;
       // The command panel starts hidden and is shown only through setInfoVisible, which the Show
       // Tcl Command toggle drives.
       this.commandPanel = new CommandPanel(!HLookAndFeel.isSyntheticaLNF());
       this.commandPanel.getCommandField().setEditable(false);
       this.commandPanel.setBorder(SwingUtils.createEmptyBorder(3, 1, 3, 1));
       this.commandPanel.setVisible(false);
       this.m_title = title;
       this.setLayout(new BorderLayout());
       this.contentPanel = new JPanel(new BorderLayout());
       this.contentPanel.add(this.commandPanel, "South");
       this.contentPanel.add(this.resultsView, "Center");
       this.contentPanel.add(this.messageBar = new StaleBanner(false), "North");
       this.add(this.contentPanel);
       // Runs before FindView.addTab adds this panel to the tabs, so the toolbar still reflects
       // whichever tab is current at that point.
       view.updateToolbar();
       this.updateStaleReport();
    }

    @Override
    public JComponent createSearchPanel() {
       return super.createSearchPanel();
    }

    public void setStaleReport(boolean set){
    	this.staleReport = set;
    }
     
    /**
     * Only the field changes; the caller must also swap the component in the content panel, as
     * replaceTabContent does.
     */
    public void setResultsView(CollectionWriter resultView){
    	this.resultsView = resultView;
    }
    
    final JPanel getContentPanel(){
       return this.contentPanel;
    }
    
    /**
     * A stale report without a Tcl command has nothing to rerun, so the flag is dropped first.
     * Otherwise the banner gets a message and a Rerun item, and its visibility follows the flag in
     * both cases.
     */
    public void updateStaleReport() {
 		if (this.staleReport && this.tclCommand == null) {
 			this.staleReport = false;
 		}
 		if (this.staleReport) {
 			BannerMessage dataMayBeOutOfDateMessage = new BannerMessage("Report data may be out of date.", PAResourceEtoH.FindView_REPORT_DATA_MAY_BE_OUT_OF_DATE);
 			BannerMessage rerunReportMessage = new BannerMessage("Rerun", new RerunReportAction(this), PAResourceEtoH.FindView_RERUN);
 			ArrayList<BannerMessage> items = new ArrayList<BannerMessage>(Arrays.asList(dataMayBeOutOfDateMessage, rerunReportMessage));
 			messageBar.setItems(items);
 		}
 		messageBar.setVisible(this.staleReport);
 		view.refreshTitles();
 	}
    
    public void setInfoVisible(boolean v) {
       this.commandPanel.setVisible(v);
    }

    @Override
    public Filterable getFilterable() {
       return this.resultsView.getFilterable();
    }

    public int getTableSize() {
       return this.resultsView.getTableSize();
    }

    public String getTitle() {
       return this.m_title;
    }

    public CollectionWriter getResultsView() {
       return this.resultsView;
    }

    /**
     * Also writes the command into the read-only field, so showing the command panel displays it.
     */
    void setTclCommand(String tclCommand) {
       this.tclCommand = tclCommand;
       this.commandPanel.getCommandField().setText(tclCommand);
    }

    String getTclCommand() {
       return this.tclCommand;
    }

    boolean isInfoVisible() {
       return this.commandPanel.isVisible();
    }

    @Override
    protected void paintComponent(Graphics g) {
       super.paintComponent(g);
    }

    @Override
    public boolean isEmpty() {
       // A panel whose results view holds zero rows counts as empty.
       return this.getTableSize() == 0;
    }

    @Override
    public void cleanup() {
       this.resultsView.cleanup();
       this.view.resetFocus();
       super.cleanup();
    }

}
