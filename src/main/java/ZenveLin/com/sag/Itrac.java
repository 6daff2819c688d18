/*
 * Fetches one issue record from a SOAP service and turns its XML reply into a map. getItracInfo
 * escapes the issue key and wraps it in a request envelope. It sends the request through the port
 * obtained from the locator, then passes the reply through a SAX reader to an ItracXMLHandler and
 * returns the map that handler builds.
 */
package ZenveLin.com.sag;

import itracpackage.SOAPWebServiceInterface;
import itracpackage.SOAPWebServiceInterfaceServiceLocator;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class Itrac {
	
	public static Map<String, Object> getItracInfo(String iTracID) throws Exception {
		ItracXMLHandler handler = new ItracXMLHandler();
		SOAPWebServiceInterfaceServiceLocator locator = new SOAPWebServiceInterfaceServiceLocator();
		SOAPWebServiceInterface sag = locator.getsag2();
		String itracReturns = sag.iTrac_WSI_GetIssue("<iTracWSIInput><iTracWSIFields><IssueKey>" + escapeXml(iTracID) + "</IssueKey></iTracWSIFields></iTracWSIInput>");
		XMLReader reader = XMLReaderFactory.createXMLReader();
		// do not resolve external entities from the service response
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setContentHandler(handler);
		// The reply is parsed from its UTF-8 bytes, so a null reply throws here.
		reader.parse(new InputSource(new ByteArrayInputStream(itracReturns.getBytes("UTF-8"))));
		return handler.getItracData();
	}
	
	private static String escapeXml(String text) {
		if (text == null) return null;
		// Ampersand is replaced first so the entities added by later replacements are not escaped
		// again; a null key returns null, which the request concatenation writes as the text null.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

}
