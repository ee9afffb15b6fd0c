/*
 * toString returns the stored text, which here matches each constant's own name.
 */
package org.evsatix.utils.models;

public enum SimulationMode {
    NORMAL("NORMAL"), ATTACK("ATTACK");

    private String text;

    SimulationMode(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
