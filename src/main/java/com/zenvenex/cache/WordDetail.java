/*
 * Serializable holder for one word's details: English and Chinese body text, English and Chinese
 * usage text, a level and an id, each with a plain getter and setter.
 */
package com.zenvenex.cache;

import java.io.Serializable;

public class WordDetail implements Serializable {
    String USAGE_EN;
    String BODY;
    String USAGE_ZH;
    String BODY_ZH;
    int level;
    int id;

    /**
     * Leaves the strings null and the level and id at 0 until the setters fill them.
     */
    public WordDetail() {
       
    }

    public String getBODY() {
        return BODY;
    }

    public void setBODY(String _BODY) {
        BODY = _BODY;
    }

    public String getBODY_ZH() {
        return BODY_ZH;
    }

    public void setBODY_ZH(String _BODY_ZH) {
        BODY_ZH = _BODY_ZH;
    }

    public int getId() {
        return id;
    }

    public void setId(int _id) {
        id = _id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int _level) {
        level = _level;
    }

    public String getUSAGE_EN() {
        return USAGE_EN;
    }

    public void setUSAGE_EN(String _USAGE_EN) {
        USAGE_EN = _USAGE_EN;
    }

    public String getUSAGE_ZH() {
        return USAGE_ZH;
    }

    public void setUSAGE_ZH(String _USAGE_ZH) {
        USAGE_ZH = _USAGE_ZH;
    }

}
