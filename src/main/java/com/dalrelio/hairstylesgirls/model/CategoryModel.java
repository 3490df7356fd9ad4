/*
 * Holds one category: its display name, whether its images are fetched online, and its tutorials
 * in insertion order.
 */
package com.dalrelio.hairstylesgirls.model;

import java.util.ArrayList;

public class CategoryModel {
    private String nameOfCategory;
    private boolean online;
    /**
     * Starts empty so addTutorial works without calling setTutorialModels first.
     */
    private ArrayList<TutorialModel> tutorialModels = new ArrayList<>();

    public String getNameOfCategory() {
        return nameOfCategory;
    }

    public void setNameOfCategory(String nameOfCategory) {
        this.nameOfCategory = nameOfCategory;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this model.
     */
    public ArrayList<TutorialModel> getTutorialModels() {
        return tutorialModels;
    }

    public void setTutorialModels(ArrayList<TutorialModel> tutorialModels) {
        this.tutorialModels = tutorialModels;
    }

    public void addTutorial(TutorialModel tutorialModel){
        tutorialModels.add(tutorialModel);
    }
}
