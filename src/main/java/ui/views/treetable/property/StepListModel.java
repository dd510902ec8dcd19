/*
 * List model of the packager's step entries, built once from the step enum and filtered by GUI
 * mode and by the kind of the current IP. refreshStatus recomputes each entry's visit state and
 * validation from the IP's content options and message counts. setLayoutError flags the layout
 * step. Both ignore any IP other than the one the view is editing, and both fire a change over the
 * whole list.
 */
package ui.views.treetable.property;

import javax.swing.DefaultListModel;

import ui.data.common.ProjectSettings;
import ui.data.coregen.ContentData;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.MessageSeverity;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.frmwork.debug.MessageSourceHandle;
import ui.utils.HSystem;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;

public class StepListModel extends DefaultListModel {
    /**
     * The packager view whose current IP decides which steps exist and which updates apply.
     */
    final IpPackagerView host;

    public StepListModel(IpPackagerView parent) {
        host = parent;

        // The host's current IP must be set before construction, because building the list reads
        // its hidden and advertisement flags.
        createModel();
    }

    // create a list item for each step
    private void createModel() {
        removeAllElements();

        // Entries follow the order in which the step enum declares its values.
        for (PackagerStep step : PackagerStep.values()) {
            // do not create steps for security if we're not in advanced mode
            if (ProjectSettings.isIpsGuiAdvanced() == false) {
                if (step == PackagerStep.SECURITY) {
                    continue;
                }
            }

            // Do not create any step for Interfaces.
            if (step == PackagerStep.INTERFACES) {
                continue;
            }
            
            // ip's marked as hidden only get the identification, files
            // and review steps
            if (host.getCurrentIp().isHideInGui()) {
                if ((step != PackagerStep.IDENTIFICATION) &&
                    (step != PackagerStep.FILES) &&
                    (step != PackagerStep.REVIEW)) {
                     continue;
                }
            }

            // Both IP filters can apply: an advertisement IP keeps only the identification and
            // review steps, even if it is also hidden.
            if (host.getCurrentIp().isAdvertisementIp()) {
                if ((step != PackagerStep.IDENTIFICATION) &&
                        (step != PackagerStep.REVIEW)) {
                     continue;
                }                
            }

            addElement(new ParameterListItem(this, step));
        }
    }

    public void refreshStatus(IPComponentDefinition modified) {
        // A null argument means the current IP; an IP whose XML file name is not the host's path
        // is ignored.
        if (modified == null) {
            modified = host.getCurrentIp();
        } else if (!host.getIpPath(false).equals(modified.getXmlFileName())) {
            return;
        }

        ContentData options = null;

        // When loading options fails, the error is logged and options stay null, so every step
        // with an index becomes unvisited.
        try {
            options = MessageHelper.getOptionsFor(modified);
        } catch (Exception ex) {
            HSystem.debug(ex, true);
        }

        for (int i = 0; i < getSize(); i++) {
            if (get(i) instanceof ParameterListItem) {

                ParameterListItem item = (ParameterListItem) get(i);

                int idx = item.getIndex();
                MessageSourceHandle handle = null;

                // A step with index -1 keeps its visit state and has no message handle.
                if (idx != -1) {
                    handle = modified.getMessageHandle(idx);
                    
                    if (options != null && options.getHasContent(idx)) {
                        item.setVisitState(VisitState.VISITED);
                    } else {
                        item.setVisitState(VisitState.UNVISITED);
                    }
                }

                // The most severe finding wins: errors, then critical warnings, then warnings,
                // then the layout flag, then OK; unvisited steps always read as OK, flagged or
                // not.
                if (item.getVisitState() == VisitState.VISITED) {
                    // set the face of the message
                    if( MessageHelper.countMessages(handle, MessageSeverity.ERROR) > 0 ) {
                        item.setValidation(StepStatus.HAS_ERRORS);
                    } else if( MessageHelper.countMessages(handle, MessageSeverity.CRITICAL_WARNING) > 0 ) {
                        item.setValidation(StepStatus.HAS_CRITICAL_WARNINGS);
                    } else if( MessageHelper.countMessages(handle, MessageSeverity.WARNING) > 0 ) {
                        item.setValidation(StepStatus.HAS_WARNINGS);
                    } else if (item.isFlagged()) {
                        item.setValidation(StepStatus.HAS_ERRORS);
                    } else {
                        item.setValidation(StepStatus.OK);
                    }
                } else {
                    item.setValidation(StepStatus.OK);
                }

            }
        }

        // The change event spans the whole list; with no entries, the range is 0 to -1.
        fireContentsChanged(this, 0, getSize() - 1);
    }

    public void setLayoutError(IPComponentDefinition modified, boolean val) {
        // Same filter as refreshStatus, but a null argument simply applies the update to the
        // current IP.
        if ((modified != null) && (!host.getIpPath(false).equals(modified.getXmlFileName()))) {
            return;
        }

        // find layout item and set its icon
        ParameterListItem item = findItem(PackagerStep.LAYOUT.getName());

        // The layout step may be missing from a filtered list, and then nothing is changed or
        // fired.
        if (item != null) {
            item.setFlagged(val);

            if (val) {
                // Status is set at once, but a later refresh recomputes it and keeps the flag only
                // for a visited step with no messages.
                item.setValidation(StepStatus.HAS_ERRORS);
            } else {
                item.setValidation(StepStatus.OK);
            }

            fireContentsChanged(this, 0, getSize() - 1);
        }
    }

    public ParameterListItem findItem(String name) {
        for (int i = 0; i < getSize(); i++) {
            if (get(i) instanceof ParameterListItem) {

                ParameterListItem item = (ParameterListItem) get(i);

                // Matches by exact step name and returns the first match, or null when no entry
                // matches.
                if (item.getName().equals(name)) {
                    return item;
                }
            }
        }

        return null;
    }
}
