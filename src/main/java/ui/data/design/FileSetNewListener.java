package ui.data.design;

import ui.data.common.ProjectSettings;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;

/**
 * Listener to handle the creation of new file sets. Looks the fileset up in
 * the current project and invokes {@link DesignIndex#handleFileSetAdded}.
 *
 */
class FileSetNewListener implements HTclEventListener {
  final DesignIndex owner;

  FileSetNewListener(final DesignIndex owner) {
    this.owner = owner;
  }

  @Override
  public void handleTclEvent(final HTclEvent event) {
    if (event.getType() == RDITclEventType.FILE_SET_NEW) {
      // The event only carries a native pointer, so the fileset is wrapped and then resolved
      // against the project's manager.
      final DesignGroup fileSet = new DesignGroup(event.getDataCPtr());
      final DesignGroup fileSet2 = this.owner.m_project.getDesignMgr().findFileSet(fileSet);

      // Unknown filesets, disabled tracking or the HsvElab2017 setting all drop the event.
      if (fileSet2 == null || !this.owner.m_project.isFileSetTrackingEnabled() || ProjectSettings.isHsvElab2017Enabled()) {
        return;
      }
      DesignIndex.handleFileSetAdded(this.owner, fileSet2);
    }
  }
}
