/*
 * Plain JUnit tests, without Robolectric, that drive XMLHandler with the JDK SAX parser as
 * CategoryActivity does, but from an in-memory string.
 */
package com.dalrelio.hairstylesgirls.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

public class XMLHandlerTest {

    private static ArrayList<CategoryModel> parse(String xml) throws Exception {
        XMLHandler handler = new XMLHandler();
        // getBytes uses the platform charset, which is harmless here since every input is ASCII.
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes()), handler);
        return handler.getCategoryList();
    }

    @Test
    public void readsTrimmedNamesOnlineFlagsAndTutorialsInOrder() throws Exception {
        // The name is wrapped in a newline and spaces and the online value in spaces, to check
        // that both are trimmed. The two tutorials are listed as 9 then 3, to check that the list
        // keeps document order rather than numeric order.
        ArrayList<CategoryModel> categories = parse("<tutorials><category>\n <name> braids\n</name>"
                + "<online> true </online><tutorial tutorialnum=\"9\" new=\"true\" images=\"4\"/>"
                + "<tutorial tutorialnum=\"3\" images=\"2\"/></category>"
                + "<category><name>buns</name><online>false</online></category></tutorials>");

        assertEquals(2, categories.size());
        CategoryModel braids = categories.get(0);
        assertEquals("braids", braids.getNameOfCategory());
        assertTrue(braids.isOnline());
        assertFalse(categories.get(1).isOnline());
        assertEquals(9, braids.getTutorialModels().get(0).getTutorialNumber());
        assertEquals(4, braids.getTutorialModels().get(0).getTutorialImagesCount());
        assertTrue(braids.getTutorialModels().get(0).isNewT());
        assertEquals(3, braids.getTutorialModels().get(1).getTutorialNumber());
        assertFalse("a missing new reads false", braids.getTutorialModels().get(1).isNewT());
    }

    /**
     * A tutorialnum that is not an integer escapes the parse as a NumberFormatException rather
     * than a SAX error; in CategoryActivity the catch would wrap it in an IllegalStateException.
     */
    @Test(expected = NumberFormatException.class)
    public void nonIntegerTutorialNumberThrows() throws Exception {
        parse("<tutorials><category><name>x</name><tutorial tutorialnum=\"one\" images=\"2\"/></category></tutorials>");
    }
}
