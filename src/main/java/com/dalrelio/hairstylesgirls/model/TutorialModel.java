/*
 * Describes one tutorial by its number and image count, plus a flag marking it as new.
 */
package com.dalrelio.hairstylesgirls.model;

public class TutorialModel {
    private int tutorialNumber;
    private int tutorialImagesCount;
    /**
     * Defaults to true; XMLHandler overwrites it from the "new" attribute, where a missing value
     * parses as false.
     */
    private boolean newT = true;

    public int getTutorialNumber() {
        return tutorialNumber;
    }

    public void setTutorialNumber(int tutorialNumber) {
        this.tutorialNumber = tutorialNumber;
    }

    public int getTutorialImagesCount() {
        return tutorialImagesCount;
    }

    public void setTutorialImagesCount(int tutorialImagesCount) {
        this.tutorialImagesCount = tutorialImagesCount;
    }

    public boolean isNewT() {
        return newT;
    }

    public void setNewT(boolean newT) {
        this.newT = newT;
    }
}
