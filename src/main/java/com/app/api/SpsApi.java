package com.app.api;

import java.util.Date;
import java.util.List;

import org.apache.http.client.config.RequestConfig;

import com.app.model.Item;
import com.app.model.Media;
import com.c.request.ApiRequest;
import com.c.request.ItemBatch;
import com.c.request.TrackedFutureTask;
import com.c.request.TransferCallback;
import com.c.util.DateFormatter;

/**
 * Static calls under the "sps" path: entry lists, image bytes, and paged proclamations.
 */
public final class SpsApi {

    private static final ApiClient api() {
        return ApiClient.getInstance();
    }

    /**
     * The given id is the single segment after "sps"; a value of "logo", "waiters" or
     * "proclamations" would clash with the fixed sub-paths below.
     */
    private static final ApiRequest<Void> buildSpsRequest(
            final String spsId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "sps",
                        spsId
                );
    }

    /**
     * Fetches the list of SPS entries.
     * @param entries The path segment selecting the entries.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, List<Item>> fetchSpsList(
            final String entries,
            final TransferCallback<Void, List<Item>> callback
    ) {
        // The entries string is passed straight in as that segment; the reply is parsed as a list
        // of Item.
        return api().execute(
                buildSpsRequest(entries),
                new SpsListTypeToken(),
                callback
        );
    }

    /**
     * The fixed "logo" segment comes before the id, which sets this path apart from the entry list
     * path.
     */
    private static final ApiRequest<Void> buildLogoRequest(
            final String logoId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "sps",
                        "logo",
                        logoId
                );
    }

    /**
     * Fetches the logo for the SPS entry.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchLogo(
            final String logoId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // A null token is passed for raw bytes, so the body is handed back unparsed as byte array.
        return api().execute(
                buildLogoRequest(logoId),
                null,
                callback
        );
    }

    /**
     * The path is sps, waiters, avatar, then the id.
     */
    private static final ApiRequest<Void> buildWaiterAvatarRequest(
            final String avatarId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "sps",
                        "waiters",
                        "avatar",
                        avatarId
                );
    }

    /**
     * Fetches the avatar for the selected waiter.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchWaiterAvatar(
            final String avatarId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw bytes with no parse step, as with the logo.
        return api().execute(
                buildWaiterAvatarRequest(avatarId),
                null,
                callback
        );
    }

    /**
     * The path is sps, proclamations, image, then the id.
     */
    private static final ApiRequest<Void> buildProclamationImageRequest(
            final String imageId
    ) {
        final RequestConfig config = api().getConfigBuilder().build();

        return ApiRequest
                .get()
                .setConfig(config)
                .setPathWithSegments(
                        api().clientId,
                        "sps",
                        "proclamations",
                        "image",
                        imageId
                );
    }

    /**
     * Fetches the image content for the selected proclamation.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, byte[]> fetchProclamationImage(
            final String imageId,
            final TransferCallback<Void, byte[]> callback
    ) {
        // Raw bytes with no parse step.
        return api().execute(
                buildProclamationImageRequest(imageId),
                null,
                callback
        );
    }

    /**
     * The numeric SPS id comes before "proclamations"; for example, id 7 with offset 20 and limit
     * 10 asks for items 21 to 30 under sps, 7, proclamations.
     */
    private static final ApiRequest<Void> buildProclamationsRequest(
            final int spsId,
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
                        "sps",
                        String.valueOf(spsId),
                        "proclamations"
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
     * Fetches a paged list of proclamations for a given SPS entry.
     * @param spsId The SPS id.
     * @param offset The number of items to leave out.
     * @param limit The maximum number of items to fetch.
     * @param startDate The start date for selected items.
     * @param endDate The end date for selected items.
     * @param callback The transfer callback.
     * @return The live task.
     */
    public final static TrackedFutureTask<Void, ItemBatch<Media>> listProclamations(
            final int spsId,
            final int offset,
            final int limit,
            final Date startDate,
            final Date endDate,
            final TransferCallback<Void, ItemBatch<Media>> callback
    ) {
        // The reply is parsed as a page of Media.
        return api().execute(
                buildProclamationsRequest(spsId, offset, limit, startDate, endDate),
                new ProclamationsTypeToken(),
                callback
        );
    }
}
