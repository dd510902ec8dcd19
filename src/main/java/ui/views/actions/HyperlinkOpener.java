/*
 * Opens an activated hyperlink through HSystem.getEnvUtils().openHTML, parented to the top-level
 * frame reached through the owning DoubleClickListener's view.
 */
package ui.views.actions;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.utils.HSystem;
import ui.utils.HUtils;
import ui.utils.Strings;

class HyperlinkOpener implements HyperlinkListener {
   
   
   HyperlinkOpener(final DoubleClickListener doubleClickListener) {
      
      parent = doubleClickListener;
   }
   
   public void hyperlinkUpdate(final HyperlinkEvent event) {
      
      if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
         URL url = event.getURL();
         if (url == null) {
            String location = event.getDescription();
            if (!HUtils.isURL(location)) {
               location = "http://" + (event.getDescription());
            }
            try {
               url = new URL(location);
            } catch (final MalformedURLException ignore) {
            }
         }
         if (url != null) {
            final String sUrl = url.toString();
            if (Strings.isValid(sUrl)) {
               HSystem.getEnvUtils().openHTML(parent.view.view.getTopLevelFrame(), sUrl);
            }
         }
      }
   }
   
   final DoubleClickListener parent;
   
}
