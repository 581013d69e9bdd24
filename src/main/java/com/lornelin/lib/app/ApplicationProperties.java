package com.lornelin.lib.app;

import com.lornelin.lib.exceptions.tools.PrintError;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.swing.ImageIcon;

/**
 * The values of an application (app.name, app.version, copyright, app.website, app.comments,
 * app.icon, company.name, app.support, app.bug.report.email), read from the resource
 * <code>application.properties</code> in the package of the application's class.
 */
public class ApplicationProperties {

	/** The name of the resource, beside the application's class. */
	public static final String RESOURCE_NAME = "application.properties";

	/**
	 * Weak keys let an application that is no longer referenced drop its cached properties.
	 */
	private static final WeakHashMap<Application, ApplicationProperties> applicationProperties = new WeakHashMap<Application, ApplicationProperties>();

	private final Class<?> applicationClass;

	private final Properties properties = new Properties();

	private ApplicationProperties(Application application) {
		applicationClass = application.getClass();
		// A relative name, so it is looked up in the package of the application's class.
		try (InputStream input = applicationClass.getResourceAsStream(RESOURCE_NAME)) {
			// A missing resource leaves the properties empty, and every get then returns null.
			if (input != null) {
				properties.load(input);
			}
		} catch (IOException e) {
			// A read error is reported, and whatever was already loaded is kept.
			PrintError.print(e, false);
		}
	}

	/**
	 * @return the properties of that application, read once
	 */
	public static synchronized ApplicationProperties getApplicationProperties(Application application) {
		ApplicationProperties result = applicationProperties.get(application);
		if (result == null) {
			result = new ApplicationProperties(application);
			applicationProperties.put(application, result);
		}
		return result;
	}

	/**
	 * @return the value, null when absent
	 */
	public String get(String key) {
		return properties.getProperty(key);
	}

	/**
	 * @return the icon whose resource path is the value, loaded beside the application's class;
	 *         null when the value or the resource is missing
	 */
	public ImageIcon getIconResource(String key) {
		final String path = get(key);
		if (path == null) {
			return null;
		}
		// A relative path resolves against the application's package, one starting with / against
		// the classpath root.
		final URL url = applicationClass.getResource(path);
		return url == null ? null : new ImageIcon(url);
	}
}
