/*
 * Status values held by RunInfo and SimulationInfo, both of which start at QUEUED.
 */
package org.evsatix.utils.models;

public enum RunStatus {
    QUEUED, RUNNING, FINISHED, ERROR, CANCELLED
}
