package com.brivovik.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class XMLActivity {

	int count;
	StringBuffer sb = new StringBuffer();
	MyContentHandler handler = new MyContentHandler();

	/**
	 * Each public method parses the asset named from the book number, e.g. 3 reads idx3.xml, then
	 * returns one list from the handler.
	 */
	public List<Map<String, Object>> xml(Context con, int book) {

		parse(con, book);
		return handler.getList();

	}

	public List<String> pageCount(Context con, int book) {
		parse(con, book);
		return handler.getPage();
	}

	public List<String> pageTitle(Context con, int book) {
		parse(con, book);
		return handler.getTitle();
	}

	private void parse(Context con, int book) {

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true); // MyContentHandler matches localName
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlr = parser.getXMLReader();
			// 加载资源
			BufferedInputStream stream = new BufferedInputStream(
					con.getResources().getAssets()
							.open("idx" + book + ".xml"));
			byte[] bytes = new byte[1024];
			// decode once at the end so multi-byte characters are not split between chunks
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			// count is the number of bytes read into the buffer, so only that many are copied.
			while ((count = stream.read(bytes)) != -1) {

				bytesOut.write(bytes, 0, count);
			}
			stream.close();
			sb.setLength(0); // only the document asked for now
			sb.append(new String(bytesOut.toByteArray(), "UTF-8"));
			// The handler fills its lists during parse, so it must be attached before parsing
			// starts.
			xmlr.setContentHandler(handler);
			InputSource source = new InputSource(new StringReader(sb.toString()));
			source.setEncoding("UTF-8");
			xmlr.parse(source);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
