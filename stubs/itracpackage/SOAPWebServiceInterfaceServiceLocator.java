// Stand-in for the iTrac web service's client and server: answers GetIssue in-process from the
// issue file named by the system property itrac.issues.
package itracpackage;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.rmi.RemoteException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * getsag2 gives a service whose GetIssue finds the request's first IssueKey in the issue file
 * (default stubs/itrac-issues.xml; the last match wins). It replies with ReturnCode 0 and that
 * issue's child elements, or 1 and a message, and rethrows any failure as RemoteException.
 */
public class SOAPWebServiceInterfaceServiceLocator {
	
	public SOAPWebServiceInterface getsag2() {
		return new SOAPWebServiceInterface() {
			
			@Override
			public String iTrac_WSI_GetIssue(String input) throws RemoteException {
				try {
					DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
					Document request = builder.parse(new InputSource(new StringReader(input)));
					String key = request.getElementsByTagName("IssueKey").item(0).getTextContent();
					Document issues = builder.parse(new File(System.getProperty("itrac.issues", "stubs/itrac-issues.xml")));
					Node issue = null;
					NodeList keys = issues.getElementsByTagName("IssueKey");
					for (int i = 0; i < keys.getLength(); i++) {
						if (key.equals(keys.item(i).getTextContent())) issue = keys.item(i).getParentNode();
					}
					Document reply = builder.newDocument();
					Node output = reply.appendChild(reply.createElement("iTracWSIOutput"));
					output.appendChild(reply.createElement("ReturnCode")).setTextContent(issue == null ? "1" : "0");
					if (issue == null) {
						output.appendChild(reply.createElement("Message")).setTextContent("Issue " + key + " not found");
					} else {
						Node fields = output.appendChild(reply.createElement("iTracWSIFields"));
						for (Node field = issue.getFirstChild(); field != null; field = field.getNextSibling()) {
							if (field instanceof Element) fields.appendChild(reply.importNode(field, true));
						}
					}
					StringWriter text = new StringWriter();
					TransformerFactory.newInstance().newTransformer().transform(new DOMSource(reply), new StreamResult(text));
					return text.toString();
				} catch (Exception e) {
					throw new RemoteException("GetIssue failed", e);
				}
			}
			
		};
	}
	
}
