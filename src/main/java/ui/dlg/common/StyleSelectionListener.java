/*
 * Reacts to a style-list selection by saving the edits for the previous selection, then loading
 * the newly selected style into the font style panel. It finds the style by matching the selected
 * name against nameIndexMap's values and using that entry's key as the schema index; with no match
 * it falls back to the list position. Color options are shown or hidden according to whether the
 * name is in the excluded names.
 */
package ui.dlg.common;

import java.util.Map;
import java.util.Set;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class StyleSelectionListener implements ListSelectionListener {
    final StyleListPanel owner;

    StyleSelectionListener(StyleListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        boolean isExcludeStyle;
        Integer indexToApply;
        // This runs before selectedIndex is updated, so the edits are saved against the previous
        // selection.
        owner.applyCurrentStyle();

        owner.selectedIndex = owner.styleList.getSelectedIndex();

        // No schema, no selection (-1) or an index at or beyond the schema's style count clears
        // the style panel instead.
        if ((owner.getStyles() != null) && (owner.selectedIndex >= 0) &&
                (owner.selectedIndex < owner.getStyles().getStyleCount())) {
            isExcludeStyle = false;
            indexToApply = Integer.valueOf(-1);
            Object selectedName = owner.styleList.getSelectedValue();

            if ((selectedName instanceof String) && (owner.nameIndexMap != null)) {
                // The first map entry whose value equals the selected name wins, and its key must
                // be an Integer.
                for (Map.Entry thisEntry : (Set<Map.Entry>) owner.nameIndexMap.entrySet()) {
                    if (selectedName.equals(thisEntry.getValue())) {
                        indexToApply = (Integer) thisEntry.getKey();

                        if (owner.getExcludedNames() != null) {
                            String[] excludedNames = owner.getExcludedNames();

                            for (String excludedName : excludedNames) {
                                if (selectedName.equals(excludedName)) {
                                    isExcludeStyle = true;

                                    break;
                                }
                            }
                        }
                        owner.stylePanel.setColorOptionsVisible(isExcludeStyle);

                        owner.stylePanel.setStyle(owner.getStyles().getStyle(indexToApply));
                        owner.stylePanel.loadStyleToControls();

                        return; // finished
                    }
                }
            }

            if (owner.getExcludedNames() != null) {
                String[] excludedNames = owner.getExcludedNames();

                for (String excludedName : excludedNames) {
                    if (owner.names[owner.selectedIndex].equals(excludedName)) {

                        isExcludeStyle = true;

                        break;
                    }
                }
            }
            owner.stylePanel.setColorOptionsVisible(isExcludeStyle);

            // This is the fallback when no map entry matched: the list position is used directly
            // as the schema index through getStyleByIndex, not getStyle.
            owner.stylePanel.setStyle(owner.getStyles().getStyleByIndex(owner.selectedIndex));
        } else {
            owner.stylePanel.setStyle(null);
        }
        owner.stylePanel.loadStyleToControls();
    }
}
