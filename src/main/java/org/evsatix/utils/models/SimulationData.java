/*
 * Defines the Gson-mapped object tree for one simulation run's JSON output, plus a main method
 * that parses a sample and prints it back. SimulationRun is the root; it nests the input
 * SimulationConfig, a BaseConfig, a SimulationResult and an AttackResult. Metric values whose JSON
 * shape varies are kept as JsonElement in RoundMetric and AverageMetric. They are resolved on
 * demand, either to Double or, with a caller-supplied Gson, to the fault-tolerance classes. Those
 * two classes have custom writeObject/readObject methods so that Java serialization can store the
 * JsonElement as JSON text.
 */
package org.evsatix.utils.models;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;
import java.util.List;

/**
 * Typsichere Modell-Klassen fuer die JSON-Ausgabeformate der Simulationen.
 *
 * Rohdaten pro Runde koennen je nach Metrik unterschiedliche Strukturen
 * haben (z.B. Double vs. Objekt). Diese werden dynamisch ueber
 * {@link JsonElement} abgebildet und in {@link RoundMetric} bzw.
 * {@link AverageMetric} typsicher aufgeloest.
 */
public class SimulationData implements Serializable {

    /**
     * SimulationData itself holds no instance state; it only groups the nested classes and main.
     */
    private static final long serialVersionUID = 1L;

    // ------------------------------------------------------------------
    // Top-Level: Einzelner Simulationslauf
    // ------------------------------------------------------------------

    public static class SimulationRun implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * runId and configId are read from the JSON top level; in the sample that main parses,
         * configId repeats the config_id found inside inputParameters.
         */
        @SerializedName(value = "runId")
        private int runId;

        @SerializedName(value = "config_id")
        private int configId;

        /**
         * Because inputParameters is parsed as SimulationConfig, its transient
         * blockchainSystemModelFilePath is never filled from this JSON.
         */
        @SerializedName(value = "inputParameters")
        private SimulationConfig inputParameters;

        @SerializedName(value = "baseConfig")
        private BaseConfig baseConfig;

        /**
         * simulationResult and attackResult are separate objects, and each stays null when its key
         * is missing.
         */
        @SerializedName(value = "simulationResult")
        private SimulationResult simulationResult;

        @SerializedName(value = "attackResult")
        private AttackResult attackResult;

        /**
         * The timing fields and memoryUsed are stored as given; nothing in this class derives
         * simulationTime from the start and stop values.
         */
        @SerializedName(value = "startSimulationTime")
        private long startSimulationTime;

        @SerializedName(value = "stopSimulationTime")
        private long stopSimulationTime;

        @SerializedName(value = "simulationTime")
        private long simulationTime;

        @SerializedName(value = "memoryUsed")
        private long memoryUsed;

        public int getRunId() {
            return runId;
        }

        public void setRunId(int runId) {
            this.runId = runId;
        }

        public int getConfigId() {
            return configId;
        }

        public void setConfigId(int configId) {
            this.configId = configId;
        }

        public SimulationConfig getInputParameters() {
            return inputParameters;
        }

        public void setInputParameters(SimulationConfig inputParameters) {
            this.inputParameters = inputParameters;
        }

        public BaseConfig getBaseConfig() {
            return baseConfig;
        }

        public void setBaseConfig(BaseConfig baseConfig) {
            this.baseConfig = baseConfig;
        }

        public SimulationResult getSimulationResult() {
            return simulationResult;
        }

        public void setSimulationResult(SimulationResult simulationResult) {
            this.simulationResult = simulationResult;
        }

        public long getStartSimulationTime() {
            return startSimulationTime;
        }

        public void setStartSimulationTime(long startSimulationTime) {
            this.startSimulationTime = startSimulationTime;
        }

        public long getStopSimulationTime() {
            return stopSimulationTime;
        }

        public void setStopSimulationTime(long stopSimulationTime) {
            this.stopSimulationTime = stopSimulationTime;
        }

        public long getSimulationTime() {
            return simulationTime;
        }

        public void setSimulationTime(long simulationTime) {
            this.simulationTime = simulationTime;
        }

        public long getMemoryUsed() {
            return memoryUsed;
        }

        public void setMemoryUsed(long memoryUsed) {
            this.memoryUsed = memoryUsed;
        }

        public AttackResult getAttackResult() {
            return attackResult;
        }

        public void setAttackResult(AttackResult attackResult) {
            this.attackResult = attackResult;
        }
    }

    // ------------------------------------------------------------------
    // SimulationResult
    // ------------------------------------------------------------------

    public static class AttackResult implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * These boxed Integer fields stay null when their key is absent, so a missing count can be
         * told apart from zero.
         */
        @SerializedName(value = "attackerWonRounds")
        private Integer attackerWonRounds;

        @SerializedName(value = "systemWonRounds")
        private Integer systemWonRounds;

        @SerializedName(value = "unambiguousRounds")
        private Integer unambiguousRounds;

        private String singleOutcome;

        public Integer getAttackerWonRounds() {
            return attackerWonRounds;
        }

        public void setAttackerWonRounds(Integer attackerWonRounds) {
            this.attackerWonRounds = attackerWonRounds;
        }

        public Integer getSystemWonRounds() {
            return systemWonRounds;
        }

        public void setSystemWonRounds(Integer systemWonRounds) {
            this.systemWonRounds = systemWonRounds;
        }

        public Integer getUnambiguousRounds() {
            return unambiguousRounds;
        }

        public void setUnambiguousRounds(Integer unambiguousRounds) {
            this.unambiguousRounds = unambiguousRounds;
        }

        public String getSingleOutcome() {
            return singleOutcome;
        }

        public void setSingleOutcome(String singleOutcome) {
            this.singleOutcome = singleOutcome;
        }
    }

    public static class SimulationResult implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * simulationParameters and threesimSimulationParameters reuse BaseConfig's JSON keys split
         * into two groups; the one exception is numberOfAttacker.
         */
        @SerializedName(value = "simulationParameters")
        private SimulationParameters simulationParameters;

        @SerializedName(value = "threesimSimulationParameters")
        private ThreesimSimulationParameters threesimSimulationParameters;

        @SerializedName(value = "generalResults")
        private List<GeneralResult> generalResults;

        /**
         * The outer list holds inner lists of RoundMetric. main reads element 0, whose sample
         * entries are AvailabilitySecurity (a number) and FaultTolerance (an object).
         */
        @SerializedName(value = "simulationRoundResults")
        private List<List<RoundMetric>> simulationRoundResults;

        @SerializedName(value = "averageSimulationRoundResult")
        private List<AverageMetric> averageSimulationRoundResult;

        /**
         * This key lacks the trailing s, so it maps a single flat list rather than a list of
         * lists. JSON that uses one of the two keys leaves the other field null.
         */
        @SerializedName(value = "simulationRoundResult")
        private List<RoundMetric> simulationRoundResult;

        public SimulationParameters getSimulationParameters() {
            return simulationParameters;
        }

        public void setSimulationParameters(SimulationParameters simulationParameters) {
            this.simulationParameters = simulationParameters;
        }

        public ThreesimSimulationParameters getThreesimSimulationParameters() {
            return threesimSimulationParameters;
        }

        public void setThreesimSimulationParameters(ThreesimSimulationParameters threesimSimulationParameters) {
            this.threesimSimulationParameters = threesimSimulationParameters;
        }

        public List<GeneralResult> getGeneralResults() {
            return generalResults;
        }

        public void setGeneralResults(List<GeneralResult> generalResults) {
            this.generalResults = generalResults;
        }

        public List<List<RoundMetric>> getSimulationRoundResults() {
            return simulationRoundResults;
        }

        public void setSimulationRoundResults(List<List<RoundMetric>> simulationRoundResults) {
            this.simulationRoundResults = simulationRoundResults;
        }

        public List<AverageMetric> getAverageSimulationRoundResult() {
            return averageSimulationRoundResult;
        }

        public void setAverageSimulationRoundResult(List<AverageMetric> averageSimulationRoundResult) {
            this.averageSimulationRoundResult = averageSimulationRoundResult;
        }

        public List<RoundMetric> getSimulationRoundResult() {
            return simulationRoundResult;
        }

        public void setSimulationRoundResult(List<RoundMetric> simulationRoundResult) {
            this.simulationRoundResult = simulationRoundResult;
        }
    }

    // ------------------------------------------------------------------
    // Parameters
    // ------------------------------------------------------------------

    public static class SimulationParameters implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * These fields are private with getters and setters, unlike BaseConfig's public fields,
         * but they share its keys, so the overlapping keys of one JSON object fill either class.
         */
        @SerializedName(value = "maxAllowedBlockchainLength")
        private int maxAllowedBlockchainLength;

        @SerializedName(value = "numberOfMonteCarloRounds")
        private int numberOfMonteCarloRounds;

        @SerializedName(value = "blockchainSystemModelFilePath")
        private String blockchainSystemModelFilePath;

        /**
         * This key is numberOfAttacker, in the singular, unlike SimulationConfig's
         * number_of_attackers; Gson needs an exact match, so neither key fills the other field.
         */
        @SerializedName(value = "numberOfAttacker")
        private int numberOfAttacker;

        public int getMaxAllowedBlockchainLength() {
            return maxAllowedBlockchainLength;
        }

        public void setMaxAllowedBlockchainLength(int maxAllowedBlockchainLength) {
            this.maxAllowedBlockchainLength = maxAllowedBlockchainLength;
        }

        public int getNumberOfMonteCarloRounds() {
            return numberOfMonteCarloRounds;
        }

        public void setNumberOfMonteCarloRounds(int numberOfMonteCarloRounds) {
            this.numberOfMonteCarloRounds = numberOfMonteCarloRounds;
        }

        public String getBlockchainSystemModelFilePath() {
            return blockchainSystemModelFilePath;
        }

        public void setBlockchainSystemModelFilePath(String blockchainSystemModelFilePath) {
            this.blockchainSystemModelFilePath = blockchainSystemModelFilePath;
        }

        public int getNumberOfAttacker() {
            return numberOfAttacker;
        }

        public void setNumberOfAttacker(int numberOfAttacker) {
            this.numberOfAttacker = numberOfAttacker;
        }

    }

    public static class ThreesimSimulationParameters implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * These are the same four keys and double types as the last four BaseConfig fields; each
         * defaults to 0.0 when absent.
         */
        @SerializedName(value = "failureThroughputThreshold")
        private double failureThroughputThreshold;

        @SerializedName(value = "shannonEntropyK")
        private double shannonEntropyK;

        @SerializedName(value = "nakamotoCoefficientThreshold")
        private double nakamotoCoefficientThreshold;

        @SerializedName(value = "reliabilityObservationTimespan")
        private double reliabilityObservationTimespan;

        public double getFailureThroughputThreshold() {
            return failureThroughputThreshold;
        }

        public void setFailureThroughputThreshold(double failureThroughputThreshold) {
            this.failureThroughputThreshold = failureThroughputThreshold;
        }

        public double getShannonEntropyK() {
            return shannonEntropyK;
        }

        public void setShannonEntropyK(double shannonEntropyK) {
            this.shannonEntropyK = shannonEntropyK;
        }

        public double getNakamotoCoefficientThreshold() {
            return nakamotoCoefficientThreshold;
        }

        public void setNakamotoCoefficientThreshold(double nakamotoCoefficientThreshold) {
            this.nakamotoCoefficientThreshold = nakamotoCoefficientThreshold;
        }

        public double getReliabilityObservationTimespan() {
            return reliabilityObservationTimespan;
        }

        public void setReliabilityObservationTimespan(double reliabilityObservationTimespan) {
            this.reliabilityObservationTimespan = reliabilityObservationTimespan;
        }

    }

    // ------------------------------------------------------------------
    // Result Primitives
    // ------------------------------------------------------------------

    public static class GeneralResult implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The name, value and unit keys match RoundMetric's, but value here is a plain double, so
         * a JSON object under "value" makes Gson fail instead of being kept as in RoundMetric.
         */
        @SerializedName(value = "name")
        private String name;

        @SerializedName(value = "value")
        private double value;

        @SerializedName(value = "unit")
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    // ------------------------------------------------------------------
    // Rohdaten pro Runde (dynamische Value-Struktur)
    // ------------------------------------------------------------------

    public static class RoundMetric implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * JsonElement is not Serializable, so Java serialization writes these fields and then the
         * value as JSON text, which readObject parses back.
         */
        private static final ObjectStreamField[] serialPersistentFields = {
                new ObjectStreamField("name", String.class), new ObjectStreamField("unit", String.class)};

        /**
         * Any new field that Java serialization should keep must also be listed in
         * serialPersistentFields above, which names only name and unit; a field left out comes
         * back with its default value.
         */
        @SerializedName(value = "name")
        private String name;

        /**
         * Der Wert ist je nach Metrik entweder ein primitiver {@code double}
         * (z.B. AvailabilitySecurity) oder ein komplexes JSON-Objekt
         * (z.B. FaultTolerance). Daher wird er als {@link JsonElement}
         * gehalten und in den Helper-Methoden typsicher aufgeloest.
         */
        @SerializedName(value = "value")
        private JsonElement value;

        @SerializedName(value = "unit")
        private String unit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public JsonElement getValue() {
            return value;
        }

        public void setValue(JsonElement value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Versucht den Wert zunaechst als primitiven {@code double}
         * zu interpretieren, z.B. AvailabilitySecurity.
         *
         * @return Wert als Double oder {@code null}, wenn die Struktur
         *         nicht passt (z.B. bei FaultTolerance)
         */
        public Double getValueAsDouble() {
            // A Java null (key absent) and any non-primitive, such as an object, an array or
            // JsonNull, return null. A numeric string such as "0.5" parses to 0.5, while a boolean
            // or a non-numeric string makes getAsDouble throw NumberFormatException.
            if (value == null || !value.isJsonPrimitive()) {
                return null;
            }
            return value.getAsDouble();
        }

        /**
         * Versucht den Wert als {@link FaultToleranceValue} zu interpretieren,
         * z.B. FaultTolerance.
         *
         * @param gson Gson-Instanz fuer die Deserialisierung
         * @return Wert als FaultToleranceValue oder {@code null}, wenn die
         *         Struktur nicht passt
         */
        public FaultToleranceValue getValueAsFaultTolerance(Gson gson) {
            // Only a JSON object is converted, and the caller's Gson builds a fresh
            // FaultToleranceValue on each call. Keys missing from the object leave the matching
            // delta null, so callers must check both getters. gson must be non-null whenever value
            // is an object.
            if (value == null || !value.isJsonObject()) {
                return null;
            }
            return gson.fromJson(value, FaultToleranceValue.class);
        }

        /**
         * Default serialization writes only name and unit, as set by serialPersistentFields; the
         * compact JSON text of value follows as a single String, or null. value stays
         * non-transient because Gson skips transient fields, which would drop it from the JSON
         * output.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeObject(value == null ? null : value.toString());
        }

        /**
         * This must read in the same order as writeObject: the default fields first, then the
         * String. For example, 0.98321 travels as the text "0.98321" and returns as a
         * JsonPrimitive; a Java null stays null, while a JsonNull is written as the text null and
         * returns as JsonNull.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            String json = (String) in.readObject();
            value = json == null ? null : JsonParser.parseString(json);
        }
    }

    // ------------------------------------------------------------------
    // Durchschnittswerte (kompakte Form, selbe Value-Struktur wie RoundMetric)
    // ------------------------------------------------------------------

    public static class AverageMetric implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * As in RoundMetric, the JsonElement average is written after these fields as JSON text.
         */
        private static final ObjectStreamField[] serialPersistentFields = {
                new ObjectStreamField("name", String.class), new ObjectStreamField("unit", String.class),
                new ObjectStreamField("standardDeviation", double.class),
                new ObjectStreamField("coefficientOfVariation", double.class)};

        /**
         * Fields that Java serialization must keep need an entry in serialPersistentFields, which
         * lists name, unit, standardDeviation and coefficientOfVariation; any other field comes
         * back with its default value after deserialization.
         */
        @SerializedName(value = "name")
        private String name;

        /**
         * Analog zu {@link RoundMetric#getValue()} ist der Durchschnittswert
         * je nach Metrik entweder ein primitiver {@code double}
         * (z.B. AvailabilitySecurity) oder ein komplexes JSON-Objekt
         * (z.B. FaultTolerance). Daher als {@link JsonElement} gehalten.
         */
        @SerializedName(value = "average")
        private JsonElement average;

        @SerializedName(value = "unit")
        private String unit;

        /**
         * standardDeviation and coefficientOfVariation are plain doubles even when average is an
         * object, and each stays 0.0 when its key is absent.
         */
        @SerializedName(value = "standardDeviation")
        private double standardDeviation;

        @SerializedName(value = "coefficientOfVariation")
        private double coefficientOfVariation;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public JsonElement getAverage() {
            return average;
        }

        public void setAverage(JsonElement average) {
            this.average = average;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getStandardDeviation() {
            return standardDeviation;
        }

        public void setStandardDeviation(double standardDeviation) {
            this.standardDeviation = standardDeviation;
        }

        public double getCoefficientOfVariation() {
            return coefficientOfVariation;
        }

        public void setCoefficientOfVariation(double coefficientOfVariation) {
            this.coefficientOfVariation = coefficientOfVariation;
        }

        /**
         * Versucht den Durchschnittswert als primitiven {@code double}
         * zu interpretieren, z.B. AvailabilitySecurity.
         *
         * @return Wert als Double oder {@code null}, wenn die Struktur
         *         nicht passt (z.B. bei FaultTolerance)
         */
        public Double getAverageAsDouble() {
            // The same rules apply as in RoundMetric.getValueAsDouble: only a JSON primitive is
            // converted, and a non-numeric one throws.
            if (average == null || !average.isJsonPrimitive()) {
                return null;
            }
            return average.getAsDouble();
        }

        /**
         * Versucht den Durchschnittswert als {@link AverageFaultToleranceValue}
         * zu interpretieren, z.B. FaultTolerance.
         *
         * @param gson Gson-Instanz fuer die Deserialisierung
         * @return Wert als AverageFaultToleranceValue oder {@code null}, wenn
         *         die Struktur nicht passt
         */
        public AverageFaultToleranceValue getAverageAsFaultTolerance(Gson gson) {
            // An object average becomes an AverageFaultToleranceValue, whose deltas are
            // AverageMetricDelta objects keyed by average rather than value. For example, a delta
            // written as {"value": 113.25, "unit": "tx/min"} would come back with average 0.0 and
            // unit "tx/min".
            if (average == null || !average.isJsonObject()) {
                return null;
            }
            return gson.fromJson(average, AverageFaultToleranceValue.class);
        }

        /**
         * As in RoundMetric, the default fields go first and the average follows as JSON text, so
         * readObject must consume them in that order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeObject(average == null ? null : average.toString());
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            String json = (String) in.readObject();
            average = json == null ? null : JsonParser.parseString(json);
        }
    }

    // ------------------------------------------------------------------
    // Fault Tolerance Objekte
    // ------------------------------------------------------------------

    public static class FaultToleranceValue implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Each delta is an object with a value and a unit; in the sample, throughputDelta is
         * 113.25 tx/min and confirmationLatencyDelta is 49745.4 ms.
         */
        @SerializedName(value = "throughputDelta")
        private MetricDelta throughputDelta;

        @SerializedName(value = "confirmationLatencyDelta")
        private MetricDelta confirmationLatencyDelta;

        public MetricDelta getThroughputDelta() {
            return throughputDelta;
        }

        public void setThroughputDelta(MetricDelta throughputDelta) {
            this.throughputDelta = throughputDelta;
        }

        public MetricDelta getConfirmationLatencyDelta() {
            return confirmationLatencyDelta;
        }

        public void setConfirmationLatencyDelta(MetricDelta confirmationLatencyDelta) {
            this.confirmationLatencyDelta = confirmationLatencyDelta;
        }
    }

    public static class AverageFaultToleranceValue implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * This class uses the same two keys as FaultToleranceValue, but each one maps to an
         * AverageMetricDelta.
         */
        @SerializedName(value = "throughputDelta")
        private AverageMetricDelta throughputDelta;

        @SerializedName(value = "confirmationLatencyDelta")
        private AverageMetricDelta confirmationLatencyDelta;

        public AverageMetricDelta getThroughputDelta() {
            return throughputDelta;
        }

        public void setThroughputDelta(AverageMetricDelta throughputDelta) {
            this.throughputDelta = throughputDelta;
        }

        public AverageMetricDelta getConfirmationLatencyDelta() {
            return confirmationLatencyDelta;
        }

        public void setConfirmationLatencyDelta(AverageMetricDelta confirmationLatencyDelta) {
            this.confirmationLatencyDelta = confirmationLatencyDelta;
        }
    }

    public static class MetricDelta implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * value stays 0.0 and unit stays null when their keys are absent, so a zero here may mean
         * the key was missing.
         */
        @SerializedName(value = "value")
        private double value;

        @SerializedName(value = "unit")
        private String unit;

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }

    public static class AverageMetricDelta implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Besides average and unit, this class carries its own name and two spread measures; each
         * double stays 0.0 when its key is absent.
         */
        @SerializedName(value = "name")
        private String name;

        @SerializedName(value = "average")
        private double average;

        @SerializedName(value = "unit")
        private String unit;

        @SerializedName(value = "standardDeviation")
        private double standardDeviation;

        @SerializedName(value = "coefficientOfVariation")
        private double coefficientOfVariation;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAverage() {
            return average;
        }

        public void setAverage(double average) {
            this.average = average;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public double getStandardDeviation() {
            return standardDeviation;
        }

        public void setStandardDeviation(double standardDeviation) {
            this.standardDeviation = standardDeviation;
        }

        public double getCoefficientOfVariation() {
            return coefficientOfVariation;
        }

        public void setCoefficientOfVariation(double coefficientOfVariation) {
            this.coefficientOfVariation = coefficientOfVariation;
        }
    }

    // ------------------------------------------------------------------
    // Main-Method zum Verproben des Deserialisierers
    // ------------------------------------------------------------------

    public static void main(String[] args) {
        // Pretty printing affects only the toJson output. The same instance is passed to
        // getValueAsFaultTolerance, which needs no extra settings because the target classes name
        // their keys through @SerializedName.
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // Beispiel-JSON eines Simulationslaufs (Auszug)
        String rawJson = "{\n" +
                "  \"runId\": 1,\n" +
                "  \"config_id\": \"1\",\n" +
                "  \"inputParameters\": {\n" +
                "    \"config_id\": \"1\",\n" +
                "    \"Hnode\": 6.079354535,\n" +
                "    \"block_creation_interval\": 429.0\n" +
                "  },\n" +
                "  \"simulationResult\": {\n" +
                "    \"simulationRoundResults\": [\n" +
                "      [\n" +
                "        { \"name\": \"AvailabilitySecurity\", \"value\": 0.98321 },\n" +
                "        {\n" +
                "          \"name\": \"FaultTolerance\",\n" +
                "          \"value\": {\n" +
                "            \"throughputDelta\": { \"value\": 113.25, \"unit\": \"tx/min\" },\n" +
                "            \"confirmationLatencyDelta\": { \"value\": 49745.4, \"unit\": \"ms\" }\n" +
                "          }\n" +
                "        }\n" +
                "      ]\n" +
                "    ]\n" +
                "  }\n" +
                "}";

        try {
            System.out.println("--- GSON Deserialization Test ---");
            // Gson fills only the keys present in rawJson. baseConfig, attackResult and the other
            // result lists stay null, and inputParameters gets only config_id, Hnode and
            // block_creation_interval.
            SimulationRun run = gson.fromJson(rawJson, SimulationRun.class);
            System.out.println("Parsed Run ID: " + run.getRunId());
            // For the sample this prints 6.079354535.
            System.out.println("Parsed Input Param Hnode: " + run.getInputParameters().hnode);

            System.out.println("\n--- Querying Dynamic Fields typesafe ---");
            // get(0) takes the first inner list; if simulationResult or the list were absent, the
            // resulting NullPointerException would be caught below and printed.
            List<RoundMetric> metrics = run.getSimulationResult().getSimulationRoundResults().get(0);
            for (RoundMetric m : metrics) {
                System.out.print("Metric Found: '" + m.getName() + "' -> ");

                // Dispatch goes by metric name, ignoring case, because the JSON carries no type
                // tag. If a FaultTolerance value is not an object, ft is null and the getter calls
                // below throw into the catch.
                if ("FaultTolerance".equalsIgnoreCase(m.getName())) {
                    FaultToleranceValue ft = m.getValueAsFaultTolerance(gson);
                    System.out.println("Deserialized as complex FaultToleranceValue Object!");
                    System.out.println("  > Throughput Delta: " + ft.getThroughputDelta().getValue() + " " + ft.getThroughputDelta().getUnit());
                    System.out.println("  > Latency Delta: " + ft.getConfirmationLatencyDelta().getValue() + " " + ft.getConfirmationLatencyDelta().getUnit());
                } else {
                    // For the sample's AvailabilitySecurity entry, this prints 0.98321.
                    System.out.println("Value (Double): " + m.getValueAsDouble());
                }
            }

            // The serialization below writes each JsonElement back in its parsed shape. Because
            // the builder does not enable serializeNulls, null fields such as baseConfig and
            // attackResult are left out.
            System.out.println("\n--- GSON Serialization Test ---");
            // Das dynamische JSON-Value wird beim Serialisieren wieder ausgegeben
            String outputJson = gson.toJson(run);
            System.out.println(outputJson);

        } catch (Exception e) {
            // Any parse or navigation failure ends the test here after its stack trace is printed;
            // main does not rethrow.
            e.printStackTrace();
        }
    }
}
