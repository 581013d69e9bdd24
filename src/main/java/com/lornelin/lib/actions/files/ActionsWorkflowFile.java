/*
 * Stores a Workflow in a zip archive and rebuilds it from one. The archive holds workflow.xml,
 * whose elementN keys name each element's class and whose variable.instanceName.elementN keys keep
 * variable instance names, plus an elementN XML properties file for each element that has
 * parameters. getWorkflow reads the files that getContent returns, loads and creates every
 * element, adds each one to a new workflow, and sets parameters only in a second pass. parse
 * numbers variables before actions, writes into a temporary folder and hands that folder's files
 * to the inherited parse(File[]). Both methods report progress to the registered listeners.
 */
package com.lornelin.lib.actions.files;

import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.Element;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.tools.elements.ResourceBundleElementDescription;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.event.ProgressEvent;
import com.lornelin.lib.event.ProgressListener;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.file.MimeType;
import com.lornelin.lib.file.formats.XmlPropertiesFile;
import com.lornelin.lib.file.formats.ZipFile;
import com.lornelin.lib.modules.ModulesLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ActionsWorkflowFile extends ZipFile {
	private static final long serialVersionUID = -951952804252762400L;
	
	private final static String txtOpening = Messages.getString("ActionsWorkflowFile.opening"); //$NON-NLS-1$
	private final static String txtSaving = Messages.getString("ActionsWorkflowFile.saving"); //$NON-NLS-1$
	
	protected final static String ELEMENT_KEY_PREFIX = "element"; //$NON-NLS-1$
	protected final static String VARIABLE_INSTANCE_NAME_KEY_PREFIX = "variable.instanceName"; //$NON-NLS-1$
	protected final static String WORKFLOW_KEY = "workflow"; //$NON-NLS-1$
	
	public static final String MIME_DESCRIPTION = Messages.getString("ActionsWorkflowFile.description"); //$NON-NLS-1$
	
	public static final String MIME_EXTENSION = "wkfl"; //$NON-NLS-1$
	
	public static final String MIME_TYPE = "application/x-actions-wkfl"; //$NON-NLS-1$
	
	public static MimeType getStaticMimeType() {
		return new MimeType(MIME_TYPE, MIME_EXTENSION, MIME_DESCRIPTION);
	}
	
	/**
	 * Read by the three fire methods, which call the listeners in the order they were added.
	 */
	private final Vector<ProgressListener> progressListeners = new Vector<ProgressListener>();
	
	public ActionsWorkflowFile(File file) {
		super(file);
	}
	public ActionsWorkflowFile(URI uri) {
		super(uri);
	}
	public ActionsWorkflowFile(String parent, String child) {
		super(parent, child);
	}
	public ActionsWorkflowFile(File parent, String child) {
		super(parent, child);
	}
	public ActionsWorkflowFile(String pathname) {
		super(pathname);
	}
	
	public Workflow getWorkflow() throws FileNotFoundException, IOException, ElementNotFoundException {
		fireProgressStart(txtOpening);
		Workflow workflow = new Workflow();
		try {
			File[] files = getContent();

			// The file pass only covers the lower half of this range, reaching about 50%; the
			// element passes below switch to a new range.
			int max = files.length * 2;
			int c = 0;
			Properties workflowDescription = new Properties();
			Hashtable<Integer, Parameters> elementSettings = new Hashtable<Integer, Parameters>();
			
			for (File file: files) {
				fireProgressUpdate(c++, 0, max, txtOpening);
				// Only this exact name is treated as the description; every other entry is taken
				// as one element's parameters.
				if (file.getName().equals("workflow.xml")) { //$NON-NLS-1$
					XmlPropertiesFile doc = new XmlPropertiesFile(file);
					workflowDescription = doc.getProperties();
				} else {
					// Strips the extension and its dot: for "element3.xml" the extension has
					// length 3, so the name is cut to 12 - 3 - 1 = 8 characters, giving
					// "element3".
					String shortName = file.getName().substring(0, file.getName().length() - FileUtilities.getExtension(file).length() - 1);
					XmlPropertiesFile doc = new XmlPropertiesFile(file);
					// The digits after "element" give the position, so "element3" maps to 3; a
					// remainder that is not an integer throws NumberFormatException, which none of
					// the catch blocks below handle.
					Integer position = new Integer(shortName.substring(ELEMENT_KEY_PREFIX.length()));
					Parameters p = new Parameters();
					PropertiesUtilities.addAll(p, doc.getProperties());
					elementSettings.put(position, p);
				}
			}
			
			// Only keys beginning with "element" are counted; the instance-name keys begin with
			// "variable" and are skipped.
			int numberOfElement = getNumberOfElements(workflowDescription);
			
			max = numberOfElement * 3;
			// Starting at a third of the new range, the two element passes move c from n to 3n -
			// 1; with 4 elements it goes 4 to 11 of 12, about 33% to 91%.
			c = numberOfElement;
			
			
			Vector<Element> elements = new Vector<Element>();
			for (int i = 0; i < numberOfElement; i++) {
				fireProgressUpdate(c++, 0, max, txtOpening);
				String elementKey = new StringBuilder(ELEMENT_KEY_PREFIX).append(Integer.toString(i)).toString();
				// Keys are expected to run element0 to element(count - 1) without gaps, as parse
				// writes them.
				String clazzName = workflowDescription.getProperty(elementKey);
				Class<?> clazz = null;
				try {
					// Classes are loaded without running their static initialisers; the fallback
					// loop does not stop at a hit, so a later module loader that also finds the
					// class replaces the earlier result.
					clazz = Class.forName(clazzName, false, ActionsWorkflowFile.class.getClassLoader());
				} catch (ClassNotFoundException e) {
					for (ClassLoader loader: ModulesLoader.getLoaders()) {
						try {
							clazz = Class.forName(clazzName, false, loader);
						} catch (ClassNotFoundException notFound) {}
					}
				}
				
				if (clazz == null)
					throw new ElementNotFoundException (clazzName);
				if (!Element.class.isAssignableFrom(clazz))
					throw new ElementNotFoundException (clazzName);
				Element element;
				try {
					// The cast is checked by the isAssignableFrom test just above.
					ElementDescription<?> description = ResourceBundleElementDescription.getElementDescription((Class <? extends Element>) clazz);
					element = description.newElementInstance(workflow);
					
					if (element instanceof Variable) {
						String instanceName = workflowDescription.getProperty(new StringBuilder(VARIABLE_INSTANCE_NAME_KEY_PREFIX).append(".").append(elementKey).toString());
						// Without a saved name the variable keeps the instance name its element
						// gave it.
						if (instanceName != null) {
							((Variable)element).getService().setInstanceName(instanceName);
						}
					}
					
				} catch (Exception e) {
					throw new ElementNotFoundException (clazzName);
				}
				workflow.add(element);
				elements.add(element);
			}
			
			// Runs only after every element is already in the workflow, so no element receives its
			// parameters before all elements exist.
			for (int i = 0; i < numberOfElement; i++) {
				fireProgressUpdate(c++, 0, max, txtOpening);
				Element element = elements.get(i);
				try {
					// Elements saved without parameters have no file, so they receive null here; a
					// failure is printed and loading goes on with the next element.
					element.setParameters(elementSettings.get(new Integer(i)));
				} catch (Throwable e) {
					PrintError.print(new InvalidParametersException(element, elementSettings.get(new Integer(i))));
				}
			}
		} catch (FileNotFoundException e) {
			fireProgressFinish(txtOpening);
			throw e;
		} catch (IOException e) {
			fireProgressFinish(txtOpening);
			throw e;
		} catch (ElementNotFoundException e) {
			fireProgressFinish(txtOpening);
			throw e;
		}
		
		fireProgressFinish(txtOpening);
		return workflow;
	}
	
	private int getNumberOfElements(Properties workflowDescription) {
		Enumeration<Object> keys = workflowDescription.keys();
		int count = 0;
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			if ((key instanceof String) && (((String)key).startsWith(ELEMENT_KEY_PREFIX)))
				count ++;
		}
		return count;
	}
	
	/**
	 * Writes the workflow into this archive; a failure to write is thrown, any other failure is
	 * printed, and the temporary folder is then left behind.
	 */
	public void parse(Workflow workflow) throws IOException {
		fireProgressStart(txtSaving);
		
		try {
			Properties workflowDescription = new Properties();
			File tempFolder = FileUtilities.createTemporaryDirectory();
			
			
			// If both counts are zero the loops below never run, so fireProgressUpdate never
			// divides by this zero.
			int max = workflow.variablesCount() + workflow.actionsCount();
			int c = 0;
			
			for (Variable variable: workflow.getVariables()) {
				fireProgressUpdate(c, 0, max, txtSaving);
				
				// c runs on across both loops, so with 2 variables and 3 actions the variables
				// become element0 and element1 and the actions element2 to element4, the same
				// order getWorkflow rebuilds them in.
				String elementKey = new StringBuilder(ELEMENT_KEY_PREFIX).append(Integer.toString(c)).toString();
				workflowDescription.setProperty(elementKey, variable.getClass().getName());
				
				// Stored under a key such as "variable.instanceName.element0", which getWorkflow
				// rebuilds from the same element key.
				workflowDescription.setProperty(new StringBuilder(VARIABLE_INSTANCE_NAME_KEY_PREFIX).append(".").append(elementKey).toString(), variable.getService().getInstanceName());
				
				Parameters parameters = variable.getParameters();
				// No file is written for null parameters, so on loading that element gets null.
				if (parameters != null) {
					File f = new File(tempFolder, new StringBuilder(elementKey).append(".").append(XmlPropertiesFile.MIME_EXTENSION).toString());
					XmlPropertiesFile file = new XmlPropertiesFile(f);
					file.parse(parameters);
				}
				c++;
			}
			
			for (Action action: workflow.getActions()) {
				fireProgressUpdate(c, 0, max, txtSaving);
				
				String prefix = new StringBuilder(ELEMENT_KEY_PREFIX).append(Integer.toString(c)).toString();
				workflowDescription.setProperty(prefix, action.getClass().getName());
				
				Parameters parameters = action.getParameters();
				if (parameters != null) {
					File f = new File(tempFolder, new StringBuilder(prefix).append(".").append(XmlPropertiesFile.MIME_EXTENSION).toString());
					XmlPropertiesFile file = new XmlPropertiesFile(f);
					file.parse(parameters);
				}
				c++;
			}
			// Placed in the same temporary folder, so listFiles below passes it together with the
			// element files.
			XmlPropertiesFile f = new XmlPropertiesFile(tempFolder, "workflow.xml"); //$NON-NLS-1$
			f.setProperties(workflowDescription);
			parse(tempFolder.listFiles());
			FileUtilities.deleteDirectory(tempFolder);
		} catch (IOException e) {
			fireProgressFinish(txtSaving);
			throw e;
		} catch (Throwable e) {
			PrintError.print(e);
		}
		
		fireProgressFinish(txtSaving);
	}
	
	public void addProgressListener(ProgressListener listener) {
		progressListeners.add(listener);
	}
	public void removeProgressListener(ProgressListener listener) {
		progressListeners.remove(listener);
	}
	
	public void fireProgressStart(String text) {
		// The message text is a format string; a start event fills in 0 and a finish event fills
		// in 100.
		ProgressEvent evt = new ProgressEvent(this, String.format(text, 0));
		for (ProgressListener listener: progressListeners) {
			listener.progressStart(evt);
		}
	}
	
	public void fireProgressUpdate(int value, int min, int max, String text) {
		// Integer percent, so value 5 of max 12 gives 41; max must not be zero, and the callers
		// here only reach this inside loops where it is positive.
		ProgressEvent evt = new ProgressEvent(this, value, min, max, false, String.format(text, value * 100 / max));
		for (ProgressListener listener: progressListeners) {
			listener.progressUpdate(evt);
		}
	}
	
	public void fireProgressFinish(String text) {
		// Always reports the full range, value 1 of 0 to 1.
		ProgressEvent evt = new ProgressEvent(this, 1, 0, 1, false, String.format(text, 100));
		for (ProgressListener listener: progressListeners) {
			listener.progressFinish(evt);
		}
	}
	
	@Override
	public MimeType getMimeType() {
		return new MimeType(MIME_TYPE, MIME_EXTENSION, MIME_DESCRIPTION);
	}
	
}
