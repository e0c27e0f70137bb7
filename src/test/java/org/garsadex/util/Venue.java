package org.garsadex.util;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/** The root of the small XML file that the loader test reads. */
@XmlRootElement
public class Venue {
	public String name;
	public List<String> event;
}
