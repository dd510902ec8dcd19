/*
 * Gathers a top-level HDL file, an entity name and two options, then imports that file's
 * parameters into the component. onDataLoaded pre-fills the file and entity from the component's
 * first supported file group and appends notes to the owner's info panel. isReadyToImport gates
 * the dialog's OK. onAction adds the parameters through ProjectCommands and, when visibility is
 * requested, registers each new one as a GUI parameter. The owner must have built infoPanel before
 * data is loaded, because onDataLoaded writes to it.
 */
package ui.dlg.definition.create;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import ui.customizerjni.HACGCGuiData;
import ui.customizerjni.StringPair;
import ui.customizerjni.StringPairVector;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.FileGroup;
import ui.data.coregen.FileGroupType;
import ui.data.coregen.FileGroupTypes;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.HdlParameterVector;
import ui.data.coregen.ProjectCommands;
import ui.data.coregen.IPServicesUtils;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.HFileView;
import ui.dlg.definition.base.FileEncryptionChecker;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.definition.base.PanelBase;
import ui.dlg.packaging.tasks.ChoiceHelper;
import ui.dlg.packaging.tasks.Languages;
import ui.dlg.packaging.tasks.ProjectFiles;
import ui.dlg.componenttasks.PackagerActions;
import ui.resource.PaResourceKeys;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.textfield.ResourceTextField;

class ImportParametersPanel extends PanelBase
{
    FileChooserField topLevelFileChooser;
    ResourceTextField entityNameField;
    ResourceCheckBox makeVisibleCheckBox;
    ResourceCheckBox modifyNamesCheckBox;

    final ImportParametersDialog owner;

    ImportParametersPanel(ImportParametersDialog owner)
    {
        super();
        this.owner = owner;
        // The form is built as soon as the panel is constructed, so the fields exist before
        // onDataLoaded can fill them.
        init();
    }

    public void init()
    {
        final String chooseTopLevelSourceFileString = "Choose Top-Level Source File";

        this.setLayout(new BorderLayout());

        GridPanel panel = new GridPanel();
        int row = 0;

        panel.createLabel(0, row, "Top-Level source file:", PaResourceKeys.ImportParametersDialog_TOP_LEVEL_SOURCE_FILE, false);
        topLevelFileChooser = new FileChooserField(this, chooseTopLevelSourceFileString, "", "Source Files", false,
                PaResourceKeys.ImportParametersDialog_CHOOSE_TOP_LEVEL_SOURCE_FILE,
                HFileView.createAllSourcesFileFilters(true, false));
        panel.addComponent(1, row++, topLevelFileChooser, true);
        entityNameField = panel.createTextField(0, row++, "Top entity name:", "",
                    PaResourceKeys.ImportParametersDialog_TOP_ENTITY_NAME, true, true);
        makeVisibleCheckBox = panel.createCheckBox(0, row++, "Make all imported HDL parameters visible", true,
                    PaResourceKeys.ImportParametersDialog_MAKE_ALL_IMPORTED_HDL_PARAMETERS_VISIBLE, true, true);

        // Last row, so row is not advanced.
        modifyNamesCheckBox = panel.createCheckBox(0, row, "Modify names of all imported HDL parameters", true,
                PaResourceKeys.ImportParametersDialog_MODIFY_NAMES_OF_ALL_IMPORTED_HDL_PARAMETERS,
                true, true);

        this.add(panel);
    }

    @Override
    public void onDataLoaded(IPComponentDefinition source)
    {
        assert (source != null);

        // A null ignore type takes the first supported group found in the language choice order.
        FileGroup model = findModel(source, null);
        if (model != null)
        {
            String fileName = null;
            // A synthesized netlist group gets a note that a wrapper or simulation files are
            // needed, and may fall back to another group.
            if(model.getName().equalsIgnoreCase(FileGroupTypes.synthNetlist().getViewName()))
            {
                owner.infoPanel.setText(owner.infoPanel.getText() + "\nWhen using the Delivery Netlist Flow, you must provide an HDL wrapper file or have simulation files for your netlist.");

                // Only the last listed file is used as the top-level source.
                String paths[] = ProjectFiles.getFileNameArray(model);
                if (paths.length > 0)
                {
                    // if the file is absolute, put it in absolute format, otherwise resolve to from
                    // the root directory
                    File path = new File(paths[paths.length - 1]);
                    // Relative paths are resolved against the component root; for example
                    // "src/top.v" under root "/proj" becomes "/proj/src/top.v".
                    if(path.isAbsolute())
                    {
                        fileName = path.toString();
                    }
                    else
                    {
                        fileName = new File(source.getRootDirectory(), paths[paths.length - 1]).toString();
                    }
                }
                // if the file is not a supported source, fall back to another model
                if(fileName != null && !ChoiceHelper.isSupportedFile(fileName))
                {
                    model = findModel(source, FileGroupTypes.synthNetlist());
                    paths = ProjectFiles.getFileNameArray(model);
                    if (paths.length > 0)
                    {
                        // if the file is absolute, put it in absolute format, otherwise resolve to from
                        // the root directory
                        File path = new File(paths[paths.length - 1]);
                        if(path.isAbsolute())
                        {
                            fileName = path.toString();
                        }
                        else
                        {
                            fileName = new File(source.getRootDirectory(), paths[paths.length - 1]).toString();
                        }
                    }
                    else
                    {
                        // The fallback group has no files, so the path box ends up empty.
                        fileName = null;
                    }
                }
                topLevelFileChooser.setPath(fileName == null ? "" : fileName);
                // The fallback search can find no group, so a null model gives an empty entity
                // name.
                String name = model != null ? model.getModelName() : "";
                entityNameField.setText(name);
            }
            else
            {
                // Non-netlist group: take its last file and model name directly.
                String fullTopLevelFilePath = null;
                String paths[] = ProjectFiles.getFileNameArray(model);
                if (paths.length > 0)
                {
                    // if the file is absolute, put it in absolute format, otherwise resolve to from
                    // the root directory
                    File path = new File(paths[paths.length-1]);
                    if(path.isAbsolute())
                    {
                        fullTopLevelFilePath = path.toString();
                    }
                    else
                    {
                        fullTopLevelFilePath = new File(source.getRootDirectory(), paths[paths.length-1]).toString();
                    }
                }
                topLevelFileChooser.setPath(fullTopLevelFilePath == null ? "" : fullTopLevelFilePath);

                // Encrypted sources are flagged in the info text, and onAction skips parsing them.
                if(fullTopLevelFilePath != null && FileEncryptionChecker.hasExpectedHeader(new File(fullTopLevelFilePath)))
                {
                    owner.infoPanel.setText(owner.infoPanel.getText() + "\nTop-level source file is encrypted. Parsing encrypted files is not supported.");
                }

                String name = model.getModelName();
                entityNameField.setText(name);
            }
        }
    }

    /**
     * Finds the first supported model of the source whose type is not the ignored one.
     * 
     * @param source
     *            the component definition
     * @param ignore
     *            the model type to skip, or null
     * @return the model or null
     */
    private FileGroup findModel(IPComponentDefinition source, FileGroupType ignore)
    {
        // Walks the supported view types in order and returns the first group the source has,
        // skipping a group whose name matches the ignored view name ignoring case; returns null
        // when none matches.
        FileGroup model = null;
        // iterate over supported models, returning when first matched model is found
        for (FileGroupType type : (ArrayList<FileGroupType>) Languages.getChoiceList())
        {
            FileGroup foundModel = source.getFileGroup(type.getViewName());
            if (foundModel != null)
            {
                if(ignore == null || (ignore != null && !ignore.getViewName().equalsIgnoreCase(foundModel.getName())))
                {
                    // we found the model that we don't want to ignore, stop looking
                    model = foundModel;
                    break;
                }
            }
        }
        return model;
    }

    /**
     * Ready only when the path is non-blank and valid and the entity text is non-empty; a lone
     * space counts as non-empty here.
     */
    public boolean isReadyToImport()
    {
        String path = getSourcePath();
        String entity = getEntityName();
        if(Strings.isValid(path) && HFileUtils.isValidPath(path) && !entity.isEmpty())
        {
            return true;
        }
        return false;
    }

    private String getSourcePath()
    {
        return topLevelFileChooser.getFileName();
    }

    private String getEntityName()
    {
        return entityNameField.getText();
    }

    @Override
    public void onAction(PackagerContext context)
    {

        String path = getSourcePath();
        String entity = getEntityName();

        StringVector errors = new StringVector();
        boolean bVectorOnly = false;
        // Parameters are imported only from a supported, unencrypted file; otherwise the method
        // does nothing and collects no errors.
        if (ChoiceHelper.isSupportedFile(path))
        {
            if(!FileEncryptionChecker.hasExpectedHeader(new File(path)))
            {
            // The component is checked for a lock before ProjectCommands modifies it.
            PackagerActions.checkComponentLocked(getPageData());
            ProjectCommands.addModelParametersFromHdl(getPageData(), path, entity, errors, bVectorOnly);

            // after adding the HDL params, update customizer GUI data and the params
            HdlParameterVector hdlParams = getPageData().getAllHdlParameter();
            // Customizer GUI parameters are touched only when the component ends up with at least
            // one HDL parameter.
            if (hdlParams.size() > 0)
            {
                PackagerActions.checkComponentValid(getPageData());

                // if specified, make the params visible and change their name
                    if(makeVisibleCheckBox.isSelected())
                    {
                    // When modifyNamesCheckBox is cleared, each new GUI parameter gets a
                    // display_name equal to its HDL name; when it is set, attrValues stays empty.
                    HACGCGuiData guiData = IPServicesUtils.getGuiData(getPageData());
                    for (Iterator<HdlParameter> iter = hdlParams.iterator(); iter.hasNext();)
                    {
                        HdlParameter param = iter.next();
                        StringPairVector attrValues = new StringPairVector();
                            if(!modifyNamesCheckBox.isSelected())
                            {
                            StringPair p = new StringPair();
                            p.setFirst("display_name");
                            p.setSecond(param.getName());
                            attrValues.add(p);
                        }
                        // test if parameter exists in the gui data
                        if (guiData != null && guiData.getGuiParam(param.getName(), false) == null)
                        {
                            ProjectCommands.addParameter(param.getName(), null, getPageData(), attrValues);
                        }
                    }
                }
            }
        }
        }
    }
}
