/*
 * A single-line text field whose raw text may contain workflow variable placeholders. getText,
 * getSelectedText and the ranged getText return that text with each placeholder replaced by the
 * variable's current value, while the getLogical methods return it raw. Every constructor ends in
 * objectInit, which only stores the workflow; constructors without one leave it null, so getText
 * returns the raw text until setWorkflow is called. Properties save the raw text under content,
 * and loading them always replaces the current text.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableUtilities;
import com.lornelin.lib.actions.workflow.Workflow;

import java.util.Properties;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class JVTextField extends JTextField implements PropertiesOwner {

    private static final long serialVersionUID = 7445817659586570093L;
    public static final String PROPERTY_CONTENT = "content";//$NON-NLS-1$
    private Workflow workflow;

    public JVTextField(Workflow workflow) {
        objectInit(workflow);
    }

    public JVTextField(Workflow workflow, Document doc, String text, int columns) {
        super(doc, text, columns);
        objectInit(workflow);
    }

    public JVTextField(Workflow workflow, int columns) {
        super(columns);
        objectInit(workflow);
    }

    public JVTextField(Workflow workflow, String text, int columns) {
        super(text, columns);
        objectInit(workflow);
    }

    public JVTextField(Workflow workflow, String text) {
        super(text);
        objectInit(workflow);
    }

    public JVTextField() {
        objectInit(null);
    }

    public JVTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        objectInit(null);
    }

    public JVTextField(int columns) {
        super(columns);
        objectInit(null);
    }

    public JVTextField(String text, int columns) {
        super(text, columns);
        objectInit(null);
    }

    public JVTextField(String text) {
        super(text);
        objectInit(null);
    }

    /**
     * Runs after the JTextField constructor, so any text passed to super is already in the
     * document when the workflow is set.
     */
    private void objectInit(Workflow workflow) {
        setWorkflow(workflow);
    }

    @Override
    public String getText() {
        return parseText(super.getText());
    }

    public String getLogicalText() {
        return super.getText();
    }

    public String getLogicalSelectedText() {
        return super.getSelectedText();
    }

    @Override
    public String getSelectedText() {
        return parseText(super.getSelectedText());
    }

    @Override
    public String getText(int offs, int len) throws BadLocationException {
        // Only the requested range is substituted, so a placeholder split by the range boundary
        // stays raw.
        return parseText(super.getText(offs, len));
    }

    /**
     * Placeholders are replaced as plain text, so "$" or "\" in a value are inserted as is. A null
     * value becomes "". The variables are replaced in the order the workflow lists them.
     */
    protected String parseText(String text) {
        // Null passes through, which getSelectedText sees when there is no selection.
        if (text == null) {
            return null;
        }
        String result = text;
        if (getWorkflow() != null) {
            // Because replacement is sequential, a value containing the placeholder of a variable
            // listed later is itself replaced. With a listed before b and a's value set to b's
            // placeholder, the result holds b's value.
            for (Variable v : getWorkflow().getVariables()) {
                if (v != null) {
                    Object value = v.getService().getValue();
                    String strValue = new String();
                    if (value != null) {
                        strValue = value.toString();
                    }
                    // String.replace substitutes every occurrence of the placeholder that
                    // VariableUtilities builds for v.
                    result = result.replace(VariableUtilities.toTextArgument(v), strValue);
                }
            }
            return result;
        }
        return result;
    }

    public void setWorkflow(Workflow workflow) {
        this.workflow = workflow;
    }

    public Workflow getWorkflow() {
        return workflow;
    }

    @Override
    public Properties getProperties() {
        Properties properties = new Properties();
        // Saves the raw text, so placeholders are stored rather than their current values.
        properties.setProperty(PROPERTY_CONTENT, getLogicalText());
        return properties;
    }

    @Override
    public void setProperties(Properties properties) {
        // A missing key clears the field to an empty string instead of keeping the old text.
        String text = properties.getProperty(PROPERTY_CONTENT);
        if (text != null) {
            setText(text);
        } else {
            setText(new String());
        }
    }
}
