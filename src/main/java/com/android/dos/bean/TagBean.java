/*
 * Holds a label string and two lists, each returned as stored; love_msg is typed List<?>, so
 * callers read its elements only as Object and can add nothing but null.
 */
package com.android.dos.bean;

import java.util.List;

public class TagBean {

    private String max_label;
    private List<String> label;
    private List<?> love_msg;

    public List<String> getLabel() {
        return label;
    }

    public List<?> getLove_msg() {
        return love_msg;
    }

    public String getMax_label() {
        return max_label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setLove_msg(List<?> love_msg) {
        this.love_msg = love_msg;
    }

    public void setMax_label(String max_label) {
        this.max_label = max_label;
    }
}
