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

	int line;
	StringBuffer sb = new StringBuffer();
	MyContentHandler list = new MyContentHandler();

	/**
	 * Each public method parses the asset named from the number, e.g. 3 reads idx3.xml, then
	 * returns one list from the handler.
	 */
	public List<Map<String, Object>> xml(Context con, int switchBtn) {

		xmlActivity(con, switchBtn);
		return list.getList();

	}

	public List<String> pageCount(Context con, int switchBtn) {
		xmlActivity(con, switchBtn);
		return list.getPage();
	}

	public List<String> pageTitle(Context con, int switchBtn) {
		xmlActivity(con, switchBtn);
		return list.getTitle();
	}

	private void xmlActivity(Context con, int cont) {

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true); // MyContentHandler matches localName
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlr = parser.getXMLReader();
			// 加载资源
			BufferedInputStream stream = new BufferedInputStream(
					con.getResources().getAssets()
							.open("idx" + cont + ".xml"));
			byte[] bytes = new byte[1024];
			// decode once at the end so multi-byte characters are not split between chunks
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			// line holds the count of bytes read into the buffer, so only that many are copied.
			while ((line = stream.read(bytes)) != -1) {

				bytesOut.write(bytes, 0, line);
			}
			stream.close();
			sb.setLength(0); // only the document asked for now
			sb.append(new String(bytesOut.toByteArray(), "UTF-8"));
			String resultStr = sb.toString();
			// The handler fills its lists during parse, so it must be attached before parsing
			// starts.
			xmlr.setContentHandler(list);
			InputSource source = new InputSource(new StringReader(resultStr));
			source.setEncoding("UTF-8");
			xmlr.parse(source);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
