/*
 * Builds a side panel that lists the wizard's page titles as HTML labels in a GridPanel, bolding
 * the entry whose title matches the selected one. buildLayout wraps the summary from
 * buildSummaryPanel in a scroll pane and pads it with struts. The summary walks the wizard's page
 * title list and drops or shortens titles depending on two flags: the create-design choice on the
 * "User options" page and the model's fuji view flag. Under each per-controller page it adds a row
 * of C0, C1, ... tags. One color string carried across the loop turns from black to gray once the
 * current page or controller is passed.
 */
package ui.dlg.custompart;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;

import ui.dlg.common.GridPanel;
import ui.dlg.bank.MigOutputOptionsPage;
import ui.frmwork.resource.HResource;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.utils.swing.panel.HPanel;

public class WizardTitlePanel extends HPanel {
    
    private String selectedPageTitle;
    private WizardDialog2 wizard;
    public WizardTitlePanel(String selectedPageTitle, WizardDialog2 wizard) {
        this.selectedPageTitle = selectedPageTitle;
        this.wizard = wizard;
        setLayout(new BorderLayout());
        buildLayout();
    }

    private void buildLayout() {
        JPanel p = buildSummaryPanel();
        HScrollPane sp = new HScrollPane(p);
        sp.setIgnoreBorder(true);
        add(sp, BorderLayout.CENTER);
        add(Box.createHorizontalStrut(2), BorderLayout.WEST);
        add(Box.createHorizontalStrut(2), BorderLayout.EAST);
        // Vertical padding is added only with fewer than five controllers: 80 above for zero or
        // one controller, 30 above for two to four, and 10 below; with five or more there is no
        // north or south strut.
        int strut = (wizard.getModel().getSelectedNoOfControllers()) > 1 ? 30 : 80;
        if(wizard.getModel().getSelectedNoOfControllers() < 5) {
            add(Box.createVerticalStrut(strut), BorderLayout.NORTH);
            add(Box.createVerticalStrut(10), BorderLayout.SOUTH);
        }
    }

    private JPanel buildSummaryPanel() {
        GridPanel p = new GridPanel();
        int rowCount=0;
        int columnIndex=0;
        int numControllers = wizard.getModel().getSelectedNoOfControllers();
        boolean createDesign = true;
        // When no page has this title, or it is not a MigOutputOptionsPage, createDesign stays
        // true and the create-design filtering below applies.
        AbstractDialogPage page = wizard.getPageByTitle("User options");
        if(page instanceof MigOutputOptionsPage) {
            createDesign = ((MigOutputOptionsPage)page).isCreateDesignSelected();            
        }       
        boolean fujiView = wizard.getModel().isFujiView();
        String colorStr = "color:black";
        List pages = wizard.getPageList().getPageTitlesAsList();
        // Titles at index 0 and 1 never appear in the summary.
        for(int k = 2; k < pages.size(); k++) {
            StringBuilder titleHtml = new StringBuilder("<html>");
            String title = (String)pages.get(k);
            // Compared against the full title, before per-controller titles are shortened below.
            boolean isCurrPage = selectedPageTitle.equals(title);
            int currController = -1;
            if(createDesign) {                            
                if(title.contains("Load mig.prj and UCF")) {
                    continue;
                } 
                else if(title.contains("Controller Options")) {
                    // The index comes from the selected page's title, not this one. With "Memory
                    // Options1" selected, the "Memory Options" entry gets "1" and so index 1. On
                    // the "Controller Options" entry the replace leaves "Memory Options1", which
                    // fails to parse and gives -1.
                    currController = parseIndex(selectedPageTitle.replace("Controller Options", ""));
                    title = "Controller Options";
                }
                else if(title.contains("AXI Parameter")) {
                    currController = parseIndex(selectedPageTitle.replace("AXI Parameter", ""));
                    title = "AXI Parameter";
                }
                else if(title.contains("Memory Options")) {
                    currController = parseIndex(selectedPageTitle.replace("Memory Options", ""));
                    title = "Memory Options";
                }
                else if(title.contains("Bank Selection")) {
                    if(fujiView) {
                        currController = parseIndex(selectedPageTitle.replace("Bank Selection", ""));
                        title = "Bank Selection";
                    } else {
                        continue;
                    }
                }
                else if(title.contains("Pin Selection")) {
                    if(!fujiView) {
                        currController= parseIndex(selectedPageTitle.replace("Pin Selection",""));
                        title = "Pin Selection";
                    } else {
                        continue;
                    }
                }
            }
            else {
                // Without create design these pages are hidden; only Pin Selection keeps
                // per-controller handling, and other titles pass through unchanged.
                if(title.contains("Pin Compatible FPGAs") 
                    || title.contains("Memory Selection")
                    || title.contains("Controller Options")
                    || title.contains("AXI Parameter")
                    || title.contains("Memory Options")
                    || title.contains("FPGA Options")
                    || title.contains("Extended FPGA Options")
                    || title.contains("IO Planning Options")
                    || title.contains("Bank Selection")) {   
                    continue;
                }
                if(title.contains("Pin Selection")) {
                    currController = parseIndex(selectedPageTitle.replace("Pin Selection",""));
                    title = "Pin Selection";
                }
            }
            //Wizard Pages Summary
            titleHtml.append((isCurrPage || currController > -1 ? "<b>" : "") + "<span style=\"" + colorStr + "\">" + title + "</span>"  + ((isCurrPage || currController > -1)  ? "</b>" : "") );
            titleHtml.append("</html>");
            // The label is bold when this is the selected page, or when the selected page is one
            // of this entry's per-controller pages (currController above -1).
            p.createLabel(columnIndex, rowCount++, titleHtml.toString(), (HResource)null, 10, true);
            
            //Controller breakup for the Pages with per controller config    
            boolean isControllerSummary = (title.contains("Controller Options") 
                    || title.contains("AXI Parameter")
                    ||title.contains("Memory Options")                 
                    || (fujiView && title.contains("Bank Selection"))    
                    || ((!fujiView || !createDesign) && title.contains("Pin Selection")));
            
            // Tags are drawn only for two or more controllers; a single controller shows just the
            // page title.
            if((numControllers > 1) && isControllerSummary){
                StringBuilder controllersHtml = new StringBuilder("<html>");                                
                for(int i=0;i<numControllers;i++) {                    
                    StringBuilder controller=new StringBuilder();
                    // Breaks the tag row after C3, so C4 onward start a second line.
                    if(i == 4) {
                        controller.append("<br>");
                    }
                    controller.append("C"+i);
                    String bs = "", be = "";
                    if(i==currController) {
                        bs = "<b>";
                        be = "</b>";
                    }
                    controllersHtml.append(bs+"<span style=\"" + colorStr + "\"> " +controller.toString()+" </span>"+ be);                        
                    // After the selected controller's tag, the remaining tags and every later page
                    // entry are drawn gray.
                    if(i == currController) {
                        colorStr= "color:gray";
                    }
                }
                controllersHtml.append("</html>");
                p.createLabel(columnIndex, rowCount++, controllersHtml.toString(), (HResource)null, 10, true)
                        .setBorder(new ScaledEmptyBorder(0, 20, 0, 20));
                // Skips the other per-controller copies of this page, which the list must hold
                // right after this one. With 3 controllers, k moves from the "...0" title to the
                // "...2" title, and the loop step then passes it.
                k = k+(numControllers-1);
            }
            if(isCurrPage) {
                colorStr= "color:gray";
            }
        }        
        return p;
    }
    /**
     * Returns -1 instead of throwing for any text that is not a whole number, including an empty
     * string or null.
     */
    public static int parseIndex(String str) {
        int i = -1;
        try {
            i = Integer.parseInt(str);
        }
        catch (NumberFormatException e) {}
        return i;
    }
}
