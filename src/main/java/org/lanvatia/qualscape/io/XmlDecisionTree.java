package org.lanvatia.qualscape.io;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lanvatia.qualscape.io.exceptions.AttributeNotFoundInEntriesException;
import org.lanvatia.qualscape.io.exceptions.DecisionLeafNotReachedException;
import org.lanvatia.qualscape.io.exceptions.ExpectNumericException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class XmlDecisionTree {
	private Document xmlTreeDocument = null;
	
	public XmlDecisionTree(String anXmlTreeFilePath){
		this(new File(anXmlTreeFilePath));
	}
	
	public XmlDecisionTree(File anXmlTreeFile){
		setXmlTreeDocument(anXmlTreeFile);
	}
	
	/**
	 * On parse or read failure the document stays null and getDecision later throws
	 * NullPointerException.
	 */
	private void setXmlTreeDocument(File anXmlTreeFile){
		try
		{

		  SAXBuilder sxb = new SAXBuilder();
		  // do not resolve external entities or DTDs
		  sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		  sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		  sxb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		  
		  xmlTreeDocument = sxb.build(anXmlTreeFile);
		 
		}
		catch(IOException e){
			System.out.println("Error while accessing "+anXmlTreeFile.getAbsolutePath());
			e.printStackTrace();
		} 
		catch(JDOMException e)  
		{
		e.printStackTrace();
		}
	}
	
	public Document getXmlTreeDocument(){
		return xmlTreeDocument;
	}
	
	/**
	 * Runs through the nodes of the tree until the Output node. Each Test 
	 * node is tested against the values contained in the map inputValues;
	 * a missing attribute whose name contains "random" gets a random value.
	 * 
	 * @param inputValues (feature name, feature value) 
	 * @return the decision of the reached Output node
	 * @throws ExpectNumericException 
	 * @throws AttributeNotFoundInEntriesException 
	 * @throws DecisionLeafNotReachedException 
	 */
	public String getDecision(Map<String, String> inputValues) throws ExpectNumericException, AttributeNotFoundInEntriesException, DecisionLeafNotReachedException  {
		Element element = this.xmlTreeDocument.getRootElement();
		boolean keepParsingXML = true;
		Iterator<Element> itr;
		boolean keepTestingElements;
		 
		 // Each pass scans the children of the current node; the first matching Test becomes the
		 // next node, and the first Output ends the search.
		 do {

			List<Element> elements = element.getChildren();
			 if(elements.isEmpty()){
				 keepParsingXML = false;
				 throw new DecisionLeafNotReachedException(
						 xmlTreeDocument.getBaseURI(),
						 inputValues
						 );
			 }
			 itr  =elements.iterator(); 
			 keepTestingElements =true;
			 while (keepTestingElements&itr.hasNext()) {
				 Element localElement = itr.next();
				 if (localElement.getName().equals("Output")){
					 keepTestingElements = false;
					 keepParsingXML = false;
					 return localElement.getAttributeValue("decision");
				 }
				 if (localElement.getName().equals("Test")){
					 String testAtt = localElement.getAttributeValue("attribute");
					 String testOp = localElement.getAttributeValue("operator");
					 String testVal = localElement.getAttributeValue("value");
					 // The type comes from the test value alone, so a numeric threshold requires a
					 // numeric input or ExpectNumericException is thrown.
					 String testAttType = this.getAttributeType(testVal);
					 // Non-short-circuit "&" evaluates both sides; a missing attribute named with
					 // "random" is given a uniform value in [0,1), and the value is written into
					 // the caller's map.
					 if (testAtt.contains("random")&!inputValues.containsKey(testAtt)){
						 inputValues.put(testAtt, Double.toString(StrictMath.random()));
					 }
					 if(!inputValues.containsKey(testAtt)){
						 throw new AttributeNotFoundInEntriesException(
								 testAtt, inputValues);
					 }  
					 if (testAttType.equals("numeric")){
						 String inputValueString = inputValues.get(testAtt);
						if(!FormatTools.isNumeric(inputValueString)){
							throw new ExpectNumericException(testAtt, inputValueString);
						}
						
						keepTestingElements = !this.performNumericTest(inputValueString,testOp,testVal);
					 }
					 if (testAttType.equals("string")){
						 String inputValueString = inputValues.get(testAtt);

						keepTestingElements = !this.performStringTest(inputValueString,testOp,testVal);
					 }
					 if (!keepTestingElements){
						 element = localElement;
					 }
				 }
				} 
			 // go one level down only when a test succeeded
			 keepParsingXML = !keepTestingElements || itr.hasNext();
		 } while (keepParsingXML);
		 
		 throw new DecisionLeafNotReachedException(
				 xmlTreeDocument.getBaseURI(),
				 inputValues
				 );
	}

	private boolean performStringTest(String inputValueString,
			String testOp, String testValString) {
		if(testOp.equals("=")|testOp.equals("==")){
			return inputValueString.equals(testValString);
		}
		// Alongside "<>" and "!=", also accepts the escaped text "&gt;&lt;".
		if(testOp.equals("<>")|testOp.equals("&gt;&lt;")|testOp.equals("!=")){
			return !inputValueString.equals(testValString);
		}
		// An unknown operator is treated as a failed test.
		return false;
	}

	/**
	 * Performs the arithmetic test inputValue testOp testVal, with testOp one
	 * of ("<=", "<", ">=", ">", "=", "<>") or their escaped forms.
	 * 
	 * @param inputValueString
	 *            is a value obtained from the input values, for the tested
	 *            attribute
	 * @param testOp
	 *            is the comparison operator
	 * @param testValString
	 *            is the value of the Test node
	 * @return true if the proposition is true, else false
	 */
	private boolean performNumericTest(String inputValueString,
			String testOp, String testValString) {

		// Inputs pass isNumeric first, so they parse; the threshold also parses, as
		// getAttributeType classed it numeric.
		double inputValue = Double.parseDouble(inputValueString);
		double testValue = Double.parseDouble(testValString);
		if (testOp.equals("<=")|testOp.equals("&lt;=")) {
			if (inputValue <= testValue)
				return true;
			else
				return false;
		} else if (testOp.equals("<")|testOp.equals("&lt;")) {
			if (inputValue < testValue)
				return true;
			else
				return false;
		} else if (testOp.equals(">=")|testOp.equals("&gt;=")) {
			if (inputValue >= testValue)
				return true;
			else
				return false;
		} else if (testOp.equals(">")|testOp.equals("&gt;")) {
			if (inputValue > testValue)
				return true;
			else
				return false;
		} else if (testOp.equals("=")|testOp.equals("==")) {
			// Exact double equality: values differing only by rounding do not match.
			if (inputValue == testValue)
				return true;
			else
				return false;
		} else if (testOp.equals("<>")|testOp.equals("&gt;&lt;")|testOp.equals("!=")) {
			if (inputValue != testValue)
				return true;
			else
				return false;
		}

		return false;
	}
	
	private String getAttributeType(String testVal) {
		if(FormatTools.isNumeric(testVal))
			return "numeric";
		else
			return "string";
	}
	
	

}
