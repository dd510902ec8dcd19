package ui.actions;

import javax.swing.DefaultButtonModel;

import ui.utils.HSystem;

class LongTaskButtonModel extends DefaultButtonModel
{
    final MenuItem item;

    LongTaskButtonModel(MenuItem item)
    {
        this.item = item;
    }

    public boolean isEnabled()
    {
        // Same rule as MenuItem.isEnabled, checked wherever Swing queries the model.
        return (!item.tclRequired || !HSystem.isLongTaskRunning()) && super.isEnabled();
    }
}
