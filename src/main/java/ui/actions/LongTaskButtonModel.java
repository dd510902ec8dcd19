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
        // Same rule as MenuItem.isEnabled, checked wherever Swing queries the model; the item is
        // not bound yet while DefaultButtonModel's constructor asks.
        return item != null && item.alwaysEnabled
                || (item == null || !item.tclRequired || !HSystem.isLongTaskRunning()) && super.isEnabled();
    }
}
