/*
 * Adapts the shared code editor to act as the console's output pane. It fixes a monospaced font,
 * reports undo and redo as unavailable, and chooses margins and painters by look and feel. The
 * popup menu and focus targets come from the owning console. Scroll and selection updates are held
 * back while the console's static scroll lock is set, and a Tab press sends focus to whichever
 * command input is showing.
 */
package ui.views;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorPainter;
import com.jidesoft.editor.margin.CodeFoldingMargin;
import com.jidesoft.editor.selection.SelectionEvent;

import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.lnf.SyntheticaBorders;
import ui.views.editor.CodeEditor2;
import ui.views.editor.WaveformSettings;

/**
 * A subclass of <code>CodeEditor</code> used for the console.
 */
class ConsoleEditor extends CodeEditor2 {
    ConsoleEditor(TclConsoleView console, BaseTab tab, boolean multiDocuments, WaveformSettings ws, HResource resource) {
        super(tab, multiDocuments, ws, resource);
        this.console = console;
    }

    @Override
    public void addNotify() {
        super.addNotify();

        // Recalculate visible lines and mark the scroll bars as initialized
        recalculateVisibleLines();
        // The inherited _scrollBarsInitialized flag is set only after the component has been added
        // and its visible lines recomputed.
        _scrollBarsInitialized = true;
    }

    @Override
    public Font getFont() {
        // A new named font is created on every call, so any font set on the editor through setFont
        // is not what this method returns.
        return SyntheticaBorders.createNamedFont("Monospaced");
    }

    @Override
	public void installBookmarkMargin() {
    	// Under Synthetica no bookmark margin is added at all; other looks get a margin drawn with
    	// EditorTabIcons tied to this editor.
    	if (!HLookAndFeel.isSyntheticaLNF()){
    		addBookmarkMargin(new EditorTabIcons(this));
    	}
    };
    
    @Override
    public boolean hasAssistService() {
    	return true;
    }

    @Override
    protected boolean isSynchronizedScroll() {
        // In labtools mode scroll synchronization is forced on, whatever the inherited setting is.
        if (HSystem.isLabtoolsMode()) {
            // Always return true.
            return true;
        }
        return super.isSynchronizedScroll();
    };

    @Override
	public void installFoldingMargin() {
        final CodeFoldingMargin margin = new CodeFoldingMargin(this);
        // Only Synthetica gets the custom FoldingMarginPainter; other looks keep the margin's
        // default painter.
        if (HLookAndFeel.isSyntheticaLNF()) {
            final FoldingMarginPainter painter = new FoldingMarginPainter(this);
            margin.setCodeFoldingPainter(painter);
        }
        addFoldingMargin(margin);
    };
    
    @Override
    public boolean canUndo() {
        // Undo and redo always report unavailable, so undo and redo requests through the editor
        // have nothing to act on.
        return false;
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    public void updateScrollBars() {
        // Scroll bars are left alone while the console's static scrollLocked flag is set, or while
        // its folding model exists and is adjusting; a null folding model does not block the
        // update.
        if (!TclConsoleView.scrollLocked) {
            if (TclConsoleView.foldingModel == null || !TclConsoleView.foldingModel.isAdjusting()) {
                super.updateScrollBars();
            }
        }
    }

    @Override
    public void selectionChanged(SelectionEvent e) {
        // With the scroll lock on, selection events are dropped and never reach the base editor.
        if (!TclConsoleView.scrollLocked) {
            super.selectionChanged(e);
        }
    }

    /**
     * Gets the popup menu that will be shown when right-clicking in the editor.
     * 
     * @return the popup menu.
     */
    @Override
    public JPopupMenu getComponentPopupMenu() {
        // A fresh ContextMenu is built and filled by the console on every request, so its contents
        // reflect the console's state at that moment.
        ContextMenu popup = new ContextMenu();
        console.initPopupMenu(popup);
        return popup;
    }

    @Override
    protected CodeEditorPainter createCodeEditorPainter(CodeEditor editor) {
        return new ConsolePainter(this, editor);
    }

    @Override
    public void processKeyEvent(KeyEvent e) {
        // Only a Tab key press is diverted; Tab release and typed events, and all other keys,
        // reach the base editor.
        if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_TAB) {
            // Move focus to command input box
            if (!console.multilineInput.isVisible()) {
                console.commandInput.setFocus();
            } else {
                console.multilineInput.setFocus();
            }
        } else {
            super.processKeyEvent(e);
        }
    }

    /**
     * Owning console; it fills the popup menu and owns the input fields that receive focus on Tab.
     */
    final TclConsoleView console;
}
