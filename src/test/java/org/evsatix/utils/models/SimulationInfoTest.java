/*
 * Checks that SimulationInfo.hasErrors looks only at run statuses. An ERROR status on the
 * simulation itself does not count, while a single run in ERROR does.
 */
package org.evsatix.utils.models;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class SimulationInfoTest {

    @Test
    void hasErrorsLooksOnlyAtTheRuns() {
        RunInfo finished = new RunInfo(1, new SimulationConfig());
        RunInfo second = new RunInfo(2, new SimulationConfig());
        finished.status = RunStatus.FINISHED;
        SimulationInfo simulation = new SimulationInfo(1, SimulationMode.ATTACK, List.of(finished, second));
        simulation.status = RunStatus.ERROR;
        assertFalse(simulation.hasErrors());

        // Changing the run after the simulation was built still counts, because the simulation
        // refers to the same RunInfo object.
        second.status = RunStatus.ERROR;
        assertTrue(simulation.hasErrors());
    }
}
