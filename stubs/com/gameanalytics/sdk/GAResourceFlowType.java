// Stand-in for the GameAnalytics SDK, which no reachable registry serves.
package com.gameanalytics.sdk;

public enum GAResourceFlowType {
    Source, Sink
}
