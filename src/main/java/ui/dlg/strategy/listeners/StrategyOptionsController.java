/*
 * Forwards refresh and editing requests to a StrategyOptionsPanel, but only once the panel has
 * built its combo and table. Calls made earlier are dropped, not queued.
 */
package ui.dlg.strategy.listeners;

/**
 * Keeps a strategy options panel in step with its edits: after a change the strategy name shows
 * whether the table differs from the stored strategy, and the panel's editing follows the combo.
 */
class StrategyOptionsController {

    final StrategyOptionsPanel owner;

    StrategyOptionsController(StrategyOptionsPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * Called after an edit or a save; does nothing until the panel has its combo and table.
     */
    public void refresh() {
        // Calls made during the panel's own construction arrive before its combo or table exists
        // and are ignored.
        if (!isReady()) {
            return;
        }
        owner.updateDisplayName();
        // The name is updated before the toolbar.
        owner.updateToolbar();
    }

    public void setEditingAllowed(boolean editable) {
        if (isReady()) {
            owner.setEditable(editable);
        }
    }

    /**
     * True once the panel has built its strategy combo and options table.
     */
    public boolean isReady() {
        return owner.getStrategyCombo() != null && owner.getOptionsTable() != null;
    }
}
