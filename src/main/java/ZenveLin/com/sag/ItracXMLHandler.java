/*
 * Collects selected fields of an issue reply into a map during a SAX parse. Each start tag raises
 * one flag, matched by name without regard to case. characters appends text to the map key of the
 * raised flag, and every tag boundary clears all flags. Reported versions are buffered and moved
 * into a list at the next boundary. Call getItracData once, after parsing, since a second call
 * fails when pivotalIds already holds a list.
 */
package ZenveLin.com.sag;

import com.wm.util.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class ItracXMLHandler extends DefaultHandler {
	
	/**
	 * Holds string values per field, plus lists under pivotalIds and reportedVersions once
	 * getItracData runs.
	 */
	Map<String, Object> iTracProps = new HashMap<String, Object>();
	List<String> reportedVersionList = new ArrayList<String>();
	/**
	 * Text of the current ReportedVersion element, built across characters calls, and null between
	 * tags.
	 */
	String reportedVersion = null;
	
	boolean isCurrentEleProductCode;
	boolean isCurrentEleSummary;
	boolean isCurrentElePivotalIds;
	boolean isCurrentEleIssueKey;
	boolean isCurrentEleReturnCode;
	boolean isCurrentEleType;
	boolean isCurrentEleMessage;
	boolean isCurrentEleReportedVersion;
	
	@Override
	public void startDocument() throws SAXException {
		
	}
	
	@Override
	public void endDocument() throws SAXException {
		
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Every start and end tag clears all flags, so an element's text is collected only until the
		// next tag, nested or not.
		resetFlags();
		if (qName.equalsIgnoreCase("IssueKey")) isCurrentEleIssueKey = true;
		if (qName.equalsIgnoreCase("ProductCode")) isCurrentEleProductCode = true;
		if (qName.equalsIgnoreCase("Summary")) isCurrentEleSummary = true;
		if (qName.equalsIgnoreCase("PivotalIds")) isCurrentElePivotalIds = true;
		if (qName.equalsIgnoreCase("ReturnCode")) isCurrentEleReturnCode = true;
		// The tag matched is Typ, and its text is stored under the key type.
		if (qName.equalsIgnoreCase("Typ")) isCurrentEleType = true;
		if (qName.equalsIgnoreCase("Message")) isCurrentEleMessage = true;
		if (qName.equalsIgnoreCase("ReportedVersion")) isCurrentEleReportedVersion = true;
	}
	
	// clears all element flags and stores any collected reported version
	private void resetFlags() {
		isCurrentEleProductCode = false;
		isCurrentEleSummary = false;
		isCurrentElePivotalIds = false;
		isCurrentEleIssueKey = false;
		isCurrentEleReturnCode = false;
		isCurrentEleType = false;
		isCurrentEleMessage = false;
		isCurrentEleReportedVersion = false;
		// Flushing here gives one list entry per ReportedVersion element even when the parser
		// delivers its text in chunks; empty text adds nothing.
		if (!Strings.isEmpty(reportedVersion)) {
			reportedVersionList.add(reportedVersion);
		}
		reportedVersion = null;
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		resetFlags();
	}
	
	@Override
	public void characters(char[] value, int start, int length) throws SAXException {
		if (isCurrentEleProductCode) setProperty("productCode", value, start, length);
		if (isCurrentEleIssueKey) setProperty("iTracID", value, start, length);
		if (isCurrentEleSummary) setProperty("iTracSummary", value, start, length);
		if (isCurrentEleReturnCode) setProperty("returnCode", value, start, length);
		if (isCurrentEleType) setProperty("type", value, start, length);
		if (isCurrentEleMessage) setProperty("message", value, start, length);
		if (isCurrentElePivotalIds) setProperty("pivotalIds", value, start, length);
		if (isCurrentEleReportedVersion) {
			String text = new String(value, start, length);
			if (!Strings.isEmpty(reportedVersion)) reportedVersion += text;
			else reportedVersion = text;
		}
	}
	
	private void setProperty(String propName, char[] value, int start, int length) {
		String text = new String(value, start, length);
		String prevVal = (String)iTracProps.get(propName);
		// Chunked text and repeated elements of the same name are joined, so two Summary elements
		// holding A and B give AB.
		if (prevVal != null) text = prevVal + text;
		iTracProps.put(propName, text);
	}
	
	public Map<String, Object> getItracData() {
		String pivotalIdsText = (String)iTracProps.get("pivotalIds");
		List<String> pivotalIds = new ArrayList<String>();
		if (!Strings.isEmpty(pivotalIdsText)) {
			// Example: "a; b;" splits to "a" and " b", since trailing empty strings are dropped,
			// and trims to a and b; "a;;b" keeps an empty entry.
			String[] allIDs = pivotalIdsText.split(";");
			for (String id : allIDs) {
				pivotalIds.add(id.trim());
			}
		}
		iTracProps.put("pivotalIds", pivotalIds);
		iTracProps.put("reportedVersions", reportedVersionList);
		return iTracProps;
	}
	
}
