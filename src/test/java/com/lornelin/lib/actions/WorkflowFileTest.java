/*
 * Saves a workflow to an archive and loads it back, checking progress events, names, values and
 * parameters, and that the loaded copy runs. It also checks that a save under an impossible path
 * throws and that an archive naming an unknown class reports it.
 */
package com.lornelin.lib.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.TestElements.LengthAction;
import com.lornelin.lib.actions.TestElements.TextVariable;
import com.lornelin.lib.actions.files.ActionsWorkflowFile;
import com.lornelin.lib.actions.files.ElementNotFoundException;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.event.ProgressEvent;
import com.lornelin.lib.event.ProgressListener;
import com.lornelin.lib.file.formats.XmlPropertiesFile;
import com.lornelin.lib.file.formats.zip.ZipUtilities;
import com.lornelin.lib.swing.JXProgressBar;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Properties;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorkflowFileTest {

	@TempDir
	File folder;

	@Test
	void aSavedWorkflowLoadsBackWithItsElementsNamesAndParameters() throws Exception {
		Workflow workflow = new Workflow();
		workflow.add(TextVariable.class);
		workflow.add(TextVariable.class);
		workflow.getVariable(0).getService().setInstanceName("Greeting");
		workflow.getVariable(0).getService().setValue("hello");
		WorkflowTest.suffix(workflow, " world");
		workflow.add(LengthAction.class);

		// parse writes the given workflow into this archive, sending progress events to each
		// listener added.
		ActionsWorkflowFile file = new ActionsWorkflowFile(new File(folder, "greeting.wkfl"));
		JXProgressBar bar = new JXProgressBar();
		Vector<String> progress = new Vector<>();
		ProgressListener recorder = new ProgressListener() {
			public void progressStart(ProgressEvent evt) {
				progress.add("start " + evt.getProgressText());
			}

			public void progressUpdate(ProgressEvent evt) {
				progress.add(evt.getValue() + "/" + evt.getMaximum());
			}

			public void progressFinish(ProgressEvent evt) {
				progress.add("finish " + evt.getProgressText());
			}
		};
		file.addProgressListener(bar);
		file.addProgressListener(recorder);
		file.parse(workflow);
		assertEquals("start Saving the workflow: 0%", progress.firstElement());
		assertEquals("finish Saving the workflow: 100%", progress.lastElement());
		assertEquals(bar.getMaximum(), bar.getValue());
		// The workflow has four elements, two variables and two actions, and the recorder must see
		// an update at 3 of 4.
		assertTrue(progress.contains("3/4"));

		progress.clear();
		Workflow loaded = new ActionsWorkflowFile(file.getPath()).getWorkflow();
		// The loaded workflow equals the saved one, and each name and value survives; the second
		// variable was never renamed, so it keeps its default name.
		assertEquals(workflow, loaded);
		assertEquals("Greeting", loaded.getVariable(0).getService().getInstanceName());
		assertEquals("hello", loaded.getVariable(0).getService().getValue());
		assertEquals("Variable 1", loaded.getVariable(1).getService().getInstanceName());
		assertEquals(" world", loaded.getAction(0).getParameters().getParameter("suffix"));
		// The variables feed no action: the suffix action gets null, gives " world", and the
		// length action returns 6.
		assertEquals(6, WorkflowTest.runAndWait(loaded, false).getWorkflowResult());
	}

	@Test
	void aFailedSaveIsThrown() throws Exception {
		Workflow workflow = new Workflow();
		workflow.add(LengthAction.class);
		// A plain file stands where a folder is needed, so the archive cannot be created; the
		// preemptive timeout fails the test instead of hanging if the save never returns.
		File notAFolder = new File(folder, "plain.txt");
		notAFolder.createNewFile();
		ActionsWorkflowFile file = new ActionsWorkflowFile(new File(notAFolder, "greeting.wkfl"));
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> assertThrows(IOException.class, () -> file.parse(workflow)));
	}

	@Test
	void aMissingElementClassIsReported() throws Exception {
		Properties description = new Properties();
		// A description whose one element names a class that no class path holds.
		description.setProperty("element0", "com.example.NoSuchAction");
		File content = new File(folder, "content");
		new XmlPropertiesFile(new File(content, "workflow.xml")).setProperties(description);
		File archive = new File(folder, "missing.wkfl");
		ZipUtilities.zip(content.listFiles(), archive);
		ElementNotFoundException error = assertThrows(ElementNotFoundException.class, () -> new ActionsWorkflowFile(archive).getWorkflow());
		// The error message must name the missing class.
		assertTrue(error.getMessage().contains("com.example.NoSuchAction"));
	}
}
