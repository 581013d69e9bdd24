/*
 * Tests the core library types by their observable results. Each test builds small inputs and
 * compares the outputs with literal expected values.
 */
package com.lornelin.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.resources.IconFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class CoreTest {

	@Test
	void versionsParseAndCompare() throws Exception {
		// "1.2.3_04-beta" splits into major 1, maintenance 3, update 4 and identifier "beta".
		Version version = new Version("1.2.3_04-beta");
		assertEquals(1, version.getMajorVersionNumber());
		assertEquals(3, version.getMaintenanceVersionNumber());
		assertEquals(4, version.getUpdateVersionNumber());
		assertEquals("beta", version.getIdentifier());
		// Parts compare as numbers, so 1.10 is greater than 1.9, although it sorts lower as text.
		assertTrue(new Version("1.10").greaterThan(new Version("1.9")));
		// The expected results make a trailing '+' match a later version, while a doubled '+' is
		// rejected.
		assertTrue(new Version("1.2+").equals(new Version("1.5")));
		assertFalse(new Version("1.2").equals(new Version("1.5")));
		assertThrows(InvalidVersionNumberException.class, () -> new Version("1.2++"));
		// Equal versions must also hash alike, or this set lookup would miss.
		assertTrue(new HashSet<>(Arrays.asList(new Version("1.2.3"))).contains(new Version("1.2.3")));
	}

	@Test
	void propertiesTellTheirListeners() {
		List<String> events = new ArrayList<>();
		Properties properties = new Properties();
		properties.addPropertiesListener(new PropertiesListener() {
			public void propertyAdded(PropertiesEvent event) {
				events.add("added " + event.getProperty());
			}

			public void propertyRemoved(PropertiesEvent event) {
				events.add("removed " + event.getProperty() + " " + event.getOldValue());
			}

			public void propertyChanged(PropertiesEvent event) {
				events.add("changed " + event.getProperty() + " " + event.getOldValue());
			}
		});
		// This listener removes itself while the first addition is being reported. The recorded
		// events show that the first listener still gets every later event.
		properties.addPropertiesListener(new PropertiesListener() {
			public void propertyAdded(PropertiesEvent event) {
				properties.removePropertiesListener(this);
			}

			public void propertyRemoved(PropertiesEvent event) {
			}

			public void propertyChanged(PropertiesEvent event) {
			}
		});
		properties.setProperty("size", 3);
		properties.setProperty("size", 4);
		// Setting the same value 4 again fires no event, so three events are expected, and the
		// removal reports the old value 4.
		properties.setProperty("size", 4);
		properties.remove("size");
		assertEquals(Arrays.asList("added size", "changed size 3", "removed size 4"), events);
	}

	@Test
	void serializableObjectsGoThroughAString() throws Exception {
		SerializableUtilities utilities = new SerializableUtilities();
		// A non-ASCII string, an Integer and a Date check that the round trip through a string
		// keeps every value equal.
		Vector<Object> object = new Vector<>(Arrays.asList("é", 42, new Date(12345)));
		assertEquals(object, utilities.loadFromString(utilities.saveToString(object)));
	}

	@Test
	void objectsCloneThroughAnInheritedPublicCloneMethod() throws Exception {
		Stack<String> stack = new Stack<>();
		stack.push("top");
		// Stack gets a public clone from Vector; the copy must be a distinct but equal object.
		Stack<String> copy = ObjectUtilities.clone(stack);
		assertNotSame(stack, copy);
		assertEquals(stack, copy);
	}

	@Test
	void stringsAndIntegers() {
		// Stripping every character leaves the empty string. removeEndsOfLine drops both "\r\n"
		// and "\n", and the sort keeps duplicates and negatives in ascending order.
		assertEquals("", StringUtilities.removeEndingCharacters("xxx", 'x'));
		assertEquals("ab", StringUtilities.removeEndingCharacters("abxx", 'x'));
		assertEquals("a", StringUtilities.removeBeginingAndEndingCharacters("xxaxx", 'x'));
		assertEquals("ab", StringUtilities.removeEndsOfLine("a\r\nb\n"));
		assertArrayEquals(new int[] { -3, 1, 1, 2, 9 }, IntUtilities.sort(new int[] { 9, 1, -3, 2, 1 }));
	}

	@Test
	void classArgumentsComeFromTheNearestParameterizedSupertype() {
		abstract class Base<A, B> {
		}
		class Direct extends Base<String, List<Integer>[]> {
		}
		class Inner extends Direct {
		}
		// Inner declares no type arguments, so they come from Direct's supertype Base<String,
		// List<Integer>[]>, with the generic array reduced to List[]. The anonymous
		// Comparable<Integer> yields Integer from its interface.
		assertArrayEquals(new Class<?>[] { String.class, List[].class }, ClassUtilities.getClassArguments(Inner.class));
		assertArrayEquals(new Class<?>[] { Integer.class }, ClassUtilities.getClassArguments(new Comparable<Integer>() {
			public int compareTo(Integer o) {
				return 0;
			}
		}.getClass()));
	}

	@Test
	void everyIconConstantLoads() throws Exception {
		// Each public static field named ICON_ is read as a resource name and must load as a
		// non-null icon; the field's name labels a failure.
		for (Field field : IconFactory.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getName().startsWith("ICON_")) {
				assertNotNull(IconFactory.createIcon((String) field.get(null)), field.getName());
			}
		}
	}
}
