/*
 * Listens to a group's collapsible pane. Whenever the pane expands or collapses, it asks the
 * owning ParamGroupPanel to revalidate every page panel under the model's panel, so that their
 * layouts adjust to the changed space.
 */
package ui.data.coregen.editor;

import com.jidesoft.pane.event.CollapsiblePaneAdapter;
import com.jidesoft.pane.event.CollapsiblePaneEvent;

import ui.customizerjni.HACGCJModel;

 class PaneStateListener extends CollapsiblePaneAdapter {
        
        final HACGCJModel model;
        final ParamGroupPanel owner;
        
        PaneStateListener(ParamGroupPanel owner, HACGCJModel model) {
            this.owner = owner;
            this.model = model;
        }
        
        @Override
        public void paneExpanded(CollapsiblePaneEvent event) {
            super.paneExpanded(event);
            owner.revalidateEditors(model);
        }

        @Override
        public void paneCollapsed(CollapsiblePaneEvent event) {
            super.paneCollapsed(event);
            owner.revalidateEditors(model);
        }
    };
