/*
 * Holds run-wide settings that Gson maps to JSON under the keys named in @SerializedName. Gson
 * uses the implicit no-argument constructor, so a key absent from the JSON keeps its initializer:
 * maxAllowedBlockchainLength stays 30 and numberOfMonteCarloRounds stays 1, while strings stay
 * null and doubles 0.0.
 */
package org.evsatix.utils.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName(value = "simulationType")
    public String simulationType;

    @SerializedName(value = "maxAllowedBlockchainLength")
    public int maxAllowedBlockchainLength = 30;

    @SerializedName(value = "numberOfMonteCarloRounds")
    public int numberOfMonteCarloRounds = 1;

    @SerializedName(value = "blockchainSystemModelFilePath")
    public String blockchainSystemModelFilePath;

    @SerializedName(value = "failureThroughputThreshold")
    public double failureThroughputThreshold;

    @SerializedName(value = "shannonEntropyK")
    public double shannonEntropyK;

    @SerializedName(value = "nakamotoCoefficientThreshold")
    public double nakamotoCoefficientThreshold;

    @SerializedName(value = "reliabilityObservationTimespan")
    public double reliabilityObservationTimespan;

}
