/*
 * Checks three things about SimulationData: the printed output of its sample main, the
 * number-or-object readers of RoundMetric and AverageMetric, and that a Gson-parsed SimulationRun
 * survives Java serialization. The metric tests feed each reader a number, an object and a JSON
 * null. A typed getter returns null when the value has the other shape or is null, rather than
 * throwing.
 */
package org.evsatix.utils.models;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class SimulationDataTest {

    private final Gson gson = new Gson();

    @Test
    void mainPrintsTheParsedSample() {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is swapped for an auto-flushing stream over a byte buffer, so everything
        // main prints can be searched afterwards.
        System.setOut(new PrintStream(out, true));
        try {
            SimulationData.main(new String[0]);
        } finally {
            System.setOut(original);
        }
        String printed = out.toString();
        assertTrue(printed.contains("Parsed Run ID: 1"), printed);
        assertTrue(printed.contains("Value (Double): 0.98321"), printed);
        assertTrue(printed.contains("113.25 tx/min"), printed);
    }

    @Test
    void roundMetricReadsByShape() {
        SimulationData.RoundMetric primitive = gson.fromJson("{\"value\": 0.5}", SimulationData.RoundMetric.class);
        assertEquals(0.5, primitive.getValueAsDouble());
        // A numeric value is not an object, so the fault-tolerance reader yields null instead of
        // failing.
        assertNull(primitive.getValueAsFaultTolerance(gson));

        // An object value nests a throughputDelta with its own value and unit; the number reader
        // returns null and the object reader parses it with the supplied Gson.
        SimulationData.RoundMetric object = gson.fromJson(
                "{\"value\": {\"throughputDelta\": {\"value\": 2.5, \"unit\": \"tx/min\"}}}",
                SimulationData.RoundMetric.class);
        assertNull(object.getValueAsDouble());
        assertEquals(2.5, object.getValueAsFaultTolerance(gson).getThroughputDelta().getValue());

        // An explicit JSON null gives null from both readers.
        SimulationData.RoundMetric jsonNull = gson.fromJson("{\"value\": null}", SimulationData.RoundMetric.class);
        assertNull(jsonNull.getValueAsDouble());
        assertNull(jsonNull.getValueAsFaultTolerance(gson));
    }

    @Test
    void averageMetricReadsByShape() {
        SimulationData.AverageMetric primitive = gson.fromJson("{\"average\": 0.75}", SimulationData.AverageMetric.class);
        assertEquals(0.75, primitive.getAverageAsDouble());
        assertNull(primitive.getAverageAsFaultTolerance(gson));

        // The nested delta carries average 8.0, standard deviation 2.0 and coefficient of
        // variation 0.25, which is 2.0 / 8.0; the test checks that each field is read back, not
        // that they agree.
        SimulationData.AverageMetric object = gson.fromJson("{\"average\": {\"confirmationLatencyDelta\":"
                + " {\"average\": 8.0, \"standardDeviation\": 2.0, \"coefficientOfVariation\": 0.25}}}",
                SimulationData.AverageMetric.class);
        assertNull(object.getAverageAsDouble());
        SimulationData.AverageMetricDelta latency = object.getAverageAsFaultTolerance(gson).getConfirmationLatencyDelta();
        assertEquals(8.0, latency.getAverage());
        assertEquals(2.0, latency.getStandardDeviation());
        assertEquals(0.25, latency.getCoefficientOfVariation());

        SimulationData.AverageMetric jsonNull = gson.fromJson("{\"average\": null}", SimulationData.AverageMetric.class);
        assertNull(jsonNull.getAverageAsDouble());
        assertNull(jsonNull.getAverageAsFaultTolerance(gson));
    }

    @Test
    void runSurvivesJavaSerialization() throws Exception {
        // The input uses the CSV-style key Hnode, a list of lists of round metrics, and an
        // averaged metric whose average is an object, so serialization must carry both value
        // shapes.
        SimulationData.SimulationRun run = gson.fromJson("{\"inputParameters\": {\"Hnode\": 6.5}, \"baseConfig\": {},"
                + " \"simulationResult\": {\"simulationRoundResults\": [[{\"name\": \"A\", \"value\": 0.5}]],"
                + " \"averageSimulationRoundResult\": [{\"average\": {\"throughputDelta\": {\"average\": 3.0}},"
                + " \"standardDeviation\": 1.5}]}}", SimulationData.SimulationRun.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(run);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Comparing the Gson JSON of the original and the copy checks every field without
            // relying on equals.
            assertEquals(gson.toJson(run), gson.toJson(in.readObject()));
        }
    }
}
