/*
 * Tracks one run: a fixed id and config, plus a volatile status (starting at QUEUED), result path
 * and error message whose writes are visible across threads.
 */
package org.evsatix.utils.models;

public final class RunInfo {

    public final int runId;
    public final SimulationConfig config;

    public volatile RunStatus status = RunStatus.QUEUED;
    public volatile String resultFilePath;
    public volatile String errorMessage;

    public RunInfo(int runId, SimulationConfig config) {
        this.runId = runId;
        this.config = config;
    }

}
