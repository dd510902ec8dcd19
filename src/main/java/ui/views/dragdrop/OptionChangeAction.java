/*
 * Applies the build stage picked in the combo to the design manager and re-expands the first tree
 * level, but only when it differs from the current mode, so reselecting the same stage does
 * nothing.
 */
package ui.views.dragdrop;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.BuildStage;
import ui.data.design.DesignIndex;

class OptionChangeAction implements ActionListener {
    
    final HierarchyView owner;
    
    OptionChangeAction(HierarchyView owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ae) {
        DesignIndex designIndex = owner.projectTab.getProject().getDesignMgr();
        BuildStage buildStage = (BuildStage) owner.usedInCombo.getSelectedItem();
        if (!buildStage.equals(designIndex.getMode())) {
            designIndex.setMode(buildStage);
            owner.tree.expandFirstLevel();
        }
    }
}
