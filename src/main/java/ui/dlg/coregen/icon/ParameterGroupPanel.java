/*
 * Creates or edits one parameter group on a named page. onDataLoaded fills a dual list with the
 * page's ungrouped parameters. When editing, it adds the group's own parameters and preselects
 * them in their stored order. onAction writes each listed parameter's group binding and sort key
 * back to the IP between EventGate.prevent and allow. GroupNameValidator checks the name field,
 * reading pageName, groupName and getPageData from this panel.
 */
package ui.dlg.coregen.icon;

import com.jidesoft.list.DualList;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.data.coregen.EventGate;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.UserParameter;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.GroupKey;
import ui.dlg.definition.base.GroupKeyFactory;
import ui.dlg.definition.base.GroupUtils;
import ui.dlg.definition.base.NavDirection;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.Version;
import ui.dlg.componenttasks.UserParameterSetters;
import ui.dlg.interfacechooser.model.PortDualListModel;
import ui.resource.ResourceStrings;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;

public class ParameterGroupPanel extends BorderedPanel {

    
    /**
     * pageName is fixed for the panel. A null or empty groupName means a new group is being
     * created.
     */
    final String pageName;
    String groupName = null;
    /**
     * This initializer runs before the constructor body, so the validator holds this panel before
     * pageName and groupName are set. It reads them only later, when validating.
     */
    private final IconValidator nameValidator = new GroupNameValidator(this);

    private DualList dualList;
    private IconPathField groupNameField;

    public ParameterGroupPanel(String pageName, String groupName) {
        this.pageName = pageName;
        this.groupName = groupName;
        // initComponents must run first, because setListBorders dereferences dualList.
        initComponents();
        setListBorders();
    }

    private void setListBorders() {
        dualList.getOriginalListPane().setBorder(SwingUtils.createTitledBorderNoIndent("Available Parameters:"));
        dualList.getSelectedListPane().setBorder(SwingUtils.createTitledBorderNoIndent("Parameters in Group:"));
    }

    private void initComponents() {
        dualList = new DualList();
        JPanel top = new JPanel();
        JLabel groupL = new HLabel(ResourceStrings.CreateParameterGroupPanel_GROUP_NAME);
        groupNameField = new IconPathField(ResourceStrings.CreateParameterGroupPanel_GROUP_NAME);

        //======== this ========
        setLayout(new BorderLayout());
        add(dualList, BorderLayout.CENTER);

        //======== top ========
        {
            top.setLayout(new GridBagLayout());
            ((GridBagLayout) top.getLayout()).columnWidths = new int[] {0, 5, 0, 0};
            ((GridBagLayout) top.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout) top.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0, 1.0E-4};
            ((GridBagLayout) top.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- groupL ----
            groupL.setText("Group Name: ");
            HToolTipUtils.setToolTipText(groupL, ResourceStrings.CreateParameterGroupPanel_GROUP_NAME);
            top.add(groupL, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
            groupNameField.setValidator(nameValidator);
            top.add(groupNameField, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(top, BorderLayout.NORTH);
    }

    /**
     * Forward navigation is enabled only while at least one parameter is selected.
     */
    private void updateNextButton() {
        PortDualListModel model = (PortDualListModel)dualList.getModel();
        if (model.getSelectedIndices().length == 0) {
            propagateNavigation(this, NavDirection.FORWARD, false);
        } else {
          propagateNavigation(this, NavDirection.FORWARD, true);
        }
    }
    
    @Override 
    public void onDataLoaded(IPComponentDefinition ip) {
        // A new group starts with an empty name field.
        String groupText = "";
        if (hasGroupName()) {
            groupText = groupName;
        }

        groupNameField.setText(groupText);
        PortDualListModel model = new PortDualListModel();
        // Available parameters are those in the "UnGrouped" group plus those with an empty group
        // name on this page.
        ArrayList<UserParameter> availableParameters = GroupUtils.getComponentsByNameAndGroup(ip, pageName, "UnGrouped");
        availableParameters.addAll(GroupUtils.getComponentsByNameAndGroup(ip, pageName, ""));
        model.add(availableParameters);
        
        if (hasGroupName()) {
          // The group's own parameters join the same model and are then selected, which places
          // them on the right-hand side.
          ArrayList<UserParameter> groupParameters = GroupUtils.getComponentsByNameAndGroup(ip, pageName, groupName);
          model.add(groupParameters);

          // Order parameter group
          Map<UserParameter, Version> remaining_map = GroupUtils.toVersionMap(groupParameters);
          
          // Versions are sorted and each is mapped back to its parameter, so selections are added
          // in ascending stored order whatever order the map iterates in.
          Version[] versionKeys = new Version[remaining_map.values().size()];
          versionKeys = remaining_map.values().toArray(versionKeys);
          Arrays.sort(versionKeys);
          
          for (Version key : versionKeys) {
            UserParameter p = findKeyByValue(remaining_map, key);
            // The parameter's position in the model is found by name, and a one-item interval
            // there adds it to the selection.
            int ii = model.indexOfName(p);
            
            model.addSelectionInterval(ii, ii);
          }
          
        }
        dualList.setModel(model);
        
        // Listeners are notified with true only when a new group is being created and there are no
        // ungrouped parameters to offer.
        if (availableParameters.size() == 0 && !hasGroupName()) {
            this.notifyListeners(true);
        }
    }
    /**
     * A linear reverse lookup that returns the first key whose value equals value, or null if none
     * does. Called once per version, the ordering loop is quadratic in the group size.
     */
    private UserParameter findKeyByValue(Map<UserParameter, Version> map, Version value) {
   	 
      for (Map.Entry<UserParameter, Version> e: map.entrySet()) {
         if (e.getValue().equals(value)) {
            return e.getKey();
         }
      }
 
      return null;
 
   }

    @Override
    public void onAction(PackagerContext ctx) {
        // Cancel or exit returns before EventGate.prevent, so no allow is needed on this path.
        if (PackagerContext.isCancelOrExit(ctx)) {
            return;
        }
        IPComponentDefinition ip = getPageData();
        if (ip == null) {
            return;
        }
        
        // Every path after prevent() must reach allow(); an early return that skips it
        // would leave the gate prevented.
        EventGate.prevent();
        
        // An empty name puts the selected parameters into "UnGrouped".
        String currentGroupName = groupNameField.getText();
        if (currentGroupName.isEmpty()) {
            currentGroupName = "UnGrouped";
            
        } else if(GroupUtils.getGroupNames(ip, pageName).contains(currentGroupName) && 
            !currentGroupName.contentEquals("UnGrouped") &&
            groupName == null) // && not in it's own group (while renaming)
        {
            // The prompt appears only when creating (groupName is null) with a name that already
            // exists other than "UnGrouped". No releases the gate and changes nothing. Yes merges
            // into the existing group.
            int selected = MessageDialogs.showTypedOptionDialog(this, 
                    "You have chosen a group name that already exists on this Page. Are you sure you want to duplicate it?", "Duplicate Group Name", JOptionPane.YES_NO_OPTION);
            if (selected == JOptionPane.YES_OPTION) {
                // continue (append parameters to the group that already exists)
            } else {
                EventGate.allow();
                return;
            }
        }
        PortDualListModel model = (PortDualListModel)dualList.getModel();
        List<Integer> selectedParams = model.getSelectedIndexList();
        // The group count is read once, before any rebinding, and becomes the middle part of each
        // selected parameter's Version. For example, with 2 groups on page p, the first selected
        // parameter gets Version(p, 2, 0) and the second gets Version(p, 2, 1).
        int groupCount = GroupUtils.countGroups(ip, pageName);
        
    	for (int ii = 0; ii < model.getSize(); ++ii) {
    		UserParameter p = ip.getUserParameter(model.getItem(ii).getName());

    		Version existingVersion = new Version(p.getOrder());
        GroupKey existingGroupKey;
        Version newPositionWithinGroup;
    		// Selected parameters are ordered by their position in the selection list. Unselected
    		// ones go to "UnGrouped", keeping their existing middle part with position 0.
    		if (selectedParams.contains(ii)) {
    		    existingGroupKey = new GroupKey(pageName, currentGroupName);
    		    newPositionWithinGroup = new Version(GroupUtils.getPageNumber(getPageData(), pageName), groupCount, selectedParams.indexOf(ii));	
    		} else {
            existingGroupKey = new GroupKey(pageName, "UnGrouped");
    		    newPositionWithinGroup = new Version(GroupUtils.getPageNumber(getPageData(), pageName), existingVersion.getMinor(), 0);	
    		}
    		// A parameter is rebound only when its current key differs from the target key, so
    		// unchanged parameters are not rewritten.
    		GroupKey desiredGroupKey = GroupKeyFactory.createKey(p);
    		
        if (!desiredGroupKey.equals(existingGroupKey)) {
          existingGroupKey.bind(p);
        }
        // The order is written when it is unset (-1) or differs from the new sort key.
        if (p.getOrder() == -1 || p.getOrder() != newPositionWithinGroup.toSortKey()) {
          // Also adds to remaining list
          UserParameterSetters.setOrder(p, newPositionWithinGroup.toSortKey());
        }
    	}
        
        // This is the only allow on the success path and must stay after the loop.
        EventGate.allow();
    }
    /**
     * whether a non-empty group name was passed in
     */
    private boolean hasGroupName() {
        // Null and empty both count as having no group name.
        return groupName != null && !groupName.isEmpty();
    }
}
