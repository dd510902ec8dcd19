package ui.views.project;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentEvent;

import ui.views.BaseView;
import ui.views.actions.IpCoresView;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.packager.InterfaceDefinitionView;
import ui.views.waveform.WaveformView;
import ui.views.waveform.helpers.WaveformHelper;

/**
 * Close guard for the documents of a file manager. It can veto a close before the inherited
 * window-close handling runs.
 */
class DocumentCloseGuard extends DocumentTabListener
{
  final FileManager host;

  DocumentCloseGuard(FileManager fileManager)
  {
    super(fileManager);
    this.host = fileManager;
  }

  /**
   * Keeps the document open while a background task runs for the waveform, interface definition,
   * IP core or persisted hardware dashboard views, or when saving the waveform is not confirmed.
   * {@inheritDoc}
   */
  @Override
  public void documentComponentClosing(DocumentComponentEvent event)
  {
    // While the file manager is saving, every check and the inherited handler are skipped.
    if (host.isSaving() || host.isCleanupInProgress()) {
      return;
    }

    DocumentComponent doc = event.getDocumentComponent();
    BaseView          bv  = (BaseView)doc.getComponent();

    if (bv instanceof WaveformView
      || bv instanceof InterfaceDefinitionView
      // IPCore Catalog
      || bv instanceof IpCoresView
      // HW Dashboard
      || (bv instanceof HardwareDashboard && ((HardwareDashboard)bv).isPersistLayout())) {
      // A running background task blocks the close. The waveform save prompt below is only reached
      // when no task is running.
      if(host.getBaseTab().checkBackgroundProgressBar()) {
        doc.setAllowClosing(false);
        return;
      }
    }

    if (bv instanceof WaveformView) {
      WaveformView wv = (WaveformView)bv;
      if (! WaveformHelper.confirmSave(wv)) {
        doc.setAllowClosing(false);
        return;
      }
    }

    // Only reached when neither guard vetoed the close.
    super.documentComponentClosing(event);

  }

}
