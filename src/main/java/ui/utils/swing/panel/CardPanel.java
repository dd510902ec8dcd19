/*
 * Wraps a panel managed by a CardLayout and adds methods that forward card navigation and gap
 * settings to that layout, passing this panel as the container. The no-gap constructors use gaps
 * of 0, and double buffering is on unless turned off.
 */
package ui.utils.swing.panel;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
    public CardPanel() {
        this(0, 0, true);
    }

    public CardPanel(boolean isDoubleBuffered) {
        this(0, 0, isDoubleBuffered);
    }

    public CardPanel(int hgap, int vgap) {
        this(hgap, vgap, true);
    }

    public CardPanel(int hgap, int vgap, boolean isDoubleBuffered) {
        super(new CardLayout(hgap, vgap), isDoubleBuffered);
    }

    public int getHgap() {
        return getCardLayout().getHgap();
    }

    public void setHgap(int hgap) {
        getCardLayout().setHgap(hgap);
    }

    public int getVgap() {
        return getCardLayout().getVgap();
    }

    public void setVgap(int vgap) {
        getCardLayout().setVgap(vgap);
    }

    public CardLayout getCardLayout() {
        // The cast holds only while the layout is still the CardLayout set by the constructor;
        // after setLayout with another manager, this and every method routed through it throw
        // ClassCastException.
        return (CardLayout) super.getLayout();
    }

    public void addCard(Component comp, String name) {
        // The name becomes the layout constraint, which is the key that showCard looks up.
        add(comp, name);
    }

    public void removeCard(Component comp) {
        // Removes the card only from the layout's bookkeeping; the component stays a child of this
        // panel.
        getCardLayout().removeLayoutComponent(comp);
    }

    public void showFirst() {
        getCardLayout().first(this);
    }

    public void showLast() {
        getCardLayout().last(this);
    }

    public void next() {
        getCardLayout().next(this);
    }

    public void previous() {
        getCardLayout().previous(this);
    }

    public void showCard(String card) {
        getCardLayout().show(this, card);
    }

    @Override
    public LayoutManager getLayout() {
        // Goes through the same cast, so it shares its precondition.
        return getCardLayout();
    }
}
