package org.lanvatia.qualscape.wekatexttoxml.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import org.lanvatia.qualscape.gui.widgets.QualscapeWidgets;
import org.lanvatia.qualscape.io.FileTools;
import org.lanvatia.qualscape.io.filefilters.TxtFilter;
import org.lanvatia.qualscape.wekatexttoxml.WekaTextfileToXMLTextfile;

/**
 * This class is the GUI for converting Weka textfiles to Qualscape XML
 * 	decision tree files
 */
public class WekatextToXMLPanel extends JPanel {
	
	/** Auto-generated UID */
	private static final long serialVersionUID = 6061325497823724267L;
	
	/** The parent frame for this panel */
	private WekatextToXMLFrame parentFrame;

	/** The label for the 1st button to select the decision tree text file */
	private JLabel wekaTextfileLabel = null;
	
	/** The check box indicating whether or not the XML text file
	 * 	is to be indented with tabulations */
	private JCheckBox indentWithTabCheckBox = null;
	
	/** The check box indicating whether or not the symbols <br> '&lt;' and '&gt;'
	 * 	are to be replaced by '<' and '>' respectively */
	private JCheckBox replaceComparativeOperatorWithTextCheckBox = null;

	/** The 1st button to select the decision tree text file */
	private JButton wekaTextfileButton = null;
	
	/** The button to launch the conversion */
	private JButton convertWekaToXMLButton = null;
	
	/** The Weka text file instance */
	private File textfile = null;
	
	/** The XML file instance */
	private File xmlfile = null;
	
	/**
	 * This is the constructor of this window
	 * @param mainApp the parent frame
	 */
	public WekatextToXMLPanel(Frame mainApp) {

		super();
		// The cast throws ClassCastException if the frame is not a WekatextToXMLFrame.
		this.parentFrame = (WekatextToXMLFrame) mainApp;
		
		// A null layout must be set before the widgets are added, because they rely on their own
		// bounds.
		initialize();
		
		add(getWekaTextfileLabel(),null);
		add(getWekaTextfileButton(),null);
		add(getIndentWithTabCheckBox(),null);
		add(getReplaceComparativeOperatorWithTextCheckBox(),null);
        // The convert button must be created here, because updateWekaTextFileWidgets uses the
        // field directly.
        add(getConvertWekaToXMLButton(),null);
	}
		
	/**
	 * This is a layout auto-generated method for the wekatext-to-XML
	 * 	conversion panel.<br>
	 */
	private void initialize() {

		setLayout(null);

		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		this.setBounds(0, 0, 410, 350);
	}

	/**
	 * This is a getter method for the label of 'Weka tree' button.<br>
	 * 
	 * @return wekaTextfileLabel
	 */
	private JLabel getWekaTextfileLabel(){
		
		if (wekaTextfileLabel == null){

			wekaTextfileLabel = QualscapeWidgets.getJLabel(15, 15, 300,
					20, "Select the decision tree file (Weka text format)...", true);
		}
		return wekaTextfileLabel;
	}
	
	/**
	 * This is a getter method for the 'Weka tree' button.<br>
	 * 
	 * @return wekaTextfileButton
	 */
	private JButton getWekaTextfileButton(){
		
		if (wekaTextfileButton == null){

			wekaTextfileButton = QualscapeWidgets.getJButton(340, 15, 50,
					20, "...", true);
			wekaTextfileButton.addActionListener(new ActionListener() { 
                public void actionPerformed(ActionEvent e) {

            		// Opens a dialog window to choose a file
            		JFileChooser fileChooser = new JFileChooser();

            		// Adds a filter for decision tree text files, and selects it
            		TxtFilter txtFilter = new TxtFilter();
            		fileChooser.addChoosableFileFilter(txtFilter);
            		fileChooser.setFileFilter(txtFilter);
            	
                    // A cancel chooses no file, even one highlighted in the list, and that clears
                    // the selection below; a typed name of no existing file keeps the previous one.
                    if (fileChooser.showOpenDialog(parentFrame) != JFileChooser.APPROVE_OPTION)
                    	textfile = null;
                    else if (fileChooser.getSelectedFile().exists())
                    	textfile = fileChooser.getSelectedFile();
                	
                	if (textfile != null){
                		// The output path is derived from the input, for example "tree.txt" gives
                		// "tree.xml" in the same folder.
                		xmlfile = FileTools.checkAddExtensionToFile(
                				FileTools.removeExtension(textfile, "txt"), "xml");
                	}
            		// Refreshing after every choice keeps the convert button in step with the
            		// current file.
            		updateWekaTextFileWidgets();
                }
            });
		}
		return wekaTextfileButton;
	}
	
	/**
	 * This is a getter method for the 'indent?' check box.<br>
	 * 
	 * @return indentWithTabCheckBox
	 */
	private JCheckBox getIndentWithTabCheckBox(){
		
		if (indentWithTabCheckBox == null){
			
			indentWithTabCheckBox = QualscapeWidgets.getJCheckBox(
					45, 45, 260, 30, "indent XML (with tabulations)", true, true);			
			
		}
		
		return indentWithTabCheckBox;
	}
	
	/**
	 * This is a getter method for the check box related to
	 * 	replacement of comparative symbols by their character-only counter-parts.<br>
	 * 
	 * @return replaceComparativeOperatorWithTextCheckBox
	 */
	private JCheckBox getReplaceComparativeOperatorWithTextCheckBox(){
		
		if (replaceComparativeOperatorWithTextCheckBox == null){

			replaceComparativeOperatorWithTextCheckBox = QualscapeWidgets.getJCheckBox(
					45, 75, 260, 30,
					"replace '&lt;' and '&gt;' by '<' and '>'", true, false);
			
		}
		
		return replaceComparativeOperatorWithTextCheckBox;
	}
	
	/**
	 * This is a get method for the launch button.<br>
	 * 
	 * @return convertWekaToXMLButton
	 */
	private JButton getConvertWekaToXMLButton(){
		if (convertWekaToXMLButton == null){

			// It starts disabled, so a conversion cannot run before a text file is chosen.
			convertWekaToXMLButton = QualscapeWidgets.getJButton(15, 130, 265,
					20, "Convert to XML...", false);
			convertWekaToXMLButton.addActionListener(new ActionListener() { 
                public void actionPerformed(ActionEvent e) {

					// The check boxes are read at click time, so later toggles apply to the next
					// conversion.
					boolean withTabulation =
							indentWithTabCheckBox.isSelected();
		            boolean replaceText =
		            		replaceComparativeOperatorWithTextCheckBox.isSelected();
                	WekaTextfileToXMLTextfile wekatree =
                			new WekaTextfileToXMLTextfile(textfile, xmlfile,
                					withTabulation, replaceText);
                	// The converter reports failure only as false, so the user is pointed to the
                	// terminal logs.
                	boolean conversionOK = wekatree.writeXmlFromWekaText();
                	
                	if (conversionOK){
                		JOptionPane.showMessageDialog(parentFrame,
            					"WekaTree text file successfully converted to XML.",
            	    			"WekaTextToXML converter", JOptionPane.INFORMATION_MESSAGE);
                	}
                	else {
                		JOptionPane.showMessageDialog(parentFrame,
            					"Could not convert. Launch from a terminal to see logs.",
            	    			"WekaTextToXML converter", JOptionPane.ERROR_MESSAGE);
                	}
            	}
            });
		}
		return convertWekaToXMLButton;
	}
	
	/**
	 * This method updates all widgets related to the Weka file
	 */
	public void updateWekaTextFileWidgets() {
		
		// Updates the label corresponding to the weka text file
		if (textfile != null){
			// A chosen file that does not exist leaves the button and label as they were.
			if (textfile.exists()){
				convertWekaToXMLButton.setEnabled(true);
				wekaTextfileLabel.setText(textfile.getName());			
			}
		}
		else {

    		// Clearing the output path together with the input stops a stale path from being
    		// reused.
    		xmlfile = null;
			convertWekaToXMLButton.setEnabled(false);
			wekaTextfileLabel.setText("Select the Weka text file...");
		}
	}
}
