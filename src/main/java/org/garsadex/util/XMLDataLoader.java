/*
 * Unmarshals one XML file with JAXB into an object of the caller's type, using a context built
 * from the given package name. Each call rebuilds the context and rereads the file.
 */
package org.garsadex.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class XMLDataLoader<Type> {
	private JAXBContext jaxbContext = null;
	private Unmarshaller unmarshaller = null;
	private Type data;
	private File xmlFile;
	private String jaxbPkg;

	public XMLDataLoader(File xmlFile, String pkg) {
		this.xmlFile = xmlFile;
		this.jaxbPkg = pkg;
	}

	@SuppressWarnings("unchecked")
	public Type loadData() {
		// Cleared first so a failed load returns null rather than an earlier result.
		data = null;
		try {
			jaxbContext = JAXBContext.newInstance(this.jaxbPkg);
			unmarshaller = jaxbContext.createUnmarshaller();
			FileInputStream fStream = new FileInputStream(xmlFile);

			try {
				// The cast is unchecked, so a root of another type only fails where the caller
				// uses the result.
				data = (Type) unmarshaller.unmarshal(fStream);
			} finally {
				// Closes the stream even when unmarshalling throws.
				fStream.close();
			}
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return data;
	}

}
