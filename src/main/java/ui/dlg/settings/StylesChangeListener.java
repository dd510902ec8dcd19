/*
 * Receives events from the style grid's controls. Item events push the grid schema into the theme
 * settings and the preview, and every event repaints the preview and enables Apply when the page
 * reports changes. The update flag lets DelegatingSelectionListener suspend Apply during list
 * selection changes.
 */
package ui.dlg.settings;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class StylesChangeListener implements ActionListener, ItemListener, PropertyChangeListener, ChangeListener {
    final LanguageStylesPage owner;
    private boolean autoUpdate = true;

    StylesChangeListener(LanguageStylesPage owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        update();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // refreshLanguageList calls this with a null event, which is safe because the event is
        // never read.
        SyntaxStyleSchema styles = owner.styleGrid.getStyles();
        owner.getSettings().setStyleSchema(owner.styleCategory, styles);
        owner.getPreviewEditor().setStyles(styles);

        update();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        update();
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        update();
    }

    public void setUpdateEnabled(boolean value) {
        autoUpdate = value;
    }

    private void update() {
        owner.getPreviewEditor().repaint();

        // Because of short-circuit evaluation, isModified runs only while autoUpdate is true, so
        // suspended updates also skip the grid comparison.
        if(autoUpdate && owner.isModified()) {
            owner.enableApplyButton();
        }
    }
}
