/*
 * Groups the runs of one simulation under an id and a mode, and records the creation time in epoch
 * milliseconds. status and errorMessage are volatile, and results is a CopyOnWriteArrayList, so it
 * can be appended to and iterated from different threads. The runs list is stored as passed in.
 */
package org.evsatix.utils.models;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SimulationInfo {
    public final int simulationId;
    public final SimulationMode mode; // "NORMAL" | "ATTACK"
    public final long startedAt;
    public final List<RunInfo> runs;
    public volatile RunStatus status = RunStatus.QUEUED;
    public volatile String errorMessage;
    public final List<SimulationData.SimulationRun> results = new CopyOnWriteArrayList<>();

    public SimulationInfo(int simulationId, SimulationMode mode, List<RunInfo> runs) {
        this.simulationId = simulationId;
        this.mode = mode;
        this.startedAt = System.currentTimeMillis();
        this.runs = runs;
    }

    /**
     * True as soon as any run has status ERROR; an empty runs list returns false.
     */
    public boolean hasErrors() {
        return runs.stream().anyMatch(r -> r.status == RunStatus.ERROR);
    }
}
