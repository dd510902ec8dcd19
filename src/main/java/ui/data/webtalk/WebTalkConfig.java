/*
 * Wraps a native settings object that can be enabled, saved and given directories and named
 * properties, and reports from it whether install and user configuration are enabled.
 */
package ui.data.webtalk;

import ui.cmd.ProjectCommands;
import ui.data.common.OwnedNativeObject;
import ui.frmwork.webtalki;
import ui.frmwork.webtalkmgri;

public class WebTalkConfig extends OwnedNativeObject {
    public WebTalkConfig() {
        super(webtalki.new_WebTalkSetting(), true);
    }

    @Override
    public void deleteCObject() {
        webtalki.delete_WebTalkSetting(m_cPtr);
    }

    public void setEnabled(final boolean enable) {
        webtalki.WebTalkSetting_SetEnable(m_cPtr, enable);
        // Each call also passes the flag to ProjectCommands.setWebtalkUser, so the project command
        // layer gets the same value.
        ProjectCommands.setWebtalkUser(enable);
    }

    public void save() {
        webtalki.WebTalkSetting_Save(m_cPtr);
    }

    public boolean isEnabled() {
        // Read from the manager rather than from this object, so it reflects the user setting held
        // there.
        return webtalkmgri.WebTalkMgr_isUserEnabled();
    }

    public boolean isInstallEnabled() {
        return webtalki.WebTalkSetting_IsInstallEnabled(m_cPtr);
    }

    public boolean isUserConfigurable() {
        return webtalki.WebTalkSetting_IsUserConfigurable(m_cPtr);
    }

    public void setSynthesisDirectory(final String s) {
        webtalki.WebTalkSetting_SetPASynthesisDirectory(m_cPtr, s);
    }

    public void setImplementationDirectory(final String s) {
        webtalki.WebTalkSetting_SetPAImplementationDirectory(m_cPtr, s);
    }

    public void setProperty(final String name, final String value) {
        webtalki.WebTalkSetting_SetProperty(m_cPtr, name, value);
    }

    public String getPropertyValue(final String s) {
        return webtalki.WebTalkSetting_GetPropertyValue(m_cPtr, s);
    }
}
