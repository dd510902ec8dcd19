/*
 * Assigns IP parameters to one parameter page and names that page. onDataLoaded lists the
 * supported parameters plus the page's own and preselects the page's own. onAction binds each
 * selected parameter to the page named in the text field, keeping its group. Unselected parameters
 * are bound to an empty page in "UnGrouped" with their order reset. It then fires "setCurrentPage"
 * with the old and new names. ParameterSelectionListener switches forward navigation from the
 * selection.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.DualList;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.border.Border;

import ui.data.coregen.EventGate;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.UserParameter;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.GroupKey;
import ui.dlg.definition.base.GroupUtils;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.Version;
import ui.dlg.componenttasks.UserParameterSetters;
import ui.dlg.interfacechooser.model.PortDualListModel;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.textfield.ResourceTextField;

public class ParameterPagePanel extends BorderedPanel {

    protected ResourceTextField nameField;
    DualList dualList;
    /**
     * pageName keeps the name from construction, while the name field may be edited; onAction
     * binds to the field text and reports pageName as the old value.
     */
    private final String pageName;

    public ParameterPagePanel(String pageName) {
        super();
        this.pageName = pageName;
        initComponents();
        setListBorders();
    }

    private void setListBorders() {
        // set left list border
        Border baseBorder = SwingUtils.createTitledBorderNoIndent("Available Parameters:");
        dualList.getOriginalListPane().setBorder(baseBorder);

        baseBorder = SwingUtils.createTitledBorderNoIndent("Parameters for this Page:");
        dualList.getSelectedListPane().setBorder(baseBorder);

        // The move buttons are hidden because onAction checks only whether an index is selected
        // and ignores selection order.
        String[] keys = new String[] {"moveUp", "moveDown", "moveToTop", "moveToBottom"};
        for (String key : keys) {
            dualList.setButtonVisible(key, false);
        }
        // Every selection change in the right-hand list re-evaluates forward navigation.
        dualList.getSelectedList().getSelectionModel().addListSelectionListener(new ParameterSelectionListener(this));
    }

    @Override
    public void onDataLoaded(IPComponentDefinition ip) {
        ArrayList<UserParameter> pageParameters = GroupUtils.getComponentsByName(ip, pageName);
        ArrayList<UserParameter> availableParameters = GroupUtils.getSupportedComponents(ip);
        PortDualListModel model = new PortDualListModel();

        model.add(availableParameters);
        model.add(pageParameters);
        dualList.setModel(model);
        // The page's parameters are preselected so they start in the right-hand list.
        for (UserParameter p : pageParameters) {
            int ii = model.indexOfName(p);
            model.addSelectionInterval(ii, ii);
        }
    }

    /**
     * The page is valid only when the name text passes Strings.isValid.
     */
    @Override public boolean isPageValid() {
        return Strings.isValid(this.nameField.getText());
    }

    @Override public void onAction(PackagerContext ctx) {
        if (PackagerContext.isCancelOrExit(ctx)) {
            return;
        }
        
        IPComponentDefinition ip = getPageData();
        if (ip == null) {
            return;
        }

        // No return occurs between prevent and allow, so the gate is always released.
        EventGate.prevent();
        PortDualListModel model = (PortDualListModel)dualList.getModel();
        List<Integer> selectedItems = model.getSelectedIndexList();

        for (int index = 0; index < model.getSize(); index++) {
            UserParameter p = ip.getUserParameter(model.getItem(index).getName());

            GroupKey nodeKey = GroupUtils.getKey(p);
            GroupKey unselectedKey;
            if (selectedItems.contains(index)) {
              // A selected parameter keeps its group name but takes the page name from the field,
              // so renaming the page moves every selected parameter with it.
              unselectedKey = new GroupKey(this.nameField.getText(), nodeKey.getGroupName());
            } else {
              unselectedKey = new GroupKey("", "UnGrouped");
            }

            if (!nodeKey.equals(unselectedKey)) {
              unselectedKey.bind(p);
            }
            
            // Also reset the ordering of parameters that are not on this page
            if (!selectedItems.contains(index)) {
                // Parameters leaving the page get the sort key of Version(0, 0, 0).
                Version u = new Version(0, 0, 0);
                UserParameterSetters.setOrder(p, u.toSortKey());
            }
        }
        EventGate.allow();
        // The event is fired after the gate is allowed, with pageName as the old value and the
        // field text as the new one.
        firePropertyChange("setCurrentPage", pageName, this.nameField.getText());
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        GridPanel top = new GridPanel(false); // contains page name
        // The field starts with the page name passed to the constructor.
        nameField = top.createTextField(0, 0,
            "Select the IP Parameters that you want to see listed on page",
            this.pageName,
            ResourceStrings.CreateParameterPagePanel_SELECT_IP_PARAMETERS_THAT_YOU_WANT, true, true);
        add(top, BorderLayout.NORTH);

        dualList = new DualList();
        add(dualList, BorderLayout.CENTER);
    }
}
