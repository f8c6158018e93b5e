/*
 * Mutable int box that starts at 0 and keeps a reference to its KOActivity; its getter and setter
 * take no lock themselves.
 */
package com.zenvenex.ko;

public class ValueHolder {
    private int value;
    final KOActivity activity;
    public ValueHolder(KOActivity koActivity){
        this.activity = koActivity;
        this.value = 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
