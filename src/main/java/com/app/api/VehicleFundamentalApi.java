package com.app.api;

import java.util.Date;

import org.apache.http.client.config.RequestConfig;

import com.app.model.FlagRecord;
import com.app.model.BaseRecord;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;
import com.c.util.DateFormatter;

/**
 * Static calls for repair appointments of one vehicle, each built from a fresh request config.
 */
public final class VehicleFundamentalApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    private static final ApiRequest<Void> buildAppointmentsListRequest(
            final String vehicleId,
            final int bookingId,
            final int offset,
            final int limit,
            final Date startDate,
            final Date endDate
    ) {
        // A new config is built per request, so changes to the shared builder take effect on the
        // next call.
        final RequestConfig config = api().getConfigBuilder().build();

        // The booking id is the last path segment and the paging and date range are query
        // parameters, so all six values reach the server.
        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "repairs",
                        "appointments",
                        String.valueOf(bookingId)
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
     * Fetches a paged list of repair appointments.
     * @param bookingId The booking id.
     * @param offset The number of items to leave out.
     * @param limit The maximum number of items to fetch.
     * @param startDate The start date for selected items.
     * @param endDate The end date for selected items.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, ItemBatch<FlagRecord>> listAppointments(
            final String vehicleId,
            final int bookingId,
            final int offset,
            final int limit,
            final Date startDate,
            final Date endDate,
            final TransferCallback<Void, ItemBatch<FlagRecord>> callback
    ) {
        // The reply is parsed as a page of FlagRecord through AppointmentsTypeToken.
        return api().execute(
                buildAppointmentsListRequest(vehicleId, bookingId, offset, limit, startDate, endDate),
                new AppointmentsTypeToken(),
                callback
        );
    }

    /**
     * Posts the appointment to the same path that the list call reads, keyed by vehicle and
     * booking id.
     */
    private static final ApiRequest<BaseRecord> buildAppointmentRequest(
            final String vehicleId,
            final int bookingId,
            final BaseRecord appointment
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .post(RequestBody.of(appointment))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "repairs",
                        "appointments",
                        String.valueOf(bookingId)
                );
    }

    /**
     * Submits a repair appointment.
     *
     * @param bookingId The booking id.
     * @param appointment The appointment submission.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<BaseRecord, Void> submitAppointment(
            final String vehicleId,
            final int bookingId,
            final BaseRecord appointment,
            final TransferCallback<BaseRecord, Void> callback
    ) {
        // A null token is passed because the result type is Void and no body is parsed.
        return api().execute(
                buildAppointmentRequest(vehicleId, bookingId, appointment),
                null,
                callback
        );
    }

}
