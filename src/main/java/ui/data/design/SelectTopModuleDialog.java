package ui.data.design;

import com.jidesoft.list.FilterableListModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.list.HList;

/**
 * Modal chooser that returns one module name, or null after cancel or with no selection.
 */
class  SelectTopModuleDialog extends AbstractInfoDialog {

    HList topModuleList;
    String selectedModule;
    private ArrayList moduleNames = new ArrayList();

    /**
     * Constructor for selecting a top netlist out of a list
     * of possible top modules.
     *
     * @param parent parent component
     * @param prevSelectedModule previously selected module
     * @param possibleTopNames a list of possible top modules
     */
    public SelectTopModuleDialog(Component parent, String prevSelectedModule, HashSet possibleTopNames) {
        super(parent, "Select Top Module");
        // Display order follows HashSet iteration order, which is not sorted.
        moduleNames.addAll(possibleTopNames);
        // selectMatching dereferences topModuleList, so the list must exist before it runs.
        init();
        if (Strings.isValid(prevSelectedModule)) {
            // A previous name that is not in the list leaves the default first-row selection in
            // place.
            selectMatching(prevSelectedModule);
        }
        updateButtons();
    }

    /**
     * Select match name from the list
     * @param match match name
     */
    private void selectMatching(String match) {
        for (String temp : (ArrayList<String>) moduleNames) {
            if (temp.equals(match)) {
                topModuleList.setSelectedValue(temp, true);
                break;
            }
        }
    }

    @Override
    protected String getInfoText() {
        return "Select a top module from the list.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings2.SelectTopModuleDialog_SELECT_TOP_MODULE_FROM_LIST;
    }
    
    @Override
    protected Component createActionContent() {
        final JPanel p = getJPanel();

        topModuleList = new TopModuleList(this, moduleNames.toArray(new String[moduleNames.size()]), ResourceStrings2.SelectTopModuleDialog_SELECT_TOP_MODULE);
        final JScrollPane sp = new HScrollPane(topModuleList);
        final DefaultListSelectionModel m = new DefaultListSelectionModel();
        m.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Changes to only the lead or anchor then fire no selection events.
        m.setLeadAnchorNotificationEnabled(false);
        topModuleList.setSelectionModel(m);
        topModuleList.setCellRenderer(new ModuleNameCellRenderer());
        // The listener is added before the initial selection below, so that selection sets
        // selectedModule.
        topModuleList.addListSelectionListener(new TopModuleSelectionListener(this));
        topModuleList.addMouseListener(new TopModuleMouseListener(this));
    
        // now create the searchable part and hook in the list that is to be filtered
        FilterableListModel filterableListModel = new FilterableListModel(topModuleList.getModel());
        // Filtering wraps the original model. Indexes seen by listeners and tooltips refer to the
        // filtered rows.
        topModuleList.setModel(filterableListModel);
        // Preselecting row 0 lets OK be enabled at once when the list is not empty; it follows
        // setModel, which clears the selection.
        if( topModuleList.getModel().getSize() > 0 )
          topModuleList.setSelectedIndex( 0 );
        AbstractSearchablePanel searchPanel = new TopModuleSearchPanel(this, ResourceStrings2.SelectTopModuleDialog_ABSTRACT_SEARCHABLE_PANEL);
        searchPanel.setSearchPanelShowing(true);
        sp.getViewport().setBackground(topModuleList.getBackground());
        searchPanel.add(sp);
        p.add(searchPanel, BorderLayout.CENTER);

        return p;
    }

    /**
     * Adds the reply buttons and updates their state.
     */
    @Override
    protected void addReplyPanelButtons(JPanel panel) {
      super.addReplyPanelButtons(panel);

        // Runs again here because the OK button may not exist at the earlier call.
        updateButtons();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Keeps the dialog at least 200 pixels wide.
        int width = Math.max(size.width, 200);
        return new Dimension(width, size.height);        
    }
    
    /**
     * Updates OK button.
     */
    final void updateButtons() {
        // m_okButton is null until the reply buttons are added.
        if (m_okButton != null) {
            if (selectedModule != null) {
                m_okButton.setEnabled(true);
            }
            else {
                m_okButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onCancel() {
      super.onCancel();
      // Cleared after the base cancel, so getSelectedModule returns null once cancelled.
      selectedModule = null;
    }

  @Override
  public void onOK() {
    super.onOK();
  }

    public String getSelectedModule() {
        return selectedModule;
    }
}
