package ui.data.coregen.businterface;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.LayoutRow;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;

/**
 * Panel of port check boxes: an "All Ports" tree plus one collapsible pane per configured group,
 * all kept in step with one space-separated optional-ports parameter.
 */
public class OptionalPortsPanel extends CustomWidgetPanel implements ActionListener, ParamWidgetHost {
    /**
     * Port name to the list of every check box shown for it, one per group pane plus one in the
     * tree; all boxes of a port carry the same state.
     */
    HashMap portsByName;
    /**
     * Port name to its last known Boolean selection; a null value means the port has not been set
     * yet.
     */
    private HashMap selectionStates;
    String [] portNames;
    private String lastAllPorts;
    private String m_paramName;
    /**
     * Guards against re-entry while the model is being reloaded, since saving the parameter can
     * notify the model again.
     */
    private boolean updating;
    /**
     * Set while a button or check box action runs, so model callbacks fired by that action are
     * ignored.
     */
    private boolean actionInProgress;

    private HashMap groupPortLists;  // group names & lists of ports
    HashMap portTooltips;   // port tooltips keyed by lower-case port name

    private HashMap groupPanes; // collapsible panes paired with group names
    HashSet inputPorts;
    private String groupSpec;   // trimmed (need to have trimmed value to check if this is new value, so store it here)
    private PortTreePanel treePanel; // all-ports tree panel

    private final String optPortsParamKey = "GUI_OPT_PORTS_PARAM";
    private final String groupPortsKey = "GUI_GROUP_PORTS";
    private final String allPortsKey = "GUI_ALL_PORTS";
    private final String reqPortsKey = "GUI_REQ_PORTS";
    private final String illPortsKey = "GUI_ILL_PORTS";
    private final String portTooltipsKey = "GUI_PORT_TOOLTIPS";

    private final String allPortsLabel = "All Ports";
    private final String selectAllPrefix = "select all ";
    private final String selectNonePrefix = "select none ";
    private final String checkboxPrefix = "checkbox ";
    private final int wrapColumns = 3;

    public OptionalPortsPanel(HACGCJModel model, HACGCGuiCustomWidget widget) {
        super(model, widget);

        this.portsByName = new HashMap();
        this.selectionStates = new HashMap();
        this.groupPortLists = new HashMap();
        this.portTooltips = new HashMap();
        this.groupPanes = new HashMap();
        this.portNames = null;
        this.lastAllPorts =  "";
        this.updating = false;
        this.actionInProgress = false;
        this.groupSpec = "";
        this.inputPorts = new HashSet();
        this.treePanel = new PortTreePanel(this, this, true);

        // we use a MigLayout to position the components
        this.setLayout(new MigLayout("hidemode 3,fillx,insets 0"));    // hidemode 3: invisible components take no space

        model.addListener(this);    // add ourselves as a model listener
        onModelAdded(model);
    }

    @Override
    public void onModelAdded(HACGCJModel changedModel) {
        // A model change caused by our own save or action would otherwise rebuild the panel in the
        // middle of that action.
        if (this.actionInProgress || this.updating) {
            return;
        }

        this.updating = true;

        // Port definitions must load first: rebuilding groups reads portNames and portsByName, and
        // clearing them resets groupSpec to force a rebuild.
        this.loadPortDefinitions();
        this.rebuildGroups(); // rebuild panel if necessary
        this.applyEnabledStates();    // set enabled states based on legal, required and previously selected ports
        // Writes back only if the enabled and selected set differs from the parameter, so an
        // unchanged model causes no extra notification.
        this.saveSelectedPorts(); // make sure of accurate data

        this.updating = false;
    }
    // select or deselect all enabled ports of a group (or of the tree for "All Ports")
    private void selectGroup(String groupName, boolean flag) {
        boolean didOne = false;
        HashSet portNamesInGroup = null;
        // The "All Ports" tree honours its search filter; with no tree folders, getSelectedPorts
        // returns null and every port is affected.
        if (groupName.isEmpty() || groupName.trim().equals(this.allPortsLabel)) {
            // groupName is empty or all ports; select appropriate tree items, if any
            ArrayList selectedPorts = treePanel.getSelectedPorts();
            if (selectedPorts != null) {
                // selected ports are being filtered, do only for selected ports
                portNamesInGroup = new HashSet();
                for (Iterator it = selectedPorts.iterator(); it.hasNext();) {
                    PortNode pn = (PortNode) it.next();
                    portNamesInGroup.add(pn.getName());
                }
            }
        } else {
            // do this group only
            // get list of ports in this group, process only those; groupName is not an empty string or "All Ports" here
            if (!groupPortLists.containsKey(groupName)) {
                return;	// we don't have this group, done
            }
            String[] groupPorts = (String[]) groupPortLists.get(groupName);
            if (groupPorts != null)
            {
                portNamesInGroup = new HashSet(Arrays.asList(groupPorts));
            }
        }
        // so portNamesInGroup is now list of ports we should select or deselect, if not null;
        // if null, there are no filtered ports so go through whole list of ports
        for (int i = 0; i < this.portNames.length; ++i) {
            boolean firstOne = true;
            if (portNamesInGroup == null || portNamesInGroup.contains(this.portNames[i]))
            {
                for (Iterator it = ((ArrayList) this.portsByName.get(this.portNames[i])).iterator(); it.hasNext();)
                {
                    PortCheckBox pcb = (PortCheckBox) it.next();
                    if (pcb.isEnabled()) {
                        if (firstOne) {
                            // The stored state is set once per port, from the first enabled box,
                            // before any box is changed.
                            this.selectionStates.put(this.portNames[i], Boolean.valueOf(flag));
                            firstOne = false;
                        }
                        boolean selected = pcb.isSelected();

                        if (flag != selected) {
                            didOne = true;
                            pcb.setSelected(flag);
                        }
                    }
                }
            }

        }
        // Saving only when a box actually changed avoids marking the workspace dirty for a no-op
        // click.
        if (didOne) {
            this.saveSelectedPorts();
        }
    }
    // rebuild panel, groups may have changed, ports may have changed; return true if changed
    private boolean rebuildGroups() {
        // Compared in trimmed form so whitespace-only differences do not rebuild the panel.
        String newGroupSpec = getCustomizer().getMetaParamValue(groupPortsKey, false).trim();
        if (this.groupSpec.equals(newGroupSpec)) return false;    // no need to build groups

        this.groupSpec = newGroupSpec;

        // store current group states
        HashMap groupNamesCollapsed = new HashMap();
        Set groupNames = this.groupPanes.keySet();
        for (Iterator it = groupNames.iterator(); it.hasNext();) {
            String groupName = (String) it.next();
            groupNamesCollapsed.put(groupName, Boolean.valueOf(((CollapsiblePane) this.groupPanes.get(groupName)).isCollapsed()));
        }
        // clear panel and group data
        this.removeAll();
        this.groupPortLists.clear();
        this.groupPanes.clear();

        // add all ports group
        this.addGroup(this.allPortsLabel, null, groupNamesCollapsed);

        if (!groupSpec.isEmpty()) {
            // split groups out from groupSpec
            String groupPairs[] = groupSpec.split(";");
            if (groupPairs != null) {
                for (int i = 0, ii = groupPairs.length; i < ii; ++i) {
                    // Each entry has the form "name=port1,port2"; entries without "=" are skipped.
                    // For example "Clk=clk,rst" gives group "Clk" with ports "clk" and "rst".
                    String groupStuff[] = groupPairs[i].split("=", 2);
                    if (groupStuff != null && groupStuff.length == 2) {
                        groupStuff[0] = groupStuff[0].trim();
                        // Port names are trimmed and lower-cased so they match portNames.
                        String ports[] = groupStuff[1].trim().toLowerCase().split("\\s*,\\s*");
                        if (ports != null) {
                            this.addGroup(groupStuff[0], ports, groupNamesCollapsed);
                        }
                    }
                }
            }
        }
        return true;
    }

    // add a collapsible group pane with select buttons and port check boxes (or the port tree)
    private void addGroup(String groupName, String[] ports, HashMap groupStates) {
        // An empty name returns before any state is touched; this is how entries like "=a,b" are
        // dropped.
        if (groupName.isEmpty()) return;    // use empty group name to avoid adding groups

        // add port list to hashmap
        this.groupPortLists.put(groupName, ports);  // can be null for "all ports"

        // create our stuff, add to panel
        JButton selectAllBut, selectNoneBut;
        // Set just before each button is built because ResourceButton2 picks up this static
        // caption as its tooltip.
        HResourceUtils.ms_tipUseCaption = "Select all ports in this group";
        selectAllBut = new ResourceButton2("Select All", PAResourceKey2.OptionalPorts_SELECT_ALL);
        // The group name is encoded in the action command and read back in actionPerformed by
        // removing the prefix.
        selectAllBut.setActionCommand(this.selectAllPrefix + groupName);
        selectAllBut.addActionListener(this);

        HResourceUtils.ms_tipUseCaption = "De-select all ports in this group";
        selectNoneBut = new ResourceButton2("Select None", PAResourceKey2.OptionalPorts_SELECT_NONE);
        selectNoneBut.setActionCommand(this.selectNonePrefix + groupName);
        selectNoneBut.addActionListener(this);

        CollapsiblePane groupPanel;
        if (groupName.equals(this.allPortsLabel)) {
            groupPanel = new CollapsiblePane("<html><b>" + groupName + "</b></html>");
        } else {
            groupPanel = new CollapsiblePane(groupName);
        }
        this.groupPanes.put(groupName, groupPanel);
        groupPanel.setStyle(0);
        groupPanel.setFocusable(true);
        groupPanel.setRequestFocusEnabled(true);
        groupPanel.setFocusPainted(false);
        groupPanel.setShowExpandButton(true);
        groupPanel.setCollapsible(true);
        if (groupName.equals(this.allPortsLabel)) {
            groupPanel.setBackground(new Color(176, 196, 222)); // light steel blue
        }
        // set start open or closed, based on past states if possible
        if (groupStates.containsKey(groupName)) {
            groupPanel.collapse(((Boolean) groupStates.get(groupName)).booleanValue());
        } else {
            groupPanel.collapse(true);   // start out collapsed
        }
        groupPanel.setContentPane(new HPanel(new MigLayout("fillx")));
        groupPanel.getContentPane().add(selectAllBut, "growx 0");
        groupPanel.getContentPane().add(selectNoneBut, "growx 0,wrap");
        // add tree or check boxes
        if (groupName.trim().equals(allPortsLabel)) {
            this.treePanel.update();

            groupPanel.getContentPane().add(this.treePanel, "growx,span");
        } else {
            // normal (group) port panel, not all ports
            // create group hashset now if non-null
            HashSet groupPortSet = null;
            if (ports != null) {
                groupPortSet = new HashSet(Arrays.asList(ports));
            }
            int j = 0;  // port index for wrapping
            // Check boxes are added in portNames order, not group-list order, and each is
            // registered in portsByName so it follows the other boxes for that port.
            for (int i = 0; i < this.portNames.length; ++i) {
                if (groupPortSet == null || groupPortSet.contains(this.portNames[i])) {
                    PortCheckBox pcb;
                    pcb = new PortCheckBox(this, this.portNames[i], groupName, (String)this.portTooltips.get(this.portNames[i]), (HResource)null, this);
                    ((ArrayList) this.portsByName.get(this.portNames[i])).add(pcb);

                    j = j + 1;
                    // The third, sixth, and later boxes end a row, giving three columns in the
                    // MigLayout.
                    if (j % this.wrapColumns == 0) {
                        groupPanel.getContentPane().add(pcb, "wrap");    // wrap after the last item on a line is required
                    } else {
                        groupPanel.getContentPane().add(pcb);
                    }
                }
            }
        }
        this.add(groupPanel, "wrap,span,growx");
    }

    // called by check box action listener
    public void toggleBoxSelection(String portName, String panelName) {
        boolean calledPanelIsSelected = false;
        PortCheckBox calledCheckBox = null;

        String panels = "";
        // find called panel
        for (Iterator it = ((ArrayList) this.portsByName.get(portName)).iterator(); it.hasNext();) {
            PortCheckBox aCheckbox = (PortCheckBox) it.next();
            // Builds the list of pane names for each box of this port; the string is not used
            // afterwards.
            panels = panels + "'" + aCheckbox.getGroupName() + "', ";
            // If any box for this port is disabled the click is ignored, because all boxes of a
            // port share one enabled state.
            if (!aCheckbox.isEnabled()) {
                return;	// should not be called for disabled check boxes
            }
            if (aCheckbox.getGroupName().equals(panelName)) {
                if (!aCheckbox.isEnabled()) {
                    return; // we're done, disabled checkbox can't be called
                }

                calledPanelIsSelected = aCheckbox.isSelected();
                calledCheckBox = aCheckbox;
                break;
            }
        }
        if (calledCheckBox == null) {
            return;	// unexpected checkbox panel name, get out of here
        }

        // if the stored state already equals the new check box state, flip it
        Boolean stateWasSelected = (Boolean) this.selectionStates.get(portName);
        if (stateWasSelected != null && stateWasSelected.booleanValue() == calledPanelIsSelected) {
            calledPanelIsSelected = !stateWasSelected.booleanValue();
        }
        // loop here to set all, except calledPanel, to calledPanelIsSelected (checked or not)
        for (Iterator it = ((ArrayList) this.portsByName.get(portName)).iterator(); it.hasNext();)
        {
            PortCheckBox aCheckbox = (PortCheckBox) it.next();
            if (calledCheckBox != aCheckbox) aCheckbox.setSelected(calledPanelIsSelected);
        }
        // deal with calledPanel button as well - calledPanel checkbox might change only because it has a new selection state
        this.selectionStates.put(portName, Boolean.valueOf(calledPanelIsSelected));	// put state first - state must match panel for action
        calledCheckBox.setSelected(calledPanelIsSelected);	// again, in case it changed
        this.saveSelectedPorts();
    }

    // read and process port lists and tool tips
    private void loadPortDefinitions() {
        // build ports names, tool tips
        String allPorts = getCustomizer().getMetaParamValue(allPortsKey, true).trim().toLowerCase();
        // Compares by reference, not with equals, so a freshly read string almost always counts as
        // changed and reloads the ports.
        if (allPorts != this.lastAllPorts) {
            this.portsByName.clear();
            this.selectionStates.clear();
            this.inputPorts = null;
            this.portNames = new String[0];

            this.groupSpec = "";    // guarantees rebuild of groups if port names change

            if (allPorts.isEmpty()) return;  // nothing to do

            // The input ports come before the first ';'. For "a b;c d", the input set is {a, b}.
            String triPorts[] = allPorts.split(";");    // input ports are in the first part
            if (triPorts != null) {
                this.inputPorts = this.parseSet(triPorts[0]);
                // The ';' becomes whitespace, so a token such as "b;c" splits into two names.
                allPorts = allPorts.replace(';', ' ').trim();
            }
            // read port tooltips (name=tooltip pairs separated by ';')
            String tmp = getCustomizer().getMetaParamValue(this.portTooltipsKey, false).trim();
            this.portTooltips.clear();
            if (!tmp.isEmpty()) {
                String groupPairs[] = tmp.split(";");
                if (groupPairs != null) {
                    for (int i = 0, ii = groupPairs.length; i < ii; ++i) {
                        String groupStuff[] = groupPairs[i].split("=", 2);   // split name=tooltip on first =
                        if (groupStuff != null && groupStuff.length == 2) {
                            groupStuff[0] = groupStuff[0].trim().toLowerCase();
                            groupStuff[1] = groupStuff[1].trim();
                            this.portTooltips.put(groupStuff[0], groupStuff[1]);    // put port name & tooltip
                        }
                    }
                }
            }

            // process once, split on whitespace
            this.portNames = allPorts.isEmpty() ? new String[0] : allPorts.split("\\s+");
            if (this.portNames == null) {
                return;     // do nothing at this time
            }
            for (int i = 0; i < this.portNames.length; ++i) {
                if (!this.portNames[i].trim().isEmpty()) {
                    this.portsByName.put(this.portNames[i], new ArrayList()); // add port to hashmap
                    // null marks a port that has not been set yet.
                    this.selectionStates.put(this.portNames[i], null);
                }
            }

            this.lastAllPorts = allPorts;
        }
    }

    // split a whitespace-separated list into a set of lower-case names
    private HashSet parseSet(String parString) {
        // An empty input gives a set holding one empty string, which matches no real port name.
        String[] ports = parString.trim().toLowerCase().split("\\s+");
        if (ports == null) {
            ports = new String[]{};
        }
        return new HashSet(Arrays.asList(ports));
    }

    // set enable and disable states of checkboxes
    private void applyEnabledStates() {
        this.m_paramName = getCustomizer().getMetaParamValue(this.optPortsParamKey, true);
        String curPorts = getCustomWidget().getParamValue(this.m_paramName);
        HashSet oldPorts = parseSet(curPorts);    // currently selected ports
        HashSet requiredPorts = parseSet(getCustomizer().getMetaParamValue(this.reqPortsKey, true));

        HashSet illegalPorts = parseSet(getCustomizer().getMetaParamValue(this.illPortsKey, true));

        boolean required, enabled;
        // Required and illegal ports are both locked (disabled); a required port is shown checked
        // and an illegal one unchecked, while the others keep their saved selection.
        for (int i = 0; i < this.portNames.length; ++i) {
            required = requiredPorts.contains(this.portNames[i]);

            enabled = required || illegalPorts.contains(this.portNames[i]);  // true (locked) if required or illegal
            if (!enabled) {
                required = oldPorts.contains(this.portNames[i]); // else set old selection value
            }
            this.selectionStates.put(this.portNames[i], Boolean.valueOf(required));	// put state first - state must match
            Iterator it = ((ArrayList) this.portsByName.get(this.portNames[i])).iterator();
            while (it.hasNext()) {
                PortCheckBox pcb = ((PortCheckBox) it.next());
                pcb.setEnabled(!enabled);
                pcb.setSelected(required);
            }
        }
    }

    // save selected ports in the ports parameter; we check to see if we have changed anything first
    private void saveSelectedPorts() {
        if (this.portNames == null) return;

        String selected = "";
        for (int i = 0; i < this.portNames.length; ++i) {
            Iterator it = ((ArrayList) this.portsByName.get(this.portNames[i])).iterator();
            // Only the first box is checked, because all boxes of a port carry the same state;
            // disabled ports, including required ones, are never written.
            if (it.hasNext() ) {
                PortCheckBox pcb = (PortCheckBox)it.next();
                if (pcb.isEnabled() && pcb.isSelected()) {
                    selected = selected + this.portNames[i] + " ";
                }
            }
        }
        selected = selected.trim().toLowerCase();
        // Compared without case so a parameter that differs only in case from the selection is not
        // rewritten.
        if (selected.equals(getCustomWidget().getParamValue(this.m_paramName).trim().toLowerCase())) return; // nothing to do here
        getCustomizer().getController().setModified(true);   // workspace is dirty
        getModel().applyStringPairWithFlag(/*notify*/ true, this.m_paramName, selected); // and the parameter should show current value
    }

    // action listener for the select all / select none buttons and the port check boxes
    @Override
    public void actionPerformed(ActionEvent e) {
        // check for re-entrant call here
        if (actionInProgress) return;
        // Setting a box in code can fire this listener again; the flag turns those nested calls
        // into no-ops.
        actionInProgress = true;

        String command = e.getActionCommand().trim();

        if (command.startsWith(selectAllPrefix)) {
            selectGroup(command.substring(selectAllPrefix.length()), true);
        }
        else if (command.startsWith(selectNonePrefix)) {
            selectGroup(command.substring(selectNonePrefix.length()), false);
        }
        else if (command.startsWith(checkboxPrefix)) {   // can have multiple check boxes for a given port
            // The check box command is "checkbox <port> <pane>"; the pane name may contain spaces,
            // so the split is into two parts only.
            String portAndPaneName[] = command.substring(checkboxPrefix.length()).split(" ", 2);
            if (portAndPaneName != null && portAndPaneName.length == 2) {
                this.toggleBoxSelection(portAndPaneName[0].trim(), portAndPaneName[1].trim());
            }
        }
        actionInProgress = false;
    }

    @Override
    public void onModelRemoved(HACGCJModel model) {
        // Do nothing at this time
    }

    @Override
    public void addTo(LayoutRow row, boolean spanned, boolean endOfRow, boolean growVertically,String sizeConstraints, String rowConstraints, String cellConstraints) {
        // Do nothing at this time
    }
    public static List getColumns() {
    		return PortColumn.getColumns();
    }	
}
