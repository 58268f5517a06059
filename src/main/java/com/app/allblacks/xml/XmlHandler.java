package com.app.allblacks.xml;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the feed handlers. Turns the SAX callbacks into startElement(name, attrs) at each start
 * tag and endElement(name, value) at each end tag with the text read since the last tag. The
 * parsers are not namespace-aware, so names come from qName.
 */
public abstract class XmlHandler extends DefaultHandler {
	/**
	 * Names of the open elements, the current one last.
	 */
	private ArrayList<String> mOpenElements = new ArrayList<String>();
	private StringBuilder mValue = new StringBuilder();

	abstract void startElement(String name, Attributes attrs);

	abstract void endElement(String name, String value);

	/**
	 * Returns the name of the element that encloses the current one, or "" at the root.
	 */
	String getParentLocalName() {
		int size = mOpenElements.size();
		return size < 2 ? "" : mOpenElements.get(size - 2);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		mValue.setLength(0);
		mOpenElements.add(qName);
		startElement(qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		endElement(qName, mValue.toString());
		mValue.setLength(0);
		mOpenElements.remove(mOpenElements.size() - 1);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		mValue.append(ch, start, length);
	}
}
