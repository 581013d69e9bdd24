package com.lornelin.lib;

import com.lornelin.lib.io.StringInputStream;
import com.lornelin.lib.io.StringOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Provides methods for saving serializable objects to files or strings
 * and loading them back.
 */
public class SerializableUtilities {

	/**
	 * Saves a serializable to file and returns the object representation.
	 *
	 * The object will be serialized and stored to the destination file.
	 *
	 * @param object the Serializable to serialize
	 * @param destination the file to save the object into
	 *
	 * @return the object representation of the file
	 *
	 * @throws IOException if there have been problems during accessing the file
	 */
	public File saveToFile(Serializable object, File destination) throws IOException{
		// Try-with-resources closes the file even if writing fails. Closing oos first flushes its
		// buffered data. An existing file is overwritten.
		try (FileOutputStream fout = new FileOutputStream(destination)) {
			ObjectOutputStream oos = new ObjectOutputStream(fout);
			oos.writeObject(object);
			oos.close();
		}
		return destination;
	}


	/**
	 * Loads an object from a serialized file.
	 *
	 * @param source the file to deserialize
	 *
	 * @return the object, stored inside the file
	 *
	 * @throws IOException if the file could not be read
	 * @throws ClassNotFoundException if a requested class of the object structure could not be found
	 */
	public Object loadFromFile(File source) throws IOException, ClassNotFoundException{
		// Only the first object in the file is read; the file must have been written by saveToFile
		// or an equivalent ObjectOutputStream.
		FileInputStream fin = new FileInputStream(source);
		ObjectInputStream ois = new ObjectInputStream(fin);
		Object result = ois.readObject();
		ois.close();
		return result;
	}


	/**
	 * Saves a serializable to string and returns the object representation.
	 * 
	 * The object will be serialized and returned as string.
	 * 
	 * @param object
	 *            the Serializable to serialize
	 * 
	 * @return the string representation of the serializable
	 * 
	 * @throws IOException
	 *             if the object could not be serialized
	 */
	public String saveToString(Serializable object) throws IOException {
		// The text produced here is meant to be read back by loadFromString.
		StringOutputStream sout = new StringOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(sout);
		oos.writeObject(object);
		// Closing before getString flushes the stream header and block data. Without it the string
		// would be truncated.
		oos.close();
		return sout.getString();
	}

	/**
	 * Loads an object from a serialized string.
	 * 
	 * @param source
	 *            the string to deserialize
	 * 
	 * @return the object, stored inside the string
	 * 
	 * @throws IOException
	 *             if the string could not be read
	 * @throws ClassNotFoundException
	 *             if a requested class of the object structure could not be
	 *             found
	 */
	public Object loadFromString(String source) throws IOException, ClassNotFoundException {
		// The string must come from saveToString. Only its first object is read.
		StringInputStream sin = new StringInputStream(source);
		ObjectInputStream ois = new ObjectInputStream(sin);
		Object result = ois.readObject();
		ois.close();
		return result;
	}
}
