/*
 * Checks Itrac.getItracInfo through the issue service for a found key and an unknown one, and
 * feeds ItracXMLHandler a SAX parse of a small reply.
 */
package ZenveLin.com.sag;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ItracTest {
	
	@Test
	public void getsAFoundIssueFromTheSampleStore() throws Exception {
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("iTracID", "SAG-1");
		expected.put("productCode", "IS");
		expected.put("iTracSummary", "Login & logout fail");
		expected.put("type", "Bug");
		expected.put("returnCode", "0");
		expected.put("pivotalIds", Arrays.asList("P-1", "P-2"));
		expected.put("reportedVersions", Arrays.asList("9.12", "10.1"));
		// Map equality needs the exact key set, so a found issue must carry these seven keys and
		// no message key.
		assertEquals(expected, Itrac.getItracInfo("SAG-1"));
	}
	
	@Test
	public void sendsAnUnknownKeyWithXmlSpecialsIntact() throws Exception {
		// The key holds <, & and >, and it must come back unchanged inside the not-found message.
		Map<String, Object> info = Itrac.getItracInfo("NO<&>KEY");
		assertEquals("1", info.get("returnCode"));
		assertEquals("Issue NO<&>KEY not found", info.get("message"));
		assertEquals(Collections.emptyList(), info.get("pivotalIds"));
		assertEquals(Collections.emptyList(), info.get("reportedVersions"));
	}
	
	@Test
	public void handlerMatchesNamesIgnoringCaseAndJoinsRepeatedElements() throws Exception {
		ItracXMLHandler handler = new ItracXMLHandler();
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		// The newline-and-space text between elements must not leak into any value, since the
		// summary must be exactly "ab".
		reader.parse(new InputSource(new StringReader("<out>\n  <RETURNCODE>0</RETURNCODE>\n  <summary>a</summary>\n  <Summary>b</Summary>\n</out>")));
		Map<String, Object> info = handler.getItracData();
		assertEquals("0", info.get("returnCode"));
		assertEquals("ab", info.get("iTracSummary"));
		// A list key still maps to an empty list when its element never appears.
		assertEquals(Collections.emptyList(), info.get("pivotalIds"));
	}
	
}
