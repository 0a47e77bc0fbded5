package com.app.api;

import java.util.Date;

import org.apache.http.client.config.RequestConfig;

import com.app.model.EnabledRecord;
import com.app.model.VersionedRecord;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;
import com.c.util.DateFormatter;

/**
 * Static calls for rescue requests of one vehicle, mirroring the appointment calls.
 */
public final class VehicleRescueApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    /**
     * The requestId parameter fills the last path segment; offset, limit and the formatted dates
     * go in the query.
     */
    private static final ApiRequest<Void> buildRescuesListRequest(
            final String vehicleId,
            final int requestId,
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
                        "rescues",
                        "requests",
                        String.valueOf(requestId)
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
     * Fetches a paged list of requests for a given rescue.
     * @param rescueId The rescue id.
     * @param offset The number of items to leave out.
     * @param limit The maximum number of items to fetch.
     * @param startDate The start date for selected items.
     * @param endDate The end date for selected items.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, ItemBatch<EnabledRecord>> listRescues(
            final String vehicleId,
            final int rescueId,
            final int offset,
            final int limit,
            final Date startDate,
            final Date endDate,
            final TransferCallback<Void, ItemBatch<EnabledRecord>> callback
    ) {
        // The rescueId argument becomes the requestId of the builder, so it names the last path
        // segment.
        return api().execute(
                buildRescuesListRequest(vehicleId, rescueId, offset, limit, startDate, endDate),
                new RescuesTypeToken(),
                callback
        );
    }

    /**
     * Posts the record to the same path that listRescues reads.
     */
    private static final ApiRequest<VersionedRecord> buildRescueRequest(
            final String vehicleId,
            final int rescueId,
            final VersionedRecord rescue
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .post(RequestBody.of(rescue))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "rescues",
                        "requests",
                        String.valueOf(rescueId)
                );
    }

    /**
     * Submits a rescue request.
     * @param rescueId The rescue id.
     * @param rescue The request submission.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<VersionedRecord, Void> submitRescue(
            final String vehicleId,
            final int rescueId,
            final VersionedRecord rescue,
            final TransferCallback<VersionedRecord, Void> callback
    ) {
        // A null token is passed since the result is Void.
        return api().execute(
                buildRescueRequest(vehicleId, rescueId, rescue),
                null,
                callback
        );
    }
}
