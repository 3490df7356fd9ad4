/*
 * SAX callbacks turn the tutorials XML into a list of CategoryModel objects, read through
 * getCategoryList after parsing. A tutorials element creates the list, and each category element
 * creates a model that is added on its end tag. Tutorial elements inside it are attached at their
 * start tag from their attributes, while name and online text set fields of the current category.
 */
package com.dalrelio.hairstylesgirls.model;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandler extends DefaultHandler {

    private ArrayList<CategoryModel> categoryModels;
    private CategoryModel categoryModel;
    private TutorialModel tutorialModel;

    /**
     * True between a start tag and the next end tag, so text after an end tag is ignored.
     */
    private boolean currentElement = false;
    private String currentValue = "";

    public ArrayList<CategoryModel> getCategoryList(){
        return categoryModels;
    }


    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        currentElement = true;
        switch (qName){
            case "tutorials":
                categoryModels = new ArrayList<>();
                break;
            case "category":
                categoryModel = new CategoryModel();
                break;
            case "tutorial":
                tutorialModel = new TutorialModel();
                // A missing tutorialnum or images attribute makes parseInt throw
                // NumberFormatException.
                tutorialModel.setTutorialNumber(Integer.parseInt(attributes.getValue("tutorialnum")));
                tutorialModel.setNewT(Boolean.parseBoolean(attributes.getValue("new")));
                tutorialModel.setTutorialImagesCount(Integer.parseInt(attributes.getValue("images")));
                categoryModel.addTutorial(tutorialModel);
                break;

        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        currentElement = false;
        switch (qName){
            case "category":
                categoryModels.add(categoryModel);
                break;
            case "name":
                // Text right after the category start tag is also collected, such as a newline and
                // indent before the name, and trim removes it.
                categoryModel.setNameOfCategory(currentValue.trim());
                break;
            case "online":
                categoryModel.setOnline(Boolean.parseBoolean(currentValue.trim()));
                break;
        }
        // Reset after every end tag so the next element starts with empty text.
        currentValue="";
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (currentElement){
            // Appends because characters may deliver one text node in several chunks.
            currentValue = currentValue + new String(ch,start,length);
        }
    }

}
