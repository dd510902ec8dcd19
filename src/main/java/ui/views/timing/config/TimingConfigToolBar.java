/*
 * Builds the horizontal toolbar for the timing config report tab. The constructor stores the view
 * first and then runs buildLayout. createToolBar fills a new ToolBar with the view buttons and the
 * save button, both labelled with the view's tab title.
 */
package ui.views.timing.config;

import javax.swing.SwingConstants;

import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class TimingConfigToolBar extends ReportTreeView {

          final TimingConfigView view;
        public TimingConfigToolBar(
                TimingConfigView baseComp, ReportContainer parent, NavigatorTree parentTree) {
            super(parent, parentTree);
            this.view = baseComp;
            // Must follow the assignment above, since createToolBar returns null while view is
            // unset.
            buildLayout();
        }

        /**
         *  Creates a horizontal toolbar holding the view buttons and the save button.
         */
        @Override
        protected ToolBar createToolBar(){
            if (view == null) return null; // built again once bound
            m_toolBar = new  ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
            this.addToolBarButtons(view.getTabTitle());
            this.addSaveButton(view.getTabTitle());
             return m_toolBar;
        }


    }
