package com.app.api;

import org.apache.http.client.config.RequestConfig;

import com.app.model.Vehicle;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

/**
 * Static calls for skin dashboards: a sorted page, image bytes and data bytes.
 */
public final class SkinsApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    private static final ApiRequest<Void> buildDashboardsRequest(
            final int order,
            final int offset,
            final int limit
    ) {
        // 1: by time, 2: by downloads, 3: by recommends
        final String filter;
        // The order codes match those of the warnings list; an unknown code throws before any
        // request is built.
        switch (order) {
            case 1:
                filter = "bytime";
                break;
            case 2:
                filter = "bydownloads";
                break;
            case 3:
                filter = "byrecommends";
                break;
            default:
                throw new IllegalArgumentException("Invalid type: " + String.valueOf(order) + ".");
        }

        // Unlike the warnings builder, the config here is built only after the order has been
        // checked.
        final RequestConfig config = api().getConfigBuilder().build();

        // "skins/dashboards" is a single segment with a slash inside it.
        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "skins/dashboards",
                        filter
                )
                .addParam(
                        "offset",
                        String.valueOf(offset)
                )
                .addParam(
                        "limit",
                        String.valueOf(limit)
                );
    }

    /**
     * Fetches a list of skin entries.
     * @param order The ordering filter.
     * @param offset The number of items to leave out.
     * @param limit The maximum number of items to fetch.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, ItemBatch<Vehicle>> listDashboards(
            final int order,
            final int offset,
            final int limit,
            final TransferCallback<Void, ItemBatch<Vehicle>> callback
    ) {
        // The reply is parsed as a page of Vehicle.
        return api().execute(
                buildDashboardsRequest(order, offset, limit),
                new DashboardPageTypeToken(),
                callback
        );
    }

    /**
     * The path is skins/dashboards, image, then the id.
     */
    private static final ApiRequest<Void> buildDashboardImageRequest(
            final String imageId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "skins/dashboards",
                        "image",
                        imageId
                );
    }

    /**
     * Fetches the image for a skin entry.
     * @param imageId The image id.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchDashboardImage(
            final String imageId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw bytes, left unparsed.
        return api().execute(
                buildDashboardImageRequest(imageId),
                null,
                callback
        );
    }

    /**
     * The id comes before "data".
     */
    private static final ApiRequest<Void> buildDashboardDataRequest(
            final String dataId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "skins/dashboards",
                        dataId,
                        "data"
                );
    }

    /**
     * Fetches the data file for a skin entry
     * @param dataId The data id
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchDashboardData(
            final String dataId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw bytes, left unparsed.
        return api().execute(
                buildDashboardDataRequest(dataId),
                null,
                callback
        );
    }
}
