/*
 * Loads a level layout from an internal XML asset: each Block element becomes an xmlBlock appended
 * to xmlBlocks, and the GridSize element sets rowNum and colNum. Callers create the reader, call
 * readFromFile, then read the public fields. Each call appends to the list without clearing it, so
 * a second call adds to the first file's blocks.
 */
package com.cyvefen.game.heliummadness;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.cyvefen.helpers.Helper;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLReaderHelium{
	public int rowNum, colNum;
	public Array<xmlBlock> xmlBlocks = new Array<xmlBlock>();
	
	class xmlBlock{
		public int row, col;
		public int blockType;
		public int rotation;
		public boolean source=false;
		public boolean destination = false;
		public int color;
		
		public xmlBlock(){}
	}
	
	public XMLReaderHelium(){
	}
	
public void readFromFile(String filePath){
	try {
		
		FileHandle fh = Gdx.files.internal(filePath);
		if(fh==null)
			Helper.printHeliumDebug("fh null");
		if(fh.exists()){
			Helper.printHeliumDebug("\n\n\nfile exists");
		}else
			Helper.printHeliumDebug("\n\n\nfile does not exists");
		DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
		// Entity expansion and external general and parameter entities are switched off. A parser
		// without those features keeps its defaults, and reading goes on.
		dbFactory.setExpandEntityReferences(false);
		try {
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// parser does not support these features
		}
		DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
		Document doc = dBuilder.parse(fh.read());
	 
		doc.getDocumentElement().normalize();
 
		NodeList nList = doc.getElementsByTagName("Block");
		int temp;
		for (temp = 0; temp < nList.getLength(); temp++) {
			xmlBlock xb = new xmlBlock();
			// The block joins the list before its attributes are parsed. An attribute that fails
			// Integer.parseInt leaves it there with zeroed fields and ends the whole read.
			xmlBlocks.add(xb);
			Node nNode = nList.item(temp);
	 
				{
	 
				Element eElement = (Element) nNode;
				
				xb.row = Integer.parseInt(eElement.getAttribute("Row"));
				xb.col = Integer.parseInt(eElement.getAttribute("Col"));
				xb.blockType = Integer.parseInt(eElement.getAttribute("Type"));
				// Type 4 is stored as Block.BLOCK_TYPE_NONE, and every other type number is kept
				// as given.
				if(xb.blockType==4)
					xb.blockType = Block.BLOCK_TYPE_NONE;
				xb.rotation = Integer.parseInt(eElement.getAttribute("Rotation"));
				// Only the exact, case-sensitive text True counts, so true, TRUE or a missing
				// attribute all give false.
				xb.source = eElement.getAttribute("Source").compareTo("True")==0;
				xb.destination = eElement.getAttribute("Destination").compareTo("True")==0;
				xb.color = Integer.parseInt(eElement.getAttribute("Color"));
				
				}
			}
		
		
		nList = doc.getElementsByTagName("GridSize");
		
		// With several GridSize elements the last one wins. With none, rowNum and colNum keep
		// their earlier values, which are 0 on a new reader.
		for (temp = 0; temp < nList.getLength(); temp++) {
			Node nNode = nList.item(temp);
			Element eElement = (Element) nNode;
			rowNum = Integer.parseInt(eElement.getAttribute("RowSize"));
			colNum = Integer.parseInt(eElement.getAttribute("ColSize"));
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
}
