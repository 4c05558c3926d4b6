/*
 * Base class giving subclasses a public selection flag that starts false and that invert toggles.
 */
package com.altetia.hodormobile.domain.model;

public abstract  class Selectable {
    public boolean selected = false;

    public boolean isSelected() {
        return selected;
    }
    public void invert(){
        selected = !selected;
    }
}
