/*
 * Unlike the reply classes, both fields have setters, so callers create and change entries; carno
 * starts null and selector false.
 */
package com.example.Bean;

/**
 * One plate in the owner form's plate list.
 */
public class OwnerCarNoBean {
    private String carno;
    private boolean selector;

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public boolean getSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }
}
