/*
 * An XStream XppDriver whose writers are CompactWriters, so serialized XML has no indentation or
 * line breaks while still using the driver's name coder.
 */
package com.almera.cyberdefense;

import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Writer;

public class CompactXppDriver extends XppDriver {
	public HierarchicalStreamWriter createWriter(Writer out) {
		return new CompactWriter(out, getNameCoder());
	}
}
