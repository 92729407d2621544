/*
 * Collects chapter entries from a SAX parse: startElement remembers the current tag and opens a
 * map per chapter, characters routes text by that tag into the map or flat lists, and endElement
 * stores the finished map. Each startDocument replaces the lists, so getters return the latest
 * document's results.
 */
package com.brivovik.util;

import com.brivovik.daguojueqi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyContentHandler extends DefaultHandler {
	List<Map<String, Object>> list;
	List<String> page;
	List<String> path;
	List<String> name;
	Map<String, Object> map;
	Map<String, Object> map1;
	String hisname;
	String info;
	String money;
	String status;
	String address;

	String tagName;

	@Override
	public void startDocument() throws SAXException {
		list = new ArrayList<Map<String, Object>>();
		page = new ArrayList<String>();
		path = new ArrayList<String>();
		name = new ArrayList<String>();

	}

	@Override
	public void endDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		tagName = localName;

		if (localName.equals("chapter")) {

			map = new HashMap<String, Object>();

		}
	}

	@Override
	public void characters(char[] chars, int start, int length)
			throws SAXException {
		// tagName is cleared at each end tag, so text between elements, such as indentation, is
		// skipped.
		if (tagName != null) {
			if ("name".equals(tagName)) {
				map.put("title", new String(chars, start, length));
				// Every chapter entry gets the same drawable id under img alongside its title.
				map.put("img", R.drawable.info);
				name.add(new String(chars, start, length));
			} else if ("info".equals(tagName)) {

				info = new String(chars, start, length);

			} else if ("page".equals(tagName)) {

				page.add(new String(chars, start, length));

			} else if ("path".equals(tagName)) {

				path.add(new String(chars, start, length));
			}

		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// The map added here is the one opened by the matching chapter start tag.
		if (localName.equals("chapter")) {

			list.add(map);
		}

		tagName = null;
	}

	public List<Map<String, Object>> getList() {
		return list;
	}

	public List<String> getPage() {
		return page;
	}

	public List<String> getPath() {
		return path;
	}

	public List<String> getTitle() {
		return name;
	}

}
