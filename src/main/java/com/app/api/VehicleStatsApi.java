/*
 * Requests vehicle statistics over a time range and hands them back as raw bytes. Both public
 * fetchers call buildStatsRequest with a fixed stats type segment, "travel" or "fuelconsumption",
 * and pass the request to the shared ApiClient with no type token. As a result, the reply reaches
 * the callback as a byte[]. The time values and period are sent exactly as given, with no checks
 * here.
 */
package com.app.api;

import org.apache.http.client.config.RequestConfig;

import com.c.request.ApiRequest;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

/**
 * Vehicle Stats API
 */

public class VehicleStatsApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    /**
     * Builds a GET on the path segments clientId, vehicles, vehicleId, stats and type, with
     * startTime, endTime and timespan query parameters. The period argument is sent under the name
     * timespan. Each int goes out as decimal text, so a startTime of 1500 becomes startTime=1500.
     */
    private static final ApiRequest<Void> buildStatsRequest(
            final String vehicleId,
            final int startTime,
            final int endTime,
            final int period,
            final String type
    ) {
        // A fresh RequestConfig is built from the client's shared builder on every call.
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "stats",
                        type
                )
                .addParam(
                        "startTime",
                        String.valueOf(startTime)
                )
                .addParam(
                        "endTime",
                        String.valueOf(endTime)
                )
                .addParam(
                        "timespan",
                        String.valueOf(period)
                );
    }

    /**
     * Returns the stats for total distance traveled
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchTravelStats(
            final String vehicleId,
            final int startTime,
            final int endTime,
            final int period,
            final TransferCallback<Void, byte[]> callback
    ) {
        // With a null type token, the stats reply is delivered as bytes rather than as a parsed
        // object.
        return api().execute(
                buildStatsRequest(
                        vehicleId,
                        startTime,
                        endTime,
                        period,
                        "travel"
                ),
                null,
                callback
        );
    }

    /**
     * Returns the stats for total fuel consumed
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchFuelConsumptionStats(
            final String vehicleId,
            final int startTime,
            final int endTime,
            final int period,
            final TransferCallback<Void, byte[]> callback
    ) {
        // This is the same request as fetchTravelStats, except that it uses the fuelconsumption
        // stats type segment.
        return api().execute(
                buildStatsRequest(
                        vehicleId,
                        startTime,
                        endTime,
                        period,
                        "fuelconsumption"
                ),
                null,
                callback
        );
    }
}
