package ui.dlg.addsource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import ui.cmd.DesignCommands;
import ui.data.design.BuildStage;
import ui.data.design.DesignFileObject;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.data.design.DesignGroup;
import ui.frmwork.Task;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.file.HFileUtils;

class OutOfContextTask implements Task {

	final OutOfContextDialog dialog;

	OutOfContextTask(OutOfContextDialog contextDialog) {
		dialog = contextDialog;
	}

	@Override
    public String getTaskTitle() {
		return "Set As Out-of-context Module";
	}

	@Override
    public String getTaskInitialMessage() {
		return "Setting up out-of-context module...";
	}

	@Override
    public boolean canCancelTask() {
		return false;
	}

	@Override
    public void runTask() {
		Project project = dialog.wp.getProject();
		DesignIndex index = project.getDesignMgr();

		// Gather all of the internal module instances with unique module views
		ArrayList<String> moduleViewNames = new ArrayList<String>();
		ArrayList<String> fileSetNames = new ArrayList<String>();
		ArrayList<Boolean> genStubValues = new ArrayList<Boolean>();
		ArrayList<Object> sourceData = new ArrayList<Object>();
		
		// Rows that are not module instances are skipped, and only the first row per module view
		// is kept.
		for (int i=0; i < dialog.table.getRowCount(); i++) {
			//Get the object data for the ith row
			DesignFileObject connectionInfo = dialog.table.getNode(i);
			if (!connectionInfo.isModule())
				continue;
			String moduleViewName = connectionInfo.getModuleViewName();
			// Later rows for the same module view are dropped along with their file set name, stub
			// flag and constraint choice.
			if (moduleViewNames.contains(moduleViewName))
				continue;
			// Add the module name, fileset name, stub flag, and source info to the lists
			moduleViewNames.add(moduleViewName);
			fileSetNames.add(dialog.table.getFileSetName(i));
			genStubValues.add(dialog.table.isStub(i));
			sourceData.add(dialog.table.getConstraint(i));
		}

		// Create a block and a constraint file for each module
		for (int i=0; i < moduleViewNames.size(); i++) {
			String moduleViewName = moduleViewNames.get(i);
			
			// Create the block for each out of context module instance
			DesignCommands.createBlockFromNodeInfo(project, moduleViewName, project.getDesignMgr().getDefaultSrcSet(), fileSetNames.get(i), genStubValues.get(i));
			
			SourceFile constraintFile;
			
			// Either create a new or assign a pre-existing constraint file
			Object constraintData = sourceData.get(i);
			if (constraintData instanceof SourceFileProvider) {
				DesignGroup fileSet = index.getFileSet(fileSetNames.get(i));
				// Resolved source file, or null
				SourceFile sourceFile = ((SourceFileProvider)constraintData).findOocFile(dialog.wp, fileSetNames.get(i));

				if (sourceFile != null) {
					DesignCommands.moveSources(project, Collections.singleton(sourceFile), fileSet);
					constraintFile = sourceFile;
				} else {
					// Create an empty constraint file and place in the fileset
					DesignCommands.createConstraintFile(project, fileSet, new File(fileSetNames.get(i) + "_ooc.xdc"), false, true);
					// The lookup path must match the name used at creation.
					constraintFile = fileSet.findFile(fileSet.getDirectory() + '/' + fileSetNames.get(i) + "_ooc.xdc");
					try {
						// Try to find the clock constraints file and populate the created file
						String fPath = "doc/oocclks.cct";
						Path datapath = Paths.get(HSystem.getEnvUtils().getRDIAppRoot(fPath) + "/" + fPath);
					    byte[] fileBytes = Files.readAllBytes(datapath);
					    // Decoded with the platform default charset.
					    String fileCoontent = new String(fileBytes, Charset.defaultCharset());
					    HFileUtils.write(constraintFile.getFile(), fileCoontent);				
					} catch (IOException e) {
						// Do nothing, use an empty file
					}
				}
			} else {
				// Any data that is not a provider is taken to be an existing source file.
				assert(constraintData instanceof SourceFile);
				constraintFile = (SourceFile)constraintData;
				DesignCommands.moveSources(project, Collections.singleton(constraintFile), index.getFileSet(fileSetNames.get(i)));
			}

			// Set usage in the various scopes
			DesignCommands.setUsedIn(project, BuildStage.OUT_OF_CONTEXT, Collections.singletonList(constraintFile), true);
		}
			
	}

	@Override
    public void endTask(int exitCode) {
	}

	@Override
    public boolean isIndeterminate() {
		return true;
	}

	@Override
    public boolean showProgressBarImmediately() {
		return false;
	}
}
