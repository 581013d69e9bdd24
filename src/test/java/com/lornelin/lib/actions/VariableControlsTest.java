/*
 * Checks the Swing controls that let a user pick a value or a workflow variable: file and new-file
 * selections, variable combo boxes, text fields with variable placeholders and the go-to-action
 * combo. Controls are built and used on the event thread through onEdt. Most checks copy a
 * control's getProperties into a fresh control's setProperties and expect the same selection. The
 * save check instead opens the chooser later and drives it by its title.
 */
package com.lornelin.lib.actions;

import static com.lornelin.lib.swing.SwingTests.choose;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lornelin.lib.actions.TestElements.FileVariable;
import com.lornelin.lib.actions.TestElements.TextVariable;
import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.tools.swing.ActionRenderer;
import com.lornelin.lib.actions.tools.swing.JDateComboBox;
import com.lornelin.lib.actions.tools.swing.JFileSelection;
import com.lornelin.lib.actions.tools.swing.JGoToActionComboBox;
import com.lornelin.lib.actions.tools.swing.JImageSelection;
import com.lornelin.lib.actions.tools.swing.JNewFileSelection;
import com.lornelin.lib.actions.tools.swing.JVComboBox;
import com.lornelin.lib.actions.tools.swing.JVTextArea;
import com.lornelin.lib.actions.tools.swing.JVTextField;
import com.lornelin.lib.actions.tools.swing.VariableRenderer;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Date;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VariableControlsTest {

	@TempDir
	File folder;

	@Test
	void fileSelectionsFollowTheVariablesAndTheirProperties() throws Exception {
		Workflow workflow = new Workflow();
		workflow.add(FileVariable.class);
		Variable fileVariable = workflow.getVariable(0);
		File fromVariable = new File(folder, "variable.txt");
		// The variable's value is the file the selections must return when the variable is chosen.
		fileVariable.getService().setValue(fromVariable);
		File picked = new File(folder, "picked.txt");

		onEdt(() -> {
			JFileSelection selection = new JFileSelection(workflow, new File(folder, "default.txt"));
			selection.setSelectedItem(fileVariable);
			assertEquals(fromVariable, selection.getSelectedFile());
			JFileSelection copy = new JFileSelection(workflow, new File(folder, "default.txt"));
			// The saved properties carry the variable choice, so the copy returns the variable's
			// file too.
			copy.setProperties(selection.getProperties());
			assertEquals(fromVariable, copy.getSelectedFile());
			// Picking a file directly replaces the variable choice; the copy again follows through
			// the properties.
			selection.setSelectedFile(picked);
			assertEquals(picked, selection.getSelectedFile());
			copy.setProperties(selection.getProperties());
			assertEquals(picked, copy.getSelectedFile());
			// "Other" restored before any file was picked keeps no file, and saves none
			Properties noFile = new Properties();
			// Keeps the index key alone, dropping whatever else the picked-file properties hold.
			noFile.setProperty("index", selection.getProperties().getProperty("index"));
			JFileSelection empty = new JFileSelection(workflow, new File(folder, "default.txt"));
			empty.setProperties(noFile);
			assertNull(empty.getSelectedFile());
			assertEquals(noFile, empty.getProperties());

			// A new-file selection joins a chosen directory and a typed name: folder and "out.txt"
			// give folder/out.txt.
			JNewFileSelection newFile = new JNewFileSelection(workflow, folder);
			newFile.setFileName("out.txt");
			newFile.setSelectedDirectory(folder);
			assertEquals(new File(folder, "out.txt"), newFile.getSelectedFile());
			JNewFileSelection newCopy = new JNewFileSelection(workflow, folder);
			newCopy.setProperties(newFile.getProperties());
			assertEquals(new File(folder, "out.txt"), newCopy.getSelectedFile());
			// onEdt takes a block that returns a value, so blocks run only for their checks return
			// null.
			return null;
		});

		// with "All files" active, a saved name stays as typed
		JFileSelection save = onEdt(() -> new JFileSelection(workflow, new File(folder, "default.txt")));
		save.setDialogType(JFileSelection.SAVE_DIALOG);
		AtomicInteger result = new AtomicInteger(-9);
		// selectFile shows a modal chooser, so it is started with later and the test drives the
		// dialog titled "Save" from here; -9 is no chooser result, so waitUntil waits for the
		// approval itself.
		later(() -> result.set(save.selectFile(null, "Save")));
		choose("Save", new File(folder, "memo"));
		waitUntil(() -> result.get() == JFileChooser.APPROVE_OPTION);
		assertEquals(new File(folder, "memo"), save.getSelectedFile());
	}

	@Test
	void comboBoxesTakeTheVariablesOfTheirClass() throws Exception {
		Workflow workflow = new Workflow();
		workflow.add(TextVariable.class);
		workflow.add(FileVariable.class);
		Variable text = workflow.getVariable(0);
		text.getService().setValue("some text");
		File png = new File(folder, "image.png");
		ImageIO.write(new BufferedImage(6, 3, BufferedImage.TYPE_INT_RGB), "png", png);

		onEdt(() -> {
			JVComboBox any = new JVComboBox(workflow);
			// A plain combo box lists variables of every class: here the text and the file
			// variable.
			assertEquals(2, any.getAllVariables().length);
			any.setSelectedItem(text);
			// getSelectedValue gives the chosen variable's value, not the variable.
			assertEquals("some text", any.getSelectedValue());
			JVComboBox copy = new JVComboBox(workflow);
			copy.setProperties(any.getProperties());
			assertEquals("some text", copy.getSelectedValue());
			workflow.add(TextVariable.class);
			// A variable added later appears without rebuilding the combo, and the renderer shows
			// its default name.
			assertEquals(3, any.getAllVariables().length);
			assertEquals("Variable 3", ((JLabel) new VariableRenderer().getRendererComponent(workflow.getVariable(2), false, false)).getText());

			JDateComboBox dates = new JDateComboBox(workflow);
			// Neither variable holds a date, so the date combo lists none; a Date added as an item
			// can be selected, and other item types are refused with ClassCastException.
			assertEquals(0, dates.getAllVariables().length);
			Date date = new Date(0);
			dates.addItem(date);
			dates.setSelectedItem(date);
			assertEquals(date, dates.getSelectedValue());
			assertThrows(ClassCastException.class, () -> dates.addItem("not a date"));

			JImageSelection images = new JImageSelection(workflow, png);
			Properties selectImage = new Properties();
			// Index 0 selects the image file given to the constructor, so the loaded image has the
			// written width of 6.
			selectImage.setProperty("index", "0");
			images.setProperties(selectImage);
			assertEquals(6, images.getSelectedImage().getWidth(null));
			return null;
		});
	}

	@Test
	void textFieldsReplaceTheVariableNamesByTheirValues() throws Exception {
		Workflow workflow = new Workflow();
		workflow.add(TextVariable.class);
		Variable total = workflow.getVariable(0);
		// The name holds parentheses and the value a dollar sign, both special in
		// regular-expression replacement; the checks show they come out literally.
		total.getService().setInstanceName("Total (net)");
		total.getService().setValue("42 $");
		onEdt(() -> {
			// getText shows each %name% replaced by that variable's value, while getLogicalText
			// keeps the placeholders as typed.
			JVTextField field = new JVTextField(workflow, "Sum: %Total (net)%");
			assertEquals("Sum: 42 $", field.getText());
			assertEquals("Sum: %Total (net)%", field.getLogicalText());
			JVTextField copy = new JVTextField(workflow);
			// The properties carry the logical text, so the copy resolves the placeholder again.
			copy.setProperties(field.getProperties());
			assertEquals("Sum: 42 $", copy.getText());
			JVTextArea area = new JVTextArea(workflow, "a\n%Total (net)%");
			assertEquals("a\n42 $", area.getText());
			return null;
		});
	}

	@Test
	void goToActionListsTheOtherActionsDrawnByTheActionRenderer() throws Exception {
		Workflow workflow = new Workflow();
		Action first = WorkflowTest.suffix(workflow, "1");
		Action second = WorkflowTest.suffix(workflow, "2");
		Action third = WorkflowTest.suffix(workflow, "3");
		onEdt(() -> {
			// Lists every action but the one it was made for: here first and third.
			JGoToActionComboBox goTo = new JGoToActionComboBox(workflow, second);
			assertEquals(2, goTo.getItemCount());
			assertArrayEquals(new Object[] { first, third }, new Object[] { goTo.getItemAt(0), goTo.getItemAt(1) });
			// Choosing the combo's own action through the model gives third, not second.
			goTo.getModel().setSelectedItem(second);
			assertSame(third, goTo.getSelectedItem());
			// The renderer draws the action's suffix parameter and its title, each as a label
			// found by its text.
			Container drawn = (Container) new ActionRenderer(workflow).getRendererComponent(third, false, false);
			assertNotNull(find(drawn, JLabel.class, l -> "3".equals(l.getText())));
			assertNotNull(find(drawn, JLabel.class, l -> "Add a suffix".equals(l.getText())));
			assertEquals("No action selected", ((JLabel) new ActionRenderer(workflow).getRendererComponent(null, false, false)).getText());
			// Removing actions updates the list at once: with third gone first is selected, and
			// with none left nothing is.
			workflow.remove(third);
			assertEquals(1, goTo.getItemCount());
			assertSame(first, goTo.getSelectedItem());
			workflow.remove(second);
			workflow.remove(first);
			assertNull(goTo.getSelectedItem());
			return null;
		});
	}
}
