/*
 * A source editor for the template dialog whose right-click menu holds only Copy and Select All,
 * each wrapping one of the editor's own input actions.
 */
package ui.dlg.templates;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.PaResourceKeys;
import ui.views.editor.EditorInputHandler;
import ui.views.editor.SourceEditor;

class PreviewEditor extends SourceEditor {

  final TemplateDialog dialog;

  PreviewEditor(TemplateDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public JPopupMenu getComponentPopupMenu() {
      // A new menu is built on each call, so nothing is carried between openings. The item text
      // comes from the resource keys passed to each MenuItem.
      JPopupMenu menu = new ContextMenu();

      String copyLabel = "Copy";
      menu.add(new MenuItem(createEditorAction(EditorInputHandler.CLIPBOARD_COPY),
          PaResourceKeys.LanguageTemplatesDialog_COPY));

      String selectAllLabel = "Select All";
      menu.add(new MenuItem(createEditorAction(EditorInputHandler.SELECT_ALL),
          PaResourceKeys.LanguageTemplatesDialog_SELECT_ALL));

      return menu;
  }

}
