/*
 * A text area whose raw text may contain workflow variable placeholders. getText, getSelectedText
 * and the ranged getText return that text with each placeholder replaced by the variable's current
 * value; the getLogical methods return it raw. Properties save the raw text under content, so
 * placeholders survive a save and reload.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableUtilities;
import com.lornelin.lib.actions.workflow.Workflow;

import java.util.Properties;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class JVTextArea extends JTextArea implements PropertiesOwner {

    private static final long serialVersionUID = 7445817659586570093L;
    public static final String PROPERTY_CONTENT = "content";//$NON-NLS-1$
    private Workflow workflow;

    public JVTextArea(Workflow workflow) {
        setWorkflow(workflow);
    }

    public JVTextArea(Workflow workflow, String text) {
        this(workflow);
        super.setText(text);
    }

    public JVTextArea() {
        this((Workflow) null);
    }

    public JVTextArea(String text) {
        this(null, text);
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

    /**
     * Only the requested range is substituted, so a placeholder cut by the range boundary is left
     * as is.
     */
    @Override
    public String getText(int offs, int len) throws BadLocationException {
        return parseText(super.getText(offs, len));
    }

    /**
     * Each placeholder is replaced as plain text, so "$" or "\" in the value stays literal. A null
     * value becomes "". Without a workflow the text is returned unchanged.
     */
    protected String parseText(String text) {
        // A null input passes through, which is what getSelectedText sees when nothing is
        // selected.
        if (text == null) {
            return null;
        }
        String result = text;
        if (getWorkflow() != null) {
            // Variables are replaced one after another in list order. If variable a comes before b
            // and a's value is b's placeholder, the final text holds b's value.
            for (Variable v : getWorkflow().getVariables()) {
                if (v != null) {
                    Object value = v.getService().getValue();
                    String strValue = new String();
                    if (value != null) {
                        strValue = value.toString();
                    }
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
        // The raw text is saved, never the substituted one.
        properties.setProperty(PROPERTY_CONTENT, getLogicalText());
        return properties;
    }

    @Override
    public void setProperties(Properties properties) {
        // A missing key passes null, which JTextComponent treats like empty text, so the area is
        // cleared.
        setText(properties.getProperty(PROPERTY_CONTENT));
    }
}
