package ui.dlg.efuse;

import com.jidesoft.dialog.PageEvent;
import com.jidesoft.dialog.PageListener;

/**
* PageListener class for UserRegisterPage. A check for conflicts is done
* and a message is displayed if conflicts are found.
*/
class RegisterPageListener implements PageListener
{
    final UserRegisterPage page;

    RegisterPageListener(UserRegisterPage wizardPage)
    {
        this.page = wizardPage;
    }

    /**
     * On page event 3199, if either User eFUSE value conflicts with value
     * found in .NKZ, revert to eFUSE programmed value and display message.
     *
     * @param evt the page event
     */
    @Override
    public void pageEventFired(PageEvent evt)
    {
        // 3199 is the page event on which conflict resolution runs.
        if(evt.getID()==PageEvent.PAGE_OPENED)
        {
            page.resolveConflicts();
        }
    }
}
