/*
 * Deck tree tied to its RuleDeckPanel that returns a CheckBoxTreeMouseListener from both the
 * rule-tree and checkbox-tree handler factories, each call creating a new listener.
 */
package ui.dlg.drc;

import com.jidesoft.swing.CheckBoxTree;

import ui.frmwork.resource.HResource;

class RuleDeckTree extends RuleTreePanel {

    final RuleDeckPanel owner;

    RuleDeckTree(RuleDeckPanel owner, HResource resource) {
        super(resource);
        this.owner = owner;
    }

    protected CheckBoxTreeMouseListener newHandler() {
        return new CheckBoxTreeMouseListener(this, this);
    }

    @Override
    protected RuleTreeHandler createTreeHandler() {
        return newHandler();
    }

    @Override
    protected CheckBoxTree.Handler createHandler() {
        return newHandler();
    }

}
