package com.app.api;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;

import com.app.model.Bundle2;
import com.app.model.MediaItem;
import com.app.model.Metrics;
import com.app.model.ResourceLink;
import com.app.model.Session;
import com.app.model.SessionPayload;
import com.c.request.ApiRequest;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

/**
 * Vehicles API
 */
public final class VehicleApi {

    /**
     * Static calls for vehicle create, update, delete and avatar transfer.
     */
    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    /**
     * Posts the new vehicle to the collection path with no vehicle id.
     */
    private static final ApiRequest<Bundle2> buildVehiclesRequest(
            final Bundle2 vehicle
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .post(RequestBody.of(vehicle))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles"
                );
    }

    /**
     * Posts a new vehicle.
     * @param vehicle The new vehicle to add.
     * @param callback The transfer callback.
     * @return A live task.
     */
    public final static TrackedFutureTask<Bundle2, Session> createVehicle(
            final Bundle2 vehicle,
            final TransferCallback<Bundle2, Session> callback
    ) {
        // The reply is parsed as a Session.
        return api().execute(
                buildVehiclesRequest(vehicle),
                new VehicleMessageTypeToken(),
                callback
        );
    }

    /**
     * The path holds no vehicle id, so the body alone must name the vehicle.
     */
    private static final ApiRequest<MediaItem> buildFundamentalRequest(
            final MediaItem fundamental
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .put(RequestBody.of(fundamental))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        "fundamental"
                );
    }

    /**
     * Puts an update of the vehicle fundamentals.
     * @param fundamental The fundamental to update the vehicle.
     * @param callback The transfer callback.
     * @return A live task.
     */
    public final static TrackedFutureTask<MediaItem, Session> updateFundamental(
            final MediaItem fundamental,
            final TransferCallback<MediaItem, Session> callback
    ) {
        // The reply is parsed as a Session through VehicleFundamentalTypeToken.
        return api().execute(
                buildFundamentalRequest(fundamental),
                new VehicleFundamentalTypeToken(),
                callback
        );
    }

    /**
     * PUTs the metrics under the vehicle's maintenance path.
     */
    private static final ApiRequest<Metrics> buildMaintenanceRequest(
            final String vehicleId,
            final Metrics metrics
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .put(RequestBody.of(metrics))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "maintenance"
                );
    }

    /**
     * Puts a maintenance metrics update for a vehicle.
     * @param metrics The maintenance metrics.
     * @param callback The transfer callback.
     * @return A live task.
     */
    public final static TrackedFutureTask<Metrics, Session> createMaintenance(
            final String vehicleId,
            final Metrics metrics,
            final TransferCallback<Metrics, Session> callback
    ) {
        // The reply is parsed as a Session.
        return api().execute(
                buildMaintenanceRequest(vehicleId, metrics),
                new MaintenanceTypeToken(),
                callback
        );
    }

    /**
     * PUTs the update under the vehicle's dynamic path.
     */
    private static final ApiRequest<ResourceLink> buildDynamicRequest(
            final String vehicleId,
            final ResourceLink dynamic
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .put(RequestBody.of(dynamic))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "dynamic"
                );
    }

    /**
     * Puts a dynamic metrics update for a vehicle.
     * @param dynamic The dynamic metrics update.
     * @param callback The transfer callback.
     * @return A live task.
     */
    public final static TrackedFutureTask<ResourceLink, Session> updateDynamic(
            final String vehicleId,
            final ResourceLink dynamic,
            final TransferCallback<ResourceLink, Session> callback
    ) {
        // The reply is parsed as a Session.
        return api().execute(
                buildDynamicRequest(vehicleId, dynamic),
                new DynamicTypeToken(),
                callback
        );
    }

    /**
     * Builds a DELETE on the vehicle's own path.
     */
    private static final ApiRequest<Void> buildDeleteRequest(
            final String vehicleId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .delete()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId
                );
    }

    /**
     * Deletes the given vehicle.
     * @param callback The transfer callback.
     * @return A live task.
     */
    public final static TrackedFutureTask<Void, Date> deleteVehicle(
            final String vehicleId,
            final TransferCallback<Void, Date> callback
    ) {
        // Sends that DELETE and parses the reply, the server's time, as a Date.
        return api().execute(
                buildDeleteRequest(vehicleId),
                new DateTypeToken(),
                callback
        );
    }

    /**
     * GETs vehicles, avatar, id; the fixed "avatar" segment comes before the id.
     */
    private static final ApiRequest<Void> buildAvatarRequest(
            final String avatarId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        "avatar",
                        avatarId
                );
    }

    /**
     * Fetches the avatar of a given vehicle.
     * @param avatarId The avatar id.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchAvatar(
            final String avatarId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw image bytes, left unparsed.
        return api().execute(
                buildAvatarRequest(avatarId),
                null,
                callback
        );
    }

    /**
     * Builds a one-part multipart body under the field name "avatar".
     */
    private static final ApiRequest<Map<String, ContentBody>> buildAvatarUploadRequest(
            final String vehicleId,
            final String filePath,
            final ContentType contentType
    ) {
        // Capacity 1 because exactly one part is added.
        final Map<String, ContentBody> params = new HashMap<>(1);
        // The file is not opened here; a missing path only shows up once the body is sent.
        final File file = new File(filePath);
        // The file's own name is sent as the part's filename.
        params.put("avatar", new FileBody(file, contentType, file.getName()));

        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .put(RequestBody.ofMultipart(params))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "vehicles",
                        vehicleId,
                        "avatar"
                );
    }

    /**
     * Uploads an image as the avatar of a vehicle.
     * @param filePath The file path of the avatar image.
     * @return The live task.
     */
    public final static TrackedFutureTask<Map<String, ContentBody>, SessionPayload<String>> uploadAvatar(
            final String vehicleId,
            final String filePath,
            final ContentType contentType,
            TransferCallback<Map<String, ContentBody>, SessionPayload<String>> callback
    ) {
        // The reply is parsed as a SessionPayload of String.
        return api().execute(
                buildAvatarUploadRequest(vehicleId, filePath, contentType),
                new AvatarUploadTypeToken(),
                callback
        );
    }
}
