/*
 * Shows the bitstream options of the project's implementation run as a property table and keeps
 * them in step with the matching properties in the Implementation page's options panel.
 * buildContent loads the table from the option group of the run strategy's bitgen step and puts a
 * status banner above it. Later, refresh reloads the table from the current flow option pairs.
 * Edits flow outward: the table and its property listener call scheduleSync, which pushes this
 * page's values into the Implementation page's table while that page has updates suppressed.
 * syncProperties(true) pulls values the other way after a refresh. Saving writes nothing here and
 * only reports success.
 */
package ui.dlg.settings;

import com.jidesoft.grid.Property;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.data.experiment.ExpFlowStep;
import ui.data.experiment.ExperimentRun;
import ui.data.common.OptGroup;
import ui.dlg.common.GridPanel;
import ui.dlg.PropertyDialog;
import ui.frmwork.resource.HResource;
import ui.project.Design;
import ui.project.Project;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

public class BitstreamPage extends ProjectPageBase {
   public static final String TITLE = "Bitstream";
   protected GridPanel gridPanel;
   /**
    * While true, BitstreamPropertyListener ignores property changes, so this page's own value
    * writes do not schedule another sync.
    */
   protected boolean syncing;
   /**
    * The run whose bitgen options the page shows; it may be null until ensureLoaded or refresh
    * fetches it again from the project.
    */
   private ExperimentRun designData = m_project.getSimExperimentRun();
   /**
    * Null until buildContent runs; syncProperties and refresh return early while it is null.
    */
   PropertyDialog settingsTable;
   /**
    * Holds only the banner, so refresh can swap the banner without rebuilding the table.
    */
   private Container tableContainer;

   public BitstreamPage(SettingsDialog dialog, Project project) {
      super(dialog, project, "Bitstream");
   }

   /**
    * With reload true, refreshes this page and copies the Implementation page's values into it;
    * with reload false, pushes this page's values into the Implementation page. Properties pair up
    * by category and by name with every '*' stripped, so "Foo*" matches "Foo".
    */
   public void syncProperties(boolean reload) {
      // Nothing can be synced until both tables exist.
      if (SettingsDialog.implementationPage.getOptionsPanel() == null) {
         return;
      } else if (this.settingsTable == null) {
         return;
      }

      PropertyTableModel dialogModel = SettingsDialog.implementationPage.getOptionsPanel().getPropertyTable().getPropertyTableModel();
      List dialogProperties = dialogModel.getProperties();
      if (reload) {
         this.refresh();
      }

      PropertyTableModel pageModel = this.settingsTable.getPropertyTable().getPropertyTableModel();
      List pageProperties = pageModel.getProperties();

      if (reload) {
         // copy values from the dialog's bitstream table into this page's table
         for (Property source : (List<Property>) dialogProperties) {
            // The row counter mirrors the target's position in its property list, because
            // setValueAt addresses the model by row index, not by property.
            int row = 0;
            for (Property target : (List<Property>) pageProperties) {
               if (target.getCategory().equals(source.getCategory()) && Strings.stripChar(target.getName(), '*').equals(Strings.stripChar(source.getName(), '*'))) {
                  if (target.getValue() != null && source.getValue() != null) {
                     if (!target.getValue().equals(source.getValue())) {
                        // Column 1 is the value column; only changed values are written, and the
                        // name is copied too, so any '*' marker follows the source.
                        pageModel.setValueAt(source.getValue(), row, 1);
                        target.setName(source.getName());
                     }
                     // The first matched pair with both values present ends the search for this
                     // source property.
                     break;
                  }
                  // A match where either value is null is skipped with the row advanced, and
                  // the search goes on to later properties.
                  ++row;
                  continue;
               }
               ++row;
            }
         }
      } else {
         // push this page's values back into the dialog's bitstream table
         for (Property source : (List<Property>) pageProperties) {
            int row = 0;
            for (Property target : (List<Property>) dialogProperties) {
               if (source.getCategory().equals(target.getCategory()) && Strings.stripChar(source.getName(), '*').equals(Strings.stripChar(target.getName(), '*'))) {
                  Object value = source.getValue();
                  Object otherValue = target.getValue();
                  // Non-string values use equals; if either side is null the pair is skipped
                  // with the row advanced.
                  if (!(value instanceof String) && value != null || !(otherValue instanceof String) && otherValue != null) {
                     if (value == null || otherValue == null) {
                        ++row;
                        continue;
                     }

                     if (!value.equals(otherValue)) {
                        dialogModel.setValueAt(value, row, 1);
                     }
                  } else {
                     String text = value instanceof String ? (String)value : null;
                     String otherText = otherValue instanceof String ? (String)otherValue : null;
                     // A page value that passes Strings.isValid is written when it differs from
                     // the dialog's text. If it fails the test, it still overwrites a dialog value
                     // that passes, so an emptied field clears the other table.
                     if (Strings.isValid(value)) {
                        if (!text.equals(otherText)) {
                           dialogModel.setValueAt(value, row, 1);
                        }
                     } else if (Strings.isValid(otherValue)) {
                        dialogModel.setValueAt(value, row, 1);
                     }
                  }
                  // Unlike the pull direction, this break also ends the search after the string
                  // branch, even when nothing was written.
                  break;
               }

               ++row;
            }
         }
      }

   }

   @Override
   protected void buildContent() {
      // With no options panel yet, the dialog selects the Implementation page and then returns to
      // this page before the panel is read further down.
      if (SettingsDialog.implementationPage.optionsPanel == null) {
         this.owner.selectProjectPage("Implementation");
         this.owner.selectProjectPage("Bitstream");
      }

      this.ensureLoaded();
      // The table starts with the single option group built for the strategy's bitgen flow step.
      ExpFlowStep flowStep = this.designData.getStrategyForRun().getBitgenFlowStep();
      OptGroup optGroup = this.designData.createOptionsForStep(flowStep);
      BitstreamPropertyListener propertyListener = new BitstreamPropertyListener(this);
      BitstreamPopupHandler popupHandler = new BitstreamPopupHandler(this);
      this.settingsTable = new BitstreamPropertyTable(this, propertyListener, popupHandler, ResourceStrings2.SettingsProjectBitstreamPage_BUILD_SETTINGS_TABLE);
      PropertyTable table = this.settingsTable.getPropertyTable();
      table.setTransferHandler(new BitstreamTransferHandler(this, table));
      Iterator iterator = Collections.singletonList(optGroup).iterator();
      this.settingsTable.reloadProperties(iterator, true);
      this.gridPanel = new GridPanel();
      this.tableContainer = new Container();
      this.tableContainer.setLayout(new BorderLayout());
      // The banner sits in the top grid cell and the table fills the centre below it.
      this.tableContainer.add(this.createSettingsPanel());
      this.gridPanel.addComponent(0, 0, this.tableContainer, true, true);
      this.gridPanel.addToCenter(this.settingsTable, 4, 4, 4, 4);
      // Asks the Implementation page to refresh later, so its view catches up after this table is
      // created.
      SettingsDialog.implementationPage.refreshLater();
      this.mainPanel = this.gridPanel;
   }

   @Override
   protected String getDescription() {
      return "Specify various settings related to writing bitstream";
   }

   @Override
   protected HResource getDescriptionResource() {
      return ResourceStrings2.SettingsProjectBitstreamPage_SPECIFY_VARIOUS_SETTINGS_RELATED;
   }

   /**
    * Offers the configure action only when the first active project tab has an open design with a
    * floorplan; otherwise it shows a note with no action.
    */
   private Component createSettingsPanel() {
      ConfigureBitstreamAction action = new ConfigureBitstreamAction(this);
      ViewContext2 viewContext2 = PlanAhead.sharedInstance().getFirstActiveProjectTab();
      ViewContext viewContext = viewContext2 != null ? viewContext2.getDesignView() : null;
      Design design = viewContext != null && viewContext.getProject() != null ? viewContext.getDesign() : null;
      boolean hasFloorplan = design != null && design.getFloorplan() != null;
      StaleBanner banner = new StaleBanner(false);
      BannerMessage message;
      if (hasFloorplan) {
         message = new BannerMessage("Configure additional bitstream settings.", action, ResourceStrings2.SettingsProjectBitstreamPage_CONFIGURE_ADDITIONAL_BITSTREAM_SETTINGS);
      } else {
         message = new BannerMessage("Note: Additional bitstream settings will be available once you open an implemented design.", ResourceStrings2.SettingsProjectBitstreamPage_NOTE_ADDITIONAL_BITSTREAM_SETTINGS);
      }

      banner.setItems(new ArrayList<>(Arrays.asList(message)));
      banner.setLevel(BannerLevel.STATUS);
      return banner;
   }

   @Override
   protected void configure(SettingsDialog dialog, Project project, PlanAheadTab tab) {
   }

   /**
    * The page keeps no state of its own to write; values reach the project through the
    * Implementation page's table.
    */
   @Override
   protected boolean save() {
      return true;
   }

   public PropertyDialog getSettingsTable() {
      return this.settingsTable;
   }

   /**
    * With visible true, builds the page now if it has not been built yet, so the run page's
    * reloads find this page's table in place.
    */
   public void setViewVisible(boolean visible) {
      if (visible && getContentPanel() == null) {
         build();
      }
   }

   /**
    * Makes sure the page holds the run whose options it shows; a project may get its
    * implementation run only after the page was built.
    */
   private void ensureLoaded() {
      if (this.designData == null) {
         this.designData = this.m_project.getSimExperimentRun();
      }
   }

   protected void refresh() {
      if (this.tableContainer != null) {
         this.tableContainer.removeAll();
         this.tableContainer.add(this.createSettingsPanel());
      }

      if (this.settingsTable == null) {
         return;
      }

      // The run is fetched again from the project, so a run created after the build is picked up.
      this.designData = this.m_project.getSimExperimentRun();
      this.ensureLoaded();
      Iterator iterator;
      // Prefers the live strategy in the Implementation page's options panel, so unapplied edits
      // there show here. Without that panel, it falls back to this run's strategy handle.
      if (SettingsDialog.implementationPage != null) {
         this.ensureLoaded();
         if (SettingsDialog.implementationPage.optionsPanel != null) {
            this.ensureLoaded();
            iterator = SettingsDialog.implementationPage.optionsPanel.getStrategy().getCurrentFlowOptionPairs();
         } else {
            iterator = this.designData.getStrategyHandle().getCurrentFlowOptionPairs();
         }
      } else {
         iterator = this.designData.getStrategyHandle().getCurrentFlowOptionPairs();
      }

      this.settingsTable.reloadProperties(iterator, true);
   }

   @Override
   protected void onCancel() {
      this.refresh();
   }

   /**
    * With later false the sync runs now; with later true it is queued on the Swing event thread
    * and runs after the current event finishes.
    */
   protected void scheduleSync(boolean later) {
      if (!later) {
         this.syncSettingsQuietly();
      } else {
         Runnable task = () -> {
            this.syncSettingsQuietly();
         };
         SwingUtilities.invokeLater(task);
      }

   }

   /**
    * Raises the Implementation page's suppressUpdates flag while this page writes into its table,
    * then lowers it again.
    */
   private void syncSettingsQuietly() {
      SettingsDialog.implementationPage.suppressUpdates = true;
      this.syncProperties(false);
      SettingsDialog.implementationPage.suppressUpdates = false;
   }
}
