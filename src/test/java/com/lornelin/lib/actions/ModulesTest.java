/*
 * Compiles two element classes from source text and packs them with their bundle into a jar in a
 * modules folder. It then zips a one-element workflow that names the action and starts a second
 * JVM on this class's main, with the modules-folder property set. The child loads and runs the
 * workflow and prints one line, which the parent reads and checks. Each step hands the next its
 * input through the temporary folder: sources, classes, jar, then archive.
 */
package com.lornelin.lib.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.files.ActionsWorkflowFile;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.file.formats.XmlPropertiesFile;
import com.lornelin.lib.file.formats.zip.ZipUtilities;
import com.lornelin.lib.modules.ModulesLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A workflow file names an action whose classes and bundle are only in a module jar of the
 * modules folder: it loads and runs in a program started with that folder.
 */
class ModulesTest {

	/**
	 * The action class holds only its constructor; what it does comes from the service its bundle
	 * names.
	 */
	private static final String ACTION = "package com.example.module;\n"
			+ "public class GreetAction extends com.lornelin.lib.actions.tools.elements.AbstractAction {\n"
			+ "  public GreetAction(com.lornelin.lib.actions.workflow.Workflow w) throws java.io.IOException { super(w); }\n}\n";

	/**
	 * Ignores its input and parameters and returns the fixed text the parent looks for in the
	 * child's output.
	 */
	private static final String SERVICE = "package com.example.module;\n"
			+ "public class GreetService extends com.lornelin.lib.actions.tools.elements.AbstractActionService<String, String> {\n"
			+ "  public GreetService(com.lornelin.lib.actions.tools.elements.AbstractAction a) { super(a); }\n"
			+ "  public String executeAction(String in, com.lornelin.lib.actions.elements.Parameters p) { return \"Hello from the module\"; }\n}\n";

	/** Loads the workflow file given as argument, runs it and prints its result. */
	public static void main(String[] args) throws Exception {
		Workflow workflow = new ActionsWorkflowFile(args[0]).getWorkflow();
		// Prints the number of module loaders, a space and the workflow result, so a child that
		// found the one module prints "1 Hello from the module".
		System.out.println(ModulesLoader.getLoaders().length + " " + WorkflowTest.runAndWait(workflow, false).getWorkflowResult());
		// Ends the child even if non-daemon threads are still alive, so the parent's waitFor can
		// return.
		System.exit(0);
	}

	@Test
	void anActionOfAModuleLoadsAndRuns(@TempDir File folder) throws Exception {
		File sources = new File(folder, "src/com/example/module");
		sources.mkdirs();
		Files.writeString(new File(sources, "GreetAction.java").toPath(), ACTION);
		Files.writeString(new File(sources, "GreetService.java").toPath(), SERVICE);
		File classes = new File(folder, "classes");
		classes.mkdirs();
		// The compiler returns 0 on success; the test's own class path lets the sources resolve
		// the library classes they extend.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), "-d",
				classes.getPath(), new File(sources, "GreetAction.java").getPath(), new File(sources, "GreetService.java").getPath()));

		File modules = new File(folder, "modules");
		modules.mkdirs();
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(modules, "greetings.actc")))) {
			for (String name : new String[] { "GreetAction.class", "GreetService.class" }) {
				// Entry names follow the package path so each class is found under its binary
				// name.
				jar.putNextEntry(new JarEntry("com/example/module/" + name));
				jar.write(Files.readAllBytes(new File(classes, "com/example/module/" + name).toPath()));
			}
			// The bundle sits beside the action class, named after it with a lower-case first
			// letter, and names the service class; ISO-8859-1 is the encoding of
			// java.util.Properties byte streams.
			jar.putNextEntry(new JarEntry("com/example/module/greetAction.properties"));
			jar.write("type=action\nservice=com.example.module.GreetService\ndescription.title=Greet\n".getBytes(StandardCharsets.ISO_8859_1));
		}

		Properties description = new Properties();
		description.setProperty("element0", "com.example.module.GreetAction");
		File content = new File(folder, "content");
		new XmlPropertiesFile(new File(content, "workflow.xml")).setProperties(description);
		File workflowFile = new File(folder, "greet.wkfl");
		ZipUtilities.zip(content.listFiles(), workflowFile);

		// The child gets the same Java home, class path and preferences root as this JVM, plus the
		// modules folder, and its one argument is the archive path.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-D" + ModulesLoader.MODULES_FOLDER_PROPERTY + "=" + modules.getPath(),
				"-Djava.util.prefs.userRoot=" + System.getProperty("java.util.prefs.userRoot"),
				"-cp", System.getProperty("java.class.path"), ModulesTest.class.getName(), workflowFile.getPath())
				.redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so the child cannot stall on a full pipe;
		// error output is merged in and shown if the check fails.
		String output = new String(process.getInputStream().readAllBytes());
		assertTrue(process.waitFor(60, TimeUnit.SECONDS));
		assertTrue(output.contains("1 Hello from the module"), output);
	}
}
