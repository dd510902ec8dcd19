/*
 * Writes the panel's selections to the model whenever the watched state becomes selected.
 * Deselection does nothing.
 */
package ui.data.coregen.gensettings;

import ui.data.coregen.editor.StateListener;

class ParamSelectionListener
  implements StateListener
{
  final ParamTreePanel owner;

  ParamSelectionListener(ParamTreePanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void stateChanged(boolean selected, boolean enabled)
  {
    if (!selected)
      return;
    owner.applySelection(true);
  }
}
