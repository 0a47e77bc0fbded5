package com.app.api;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;

import com.app.model.ExtendedEntry;
import com.app.model.ToggleRecord;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.RequestBody;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;

/**
 * Static calls for unit warnings: a sorted page, the full list, bulk update, and image and data
 * transfer.
 */
public final class WarningsApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    private static final ApiRequest<Void> buildWarningsRequest(
            final int order,
            final int offset,
            final int limit
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        // 1: by time, 2: by downloads, 3: by recommends
        final String filter;
        // Only 1, 2 and 3 are accepted; for example, 2 gives the "bydownloads" segment.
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
                // Any other order throws before a request is built, so nothing is sent.
                throw new IllegalArgumentException("Invalid type: " + String.valueOf(order) + ".");
        }

        // "units/warnings" is passed as one segment with a slash inside it; how it is encoded
        // depends on setPathWithSegments.
        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "units/warnings",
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
     * Fetches a list of unit entries.
     * @param order The ordering filter.
     * @param offset The number of items to leave out.
     * @param limit The maximum number of items to fetch.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, ItemBatch<ToggleRecord>> listWarnings(
            final int order,
            final int offset,
            final int limit,
            final TransferCallback<Void, ItemBatch<ToggleRecord>> callback
    ) {
        // The reply is parsed as a page of ToggleRecord.
        return api().execute(
                buildWarningsRequest(order, offset, limit),
                new WarningPageTypeToken(),
                callback
        );
    }

    /**
     * The path is units/warnings, image, then the id.
     */
    private static final ApiRequest<Void> buildWarningImageRequest(
            final String imageId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "units/warnings",
                        "image",
                        imageId
                );
    }

    /**
     * Fetches the image for a unit entry.
     * @param imageId The image id.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchWarningImage(
            final String imageId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw bytes, left unparsed.
        return api().execute(
                buildWarningImageRequest(imageId),
                null,
                callback
        );
    }

    /**
     * The id comes before "data", the reverse of the image path order.
     */
    private static final ApiRequest<Void> buildWarningDataRequest(
            final String dataId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "units/warnings",
                        dataId,
                        "data"
                );
    }

    /**
     * Fetches the data file for a unit entry.
     * @param dataId The data id.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchWarningData(
            final String dataId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw bytes, left unparsed.
        return api().execute(
                buildWarningDataRequest(dataId),
                null,
                callback
        );
    }

    /**
     * Takes no arguments; the fixed "lastupdatetime" segment picks the resource.
     */
    private static final ApiRequest<Void> buildLastUpdateTimeRequest() {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "units/warnings",
                        "lastupdatetime"
                );
    }

    /**
     * Fetches the last update time stamp.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, Date> fetchLastUpdateTime(
            final TransferCallback<Void, Date> callback
    ) {
        // The reply is parsed as a Date.
        return api().execute(
                buildLastUpdateTimeRequest(),
                new WarningsLastUpdateTypeToken(),
                callback
        );
    }

    /**
     * The bare collection path with no paging parameters, so the whole list is asked for.
     */
    private static final ApiRequest<Void> buildWarningsListRequest()
    {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "units/warnings"
                );
    }

    /**
     * Fetches a list of all unit entries.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, List<ExtendedEntry>> listAllWarnings(
            final TransferCallback<Void, List<ExtendedEntry>> callback
    ) {
        // The reply is parsed as a list of ExtendedEntry, not a page.
        return api().execute(
                buildWarningsListRequest(),
                new WarningListTypeToken(),
                callback
        );
    }

    /**
     * The list is sent through ofBinaryList rather than the plain of used for single bodies.
     */
    private static final ApiRequest<List<ExtendedEntry>> buildWarningsUpdateRequest(
            final List<ExtendedEntry> units
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .put(RequestBody.ofBinaryList(units))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "units/warnings"
                );
    }

    /**
     * Puts a list of new or modified units.
     * @param units The new and modified units.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<List<ExtendedEntry>, Date> updateWarnings(
            final List<ExtendedEntry> units,
            final TransferCallback<List<ExtendedEntry>, Date> callback
    ) {
        // The reply is parsed as a Date.
        return api().execute(
                buildWarningsUpdateRequest(units),
                new WarningsDateTypeToken(),
                callback
        );
    }

    /**
     * The one part is named "image", and the id comes before the "image" path segment.
     */
    private static final ApiRequest<Map<String, ContentBody>> buildWarningImageUploadRequest(
            final String imageId,
            final String filePath,
            final ContentType contentType
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        final Map<String, ContentBody> params = new HashMap<>(1);
        final File file = new File(filePath);
        // The file's own name is sent as the filename; the file is not read at this point.
        params.put("image", new FileBody(file, contentType, file.getName()));

        return ApiRequest
                .put(RequestBody.ofMultipart(params))
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "units/warnings",
                        imageId,
                        "image"
                );
    }

    /**
     * Uploads an image for a unit entry.
     * @param imageId The id of the unit entry.
     * @param filePath The file path of the image.
     * @return The live task.
     */
    public final static TrackedFutureTask<Map<String, ContentBody>, String> uploadWarningImage(
            final String imageId,
            final String filePath,
            final ContentType contentType,
            final TransferCallback<Map<String, ContentBody>, String> callback
    ) {
        // The reply is parsed as a plain String.
        return api().execute(
                buildWarningImageUploadRequest(imageId, filePath, contentType),
                new ImageUploadTypeToken(),
                callback
        );
    }
}
