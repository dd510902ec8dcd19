package ui.dlg.constraints;

/**
 * A constraints wizard page whose constraints are edited through a page editor. Skip to Finish
 * marks it as skipping and applies it without the pages after it.
 */
public interface EditablePage {

   PageEditor getEditor();

   void setSkipping(boolean skipping);

   void applySkip();
}
