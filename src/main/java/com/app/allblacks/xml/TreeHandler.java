/*
 * Routes every SAX callback to a current Element object, so that nested Element subclasses can
 * each handle their own subtree. Each new Element makes itself current and remembers the previous
 * one as its parent. When its own end tag arrives, it handles its collected text and hands control
 * back to that parent.
 */
package com.app.allblacks.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TreeHandler extends DefaultHandler
{
	abstract class Element
	{
		protected TreeHandler mHandler;
		protected Element mParent;
		
		private String mValue;
		
		private final String mTag;

		public Element(String tag, TreeHandler handler, Attributes attributes)
		{
			mValue = "";

			mTag = tag;
			
			// Become the handler's current element; the parent is restored at the matching end tag
			mHandler = handler;
			mParent = mHandler.mElement;
			mHandler.mElement = this;
			
			parseAttributes(attributes);
		}
		
		public void parseAttributes(Attributes attributes)
		{
		}

		public void characters(char ch[], int start, int length)
		{
			// Text may arrive in several chunks, so it is appended. endElement resets it after
			// every end tag, including the end tags of children.
			mValue += new String(ch, start, length);
		}
		
		public void endElement(String uri, String localName, String qName)
		{
			if (localName.equalsIgnoreCase(mTag))
			{
				endElement(mValue);
				
				// A root element has no parent, so it stays current after its end tag.
				if (mParent != null)
				{
					mHandler.mElement = mParent;
				}
			}
			
			mValue = "";
		}
		
		public void startElement(String uri, String localName, String qName, Attributes attributes)
		{
			// Only the local name is passed on; subclasses override the two-argument form to react
			// to tags inside their own.
			startElement(localName, attributes);
		}
		
		public void endElement(String value)
		{
		}
		
		public void startElement(String value, Attributes attributes)
		{
		}
	}
	
	@Override
	public void characters(char ch[], int start, int length) throws SAXException
	{
	    // mElement starts null, so an Element must be constructed, which sets it, before parsing
	    // delivers any event.
	    mElement.characters(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
	    mElement.endElement(uri, localName, qName);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
	    mElement.startElement(uri, localName, qName, attributes);
	}

	private Element mElement = null;
}
