/*
 * Builds objects that take an owner through reflection and checks a visible result that depends on
 * that owner. Most owners are allocated with Unsafe so that no constructor runs, and they get only
 * the fields the test assigns with set. make then calls the matching constructor, usually on the
 * event dispatch thread through onEdt. For the whole class user.home points at a temporary folder,
 * and the environment, look and feel and shortcut manager are initialized once beforehand.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.misc.Unsafe;

import ui.data.PAEnvUtils;
import ui.data.labtools.hwconfig.EfuseRegDetailsVector;
import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;
import ui.project.Project;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.views.messages.MessageListener;

/**
 * Objects whose class was an inner class: their owner is bound after the base constructor, which
 * already calls the overrides that read it. Each is built with its owner as the program builds it
 * (the owner itself bare where only its fields are read) and shows what the owner gives.
 */
class OwnerBindingTest {

    @TempDir
    static Path home;
    static String oldHome;

    @BeforeAll
    static void init() throws Exception {
        oldHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString()); // the buttons' tooltips read the preferences
        PAEnvUtils.init();
        HLookAndFeel.initLookAndFeel(null);
        // Shortcut manager setup completes on the event dispatch thread before any test begins.
        SwingUtilities.invokeAndWait(() -> HShortcutManager.init(new PAShortcutSchema()));
    }

    @AfterAll
    static void restore() {
        System.setProperty("user.home", oldHome);
    }

    /** Block automation's critical messages name the automation its controller ran */
    @Test
    void messageDialogNamesItsOwnersAutomation() throws Exception {
        // The controller is bare, so every field except interfaceMode keeps its default zero,
        // false or null.
        Object controller = bare("ui.views.blockdesign.AddressTreeController");
        set(controller, "interfaceMode", true);
        onEdt(() -> {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.pack(); // the main window, shown
            Object dialog = make("ui.views.blockdesign.CriticalMessagesDialog", controller, frame, null,
                    "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW", new MessageListener(false));
            assertTrue(((String) get(dialog, "m_errorStr")).contains("running connection automation"));
            ((java.awt.Window) dialog).dispose();
        });
    }

    /** Add Sources' file type field shows the type of its properties' selected file */
    @Test
    void selectionFieldShowsItsOwnersText() throws Exception {
        // The anonymous SourceFile reports VHDL as its type, so the field's text has to come from
        // the owner's selectedFile.
        Object properties = bare("ui.dlg.addsource.SourceFileProperties");
        set(properties, "selectedFile", new ui.data.design.SourceFile(7301L) {
            @Override
            public ui.data.design.SrcFileType getFileType() {
                return ui.data.design.SrcFileType.forName("VHDL");
            }
        });
        onEdt(() -> {
            // The four arguments select the constructor: the owner first, then null, null and
            // false.
            Object field = make("ui.dlg.addsource.NameEditField", properties, null, null, false);
            assertEquals("VHDL", ((ui.dlg.common.SelectionPanel) field).getText());
        });
    }

    /** The net table's column table hides the columns its panel's model hides (Width, Height) */
    @Test
    void tableHidesItsOwnersModelsColumns() throws Exception {
        // Builds the owner chain bottom-up: a Design holding a floorplan, a ViewContext holding
        // the design, and the panel holding that context.
        Object design = bare("ui.project.Design");
        set(design, "floorplan", bare("ui.data.PAFloorplan"));
        Object tab = bare("ui.views.ViewContext");
        set(tab, "m_design", design);
        Object panel = bare("ui.dlg.netview.NetTablePanel");
        set(panel, "view", tab);
        // The model is built from the panel and then stored in the panel's model field before the
        // column table is made from the same panel.
        TableModel model = (TableModel) make("ui.dlg.netview.NetTableModel", panel);
        set(panel, "model", model);
        onEdt(() -> {
            ui.utils.jide.table.ExtendedTable table = (ui.utils.jide.table.ExtendedTable) make("ui.dlg.netview.NetTableColumnModel", panel, null);
            table.setModelWithPreferences(model);
            // Three columns remain after setModelWithPreferences has applied the model.
            assertEquals(3, table.getColumnCount());
        });
    }

    /** The regression tracker's changelist table counts the tracker's paths */
    @Test
    void trackerModelCountsItsOwnersRows() throws Exception {
        Object tracker = bare("ui.frmwork.tracker.TrackerFrame");
        set(tracker, "perforcePaths", Arrays.asList(Arrays.asList("//a", "1"), Arrays.asList("//b", "2")));
        TableModel model = (TableModel) make("ui.frmwork.tracker.ChangelistTableModel", tracker);
        assertEquals(2, model.getRowCount());
    }

    /** IP cache settings: the location chooser edits the page's location field */
    @Test
    void cacheLocationChooserEditsThePagesField() throws Exception {
        Object page = bare("ui.dlg.ipsettings.IpCacheDialog");
        onEdt(() -> {
            // The field is made on the event dispatch thread and placed in the page before the
            // chooser is built; assertSame then requires the chooser to reuse its inner text
            // component rather than make its own.
            OverlayTextField2 location = new OverlayTextField2(null);
            set(page, "cacheLocationField", location);
            Object chooser = make("ui.dlg.ipsettings.CacheLocationChooser", page, null, "IP Synthesis Cache Location",
                    "", true, null, true);
            assertSame(location.getInnerField(), ((ui.dlg.common.FileChooserField) chooser).getTextComponent());
        });
    }

    /** The IP repository list of the settings: a read-only project's repositories can't be added */
    @Test
    void repositoryListFollowsItsOwnersProject() throws Exception {
        // Only isReadOnly is overridden, and it returns true.
        Object page = bare("ui.dlg.settings.IpRepositoryPage");
        set(page, "m_project", new Project(7201L, false) {
            @Override
            public boolean isReadOnly() {
                return true;
            }
        });
        onEdt(() -> {
            ui.dlg.common.ListEditorPanel list = (ui.dlg.common.ListEditorPanel) make("ui.dlg.settings.RepositoryListDialog", page, null, "IP Repositories", null);
            assertFalse(list.getAddButton().isEnabled());
        });
    }

    /** eFUSE: the control register panel of a wizard whose register is writable */
    @Test
    void registerPanelShowsItsWizardsState() throws Exception {
        // The wizard gets an empty register list, and its programmed and writable flags are both
        // set to true before the panel is built.
        Object wizard = bare("ui.dlg.efuse.EFuseWizard");
        set(wizard, "controlFields", new EfuseRegDetailsVector());
        set(wizard, "controlProgrammed", true);
        set(wizard, "controlWritable", true);
        onEdt(() -> {
            JComponent panel = (JComponent) make("ui.dlg.efuse.ControlRegisterPanel", wizard, new java.awt.BorderLayout());
            // Only the panel's direct children are searched for the JLabel.
            assertTrue(Arrays.stream(panel.getComponents()).anyMatch(c -> c instanceof javax.swing.JLabel
                    && ((javax.swing.JLabel) c).getText().startsWith("Enable control register")));
        });
    }

    /** A table frozen at a column: the pane's inner tables are made and customized by its functions */
    @Test
    void freezePaneCustomizesItsTables() throws Exception {
        // No owner is needed here: the customizer lambda records every table it receives.
        onEdt(() -> {
            javax.swing.JTable table = new javax.swing.JTable(new javax.swing.table.DefaultTableModel(2, 3));
            javax.swing.JPanel parent = new javax.swing.JPanel(new java.awt.BorderLayout());
            parent.add(new javax.swing.JScrollPane(table));
            java.util.List<Object> customized = new java.util.ArrayList<>();
            ui.utils.jide.table.FreezeTableSupport.createFreezeScrollPane(table, (pane, t) -> customized.add(t), null);
            // At least one inner table must have passed through the customizer.
            assertTrue(!customized.isEmpty());
        });
    }

    /** The device view's options side panel holds its view's scroll pane */
    @Test
    void sidePanelHoldsItsViewsPane() throws Exception {
        // The view gets a scroll pane and a bare FedEditor as its canvas, and the content panel
        // must contain that same pane somewhere in its hierarchy.
        Object view = bare("ui.views.device.DeviceViewBase");
        javax.swing.JScrollPane pane = new javax.swing.JScrollPane();
        set(view, "m_scrollPane", pane);
        set(view, "deviceCanvas", bare("ui.views.fededitor.FedEditor"));
        onEdt(() -> assertTrue(SwingUtilities.isDescendingFrom(pane, (java.awt.Component) make("ui.views.device.ContentPanel", view))));
    }

    /** A CDC report section for a node without waived paths */
    @Test
    void reportSectionShowsItsOwnText() throws Exception {
        onEdt(() -> {
            // Made with null and null, the text Waived and true; the message must name Waived.
            JComponent node = (JComponent) make("ui.views.cdc.report.EmptyResultNode", null, null, "Waived", true);
            // The collected label text serves as the failure message.
            assertTrue(text(node).contains("No paths are Waived."), text(node));
        });
    }

    /** The IP addressing wizard's name page: a master interface chosen in the wizard names an address space */
    @Test
    void wizardPageBuildsItsContentForItsWizard() throws Exception {
        Object wizard = bare("ui.dlg.ipwizard.AddressMemoryWizard");
        Object interfaces = bare("ui.dlg.ipwizard.ChooseInterfacePage");
        set(interfaces, "selectedInterface", new ui.data.coregen.BusInterface(7302L, false)); // master on the stand-in
        set(wizard, "interfacePage", interfaces);
        onEdt(() -> {
            com.jidesoft.wizard.AbstractWizardPage page =
                    (com.jidesoft.wizard.AbstractWizardPage) make("ui.dlg.ipwizard.ObjectNamePage", wizard, wizard);
            // Only the wizard content is searched; the whole page's text is given as the failure
            // message.
            assertTrue(text(page.getWizardContent()).contains("Address Space Name:"), text(page));
        });
    }

    /** Device constraints' DCI cascade tree: with no cascade in the design, its Available node */
    @Test
    void bankTreeBuildsForItsPanelsDesign() throws Exception {
        // Links floorplan, device, design, context and view, each bare; the design also gets real
        // SelectionSync and ColorHighlight objects.
        Object floorplan = bare("ui.data.PAFloorplan");
        set(floorplan, "floorplanApi", bare("ui.data.floorplan.ConstraintsHandler"));
        Object device = bare("ui.data.device.DeviceModel");
        set(device, "devicePackage", bare("ui.data.device.DevicePackage"));
        set(floorplan, "m_deviceModel", device);
        Object design = bare("ui.project.Design");
        set(design, "selection", new ui.data.SelectionSync());
        set(design, "highlight", new ui.data.ColorHighlight());
        set(design, "floorplan", floorplan);
        Object tab = bare("ui.views.ViewContext");
        set(tab, "m_design", design);
        Object view = bare("ui.views.DeviceConstraintsView");
        set(view, "m_baseTab", tab);
        onEdt(() -> {
            Object panel = make("ui.views.DciCascadePanel", view);
            // setAccessible lets the invocation go through even when the panel's class is not
            // accessible from this package.
            java.lang.reflect.Method search = panel.getClass().getMethod("getSearchPanel");
            search.setAccessible(true);
            assertEquals(1, ((ui.dlg.common.selectablepanel.SelectableTreeTablePanel) search.invoke(panel))
                    .getTreeTable().getRowCount());
        });
    }

    /** A validation whose messages may be ignored offers Continue and Cancel for its task */
    @Test
    void validationDialogOffersContinueForItsTask() throws Exception {
        onEdt(() -> {
            ui.dlg.common.BaseDialog dialog = (ui.dlg.common.BaseDialog) make("ui.views.validation.ValidationDialog",
                    new ui.views.validation.ValidateXdcCommandTask("set_false_path -from a", null, true, false), null, null,
                    new ui.views.validation.ValidationMessageListener(), "Validate", "msg");
            // The OK button reads Continue and Cancel stays visible; the dialog is then disposed
            // on the same thread.
            assertEquals("Continue", dialog.m_okButton.getText());
            assertTrue(dialog.m_cancelButton.isVisible());
            dialog.dispose();
        });
    }

    /** The object chooser's port options start on the direction filter, which its chooser reads */
    @Test
    void directionWidgetStartsOnDirection() throws Exception {
        Object selection = bare("ui.dlg.report2.ObjectSelection");
        set(selection, "cpWindow", bare("ui.views.ViewContext"));
        onEdt(() -> {
            ui.dlg.report2.DirectionAwareWidget widget = (ui.dlg.report2.DirectionAwareWidget) make(
                    "ui.dlg.report2.DirectionAwareWidget", selection, null, ui.dlg.find.ObjectType.PORT);
            assertEquals("", widget.getFilterExpression());
        });
    }

    /**
     * Depth-first walk that appends each JLabel's text followed by '|'; for example, a panel
     * holding labels A and B yields "A|B|". Other components contribute only through their
     * children.
     */
    static String text(java.awt.Component c) {
        StringBuilder sb = new StringBuilder();
        if (c instanceof javax.swing.JLabel)
            sb.append(((javax.swing.JLabel) c).getText()).append('|');
        if (c instanceof java.awt.Container)
            for (java.awt.Component child : ((java.awt.Container) c).getComponents())
                sb.append(text(child));
        return sb.toString();
    }

    /**
     * Like Runnable but able to throw checked exceptions, so test bodies can call make and set
     * directly.
     */
    interface Body {
        void run() throws Exception;
    }

    /**
     * Runs the body synchronously on the event dispatch thread. It catches exceptions and errors
     * there and rethrows them on the calling thread, errors first, so a failed assertion inside
     * the body fails the test.
     */
    static void onEdt(Body body) throws Exception {
        // One-element arrays let the lambda hand failures back, because captured locals must be
        // effectively final.
        Exception[] failure = new Exception[1];
        Error[] error = new Error[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                body.run();
            } catch (Exception e) {
                failure[0] = e;
            } catch (Error e) {
                error[0] = e;
            }
        });
        if (error[0] != null)
            throw error[0];
        if (failure[0] != null)
            throw failure[0];
    }

    /** Builds the class through its constructor of that many arguments, as its owner does */
    static Object make(String className, Object... args) throws Exception {
        // Uses the first declared constructor, of any access, whose parameter count equals the
        // argument count. Types are not compared, so with two constructors of equal arity the
        // order from getDeclaredConstructors decides which one runs.
        for (Constructor<?> c : Class.forName(className).getDeclaredConstructors())
            if (c.getParameterCount() == args.length) {
                c.setAccessible(true);
                try {
                    return c.newInstance(args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // Unwraps the constructor's own throwable so the test sees the original
                    // failure; a cause that is not an Exception is rethrown as an Error.
                    if (e.getCause() instanceof Exception)
                        throw (Exception) e.getCause();
                    throw (Error) e.getCause();
                }
            }
        throw new NoSuchMethodException(className);
    }

    /**
     * Allocates an instance without running any constructor or field initializer, so every field
     * stays zero, false or null until set assigns it.
     */
    static Object bare(String className) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        return ((Unsafe) unsafe.get(null)).allocateInstance(Class.forName(className));
    }

    /**
     * Searches the object's class and then each superclass, returning the first declared field of
     * that name made accessible. A subclass field therefore shadows a same-named field higher up.
     */
    static Field field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // in a superclass
            }
        throw new NoSuchFieldException(name);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o, name).set(o, value);
    }

    static Object get(Object o, String name) throws Exception {
        return field(o, name).get(o);
    }
}
