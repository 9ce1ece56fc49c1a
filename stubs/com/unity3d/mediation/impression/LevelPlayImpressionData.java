// Stand-in for the LevelPlay SDK (com.unity3d.ads-mediation:mediation-sdk): LevelPlayImpressionData, the data of one paid ad impression.
package com.unity3d.mediation.impression;

/**
 * Holds one impression's fields exactly as passed to the constructor; revenue is a boxed Double,
 * so it may be null.
 */
public class LevelPlayImpressionData {
    private final String adNetwork;
    private final String mediationAdUnitName;
    private final String instanceName;
    private final String instanceId;
    private final String country;
    private final String placement;
    private final Double revenue;

    public LevelPlayImpressionData(String adNetwork, String mediationAdUnitName, String instanceName, String instanceId,
                                   String country, String placement, Double revenue) {
        this.adNetwork = adNetwork;
        this.mediationAdUnitName = mediationAdUnitName;
        this.instanceName = instanceName;
        this.instanceId = instanceId;
        this.country = country;
        this.placement = placement;
        this.revenue = revenue;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public String getMediationAdUnitName() {
        return mediationAdUnitName;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getCountry() {
        return country;
    }

    public String getPlacement() {
        return placement;
    }

    public Double getRevenue() {
        return revenue;
    }
}
