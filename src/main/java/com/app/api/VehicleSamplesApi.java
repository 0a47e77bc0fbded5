package com.app.api;

import java.util.Date;

import org.apache.http.client.config.RequestConfig;

import com.app.model.Booking;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;
import com.c.util.DateFormatter;

/**
 * Static calls to submit, list and fetch samples of a vehicle.
 */
public final class VehicleSamplesApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    /**
     * Posts the sample under vehicles, vehicle id, samples; the list call reads that same path.
     */
    private static final ApiRequest<Booking> buildSamplesRequest(
            final String vehicleId,
            final Booking sample
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .post(RequestBody.of(sample))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "samples"
                );
    }

    /**
     * Submits a sample.
     * @param sample The sample submission.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Booking, Void> submitSample(
            final String vehicleId,
            final Booking sample,
            final TransferCallback<Booking, Void> callback
    ) {
        // A null token is passed since the result is Void.
        return api().execute(
                buildSamplesRequest(vehicleId, sample),
                null,
                callback
        );
    }

    /**
     * Offset counts the items skipped and limit caps the page, for example offset 0 with limit 25
     * gives the first 25; both dates pass through DateFormatter.
     */
    private static final ApiRequest<Void> buildSamplesListRequest(
            final String vehicleId,
            final int offset,
            final int limit,
            final Date startDate,
            final Date endDate
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "samples"
                )
                .addParam(
                        "offset",
                        String.valueOf(offset)
                )
                .addParam(
                        "limit",
                        String.valueOf(limit)
                )
                .addParam(
                        "start",
                        DateFormatter.format(startDate)
                )
                .addParam(
                        "end",
                        DateFormatter.format(endDate)
                );
    }

    /**
     * Fetches a paged list of samples of a vehicle.
     * @param offset The number of items to leave out.
     * @param limit The maximum number of items to fetch.
     * @param startDate The start date for selected items.
     * @param endDate The end date for selected items.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, ItemBatch<Booking>> listSamples(
            final String vehicleId,
            final int offset,
            final int limit,
            final Date startDate,
            final Date endDate,
            final TransferCallback<Void, ItemBatch<Booking>> callback
    ) {
        // The reply is parsed as a page of Booking.
        return api().execute(
                buildSamplesListRequest(vehicleId, offset, limit, startDate, endDate),
                new VehicleSamplesTypeToken(),
                callback
        );
    }

    /**
     * There is no vehicle id here: the path is vehicles, samples, sample id, data.
     */
    private static final ApiRequest<Void> buildSampleDataRequest(
            final String sampleId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        "samples",
                        sampleId,
                        "data"
                );
    }

    /**
     * Fetches the data of an individual sample.
     * @param sampleId The sample id.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchSampleData(
            final String sampleId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw bytes, left unparsed.
        return api().execute(
                buildSampleDataRequest(sampleId),
                null,
                callback
        );
    }
}
