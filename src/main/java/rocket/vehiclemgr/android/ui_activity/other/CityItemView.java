/*
 * Builds and fills one row of the downloaded-maps list. The constructor inflates the row once and
 * keeps its child views. bindPosition then finds the activity's downloadItems entry and writes the
 * name and size. It takes the status from the offline map's current update info and finally
 * applies the activity's editMode. Rows read and overwrite shared activity fields (downloadItems,
 * updateElements, offlineMap, editMode), so a row shows whatever those fields hold at bind time.
 */
package rocket.vehiclemgr.android.ui_activity.other;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

import fji.feop.fdsnvs.R;
import rocket.vehiclemgr.android.CommonUtil;

class CityItemView {
    final VMActivityOtherOfflineMapMgr activity;
    View itemView;
    private TextView cityNameView;
    private TextView sizeView;
    private TextView statusView;
    private LinearLayout normalLayout;
    private ProgressBar progressBar;
    private ImageView arrowView;

    /**
     * Inflates with no parent, so the views found here belong only to this row until the caller
     * attaches itemView somewhere.
     */
    CityItemView(VMActivityOtherOfflineMapMgr activity) {
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        itemView = inflater.inflate(R.layout.local_map_city_list_city, null);
        cityNameView = (TextView) itemView.findViewById(R.id.local_map_city_list_city_name);
        sizeView = (TextView) itemView.findViewById(R.id.local_map_city_list_city_size);
        statusView = (TextView) itemView.findViewById(R.id.local_map_city_list_city_status);
        normalLayout = (LinearLayout) itemView.findViewById(R.id.ll_normal);
        progressBar = (ProgressBar) itemView
                .findViewById(R.id.local_map_download_list_city_progress);
        arrowView = (ImageView) itemView.findViewById(R.id.iv_listarrow);
    }

    /**
     * Rebinds the cached views for one list position; calling it again after downloads progress or
     * editMode changes refreshes the same row in place.
     */
    void bindPosition(int position) {
        // Positions start at 1; position 0 has no download item.
        CityItem cityItem = null;
        // Maps position to index position - 1: with 3 items, positions 1..3 read indices 0..2,
        // while 0 or 4 leaves cityItem null and returns without touching the views.
        if (position > 0 && position < activity.downloadItems.size() + 1) {
            cityItem = activity.downloadItems.get(position - 1);
        }
        if (cityItem == null) {
            return;
        }

        // With a null element the name, size and status keep their previous text, but the
        // edit-mode section below still runs.
        if (cityItem.updateElement != null) {
            cityNameView.setText(cityItem.updateElement.cityName);
            sizeView.setText(activity.formatSize(cityItem.updateElement.serversize));

            // Finished is the default; it stays unless a matching entry in the live update info
            // says otherwise.
            statusView.setText(R.string.LocalMapDownload_Status_FINISHED);
            statusView.setTextColor(Color.BLACK);
            progressBar.setVisibility(View.GONE);

            // Fetched again on every bind and stored into the shared activity field, replacing
            // what the adapter or earlier rows left there.
            activity.updateElements = activity.offlineMap.getAllUpdateInfo();
            if (activity.updateElements != null) {
                for (MKOLUpdateElement ue : activity.updateElements) {
                    // Entries are matched by cityID; if several match, the last one processed
                    // decides the status.
                    if (ue.cityID == cityItem.updateElement.cityID) {
                        switch (ue.status) {
                            case MKOLUpdateElement.DOWNLOADING:
                            case MKOLUpdateElement.WAITING: {
                                String s = CommonUtil
                                        .getString(activity,
                                                R.string.LocalMapDownload_Status_DOWNLOADING);
                                // The ratio is formatted into the string and a percent sign
                                // appended, e.g. ratio 42 shows the formatted text followed by
                                // "%", with the bar at 42.
                                statusView.setText(String.format(s, ue.ratio) + "%");
                                statusView.setTextColor(Color.BLACK);
                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setProgress(ue.ratio);
                                // A ratio of 100 overrides a still-downloading or waiting status
                                // and shows the row as finished with the bar hidden.
                                if (ue.ratio == 100) {
                                    statusView.setText(R.string.LocalMapDownload_Status_FINISHED);
                                    statusView.setTextColor(Color.BLACK);
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                                break;
                            // Suspended cities show the suspended label here, not the GOON label
                            // the city list adapter uses.
                            case MKOLUpdateElement.SUSPENDED:
                                statusView.setText(R.string.LocalMapDownload_Status_SUSPENDED);
                                statusView.setTextColor(Color.BLACK);
                                progressBar.setVisibility(View.GONE);
                                break;
                            case MKOLUpdateElement.FINISHED:
                                statusView.setText(R.string.LocalMapDownload_Status_FINISHED);
                                statusView.setTextColor(Color.BLACK);
                                progressBar.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
        }

        // Mode 0 shows the status area and hides the tick on a transparent background; mode 1
        // hides the status area, shows the tick only for selected items and paints the row white.
        // Other values leave these views as they were.
        switch (activity.editMode) {
            case 0: {
                normalLayout.setVisibility(View.VISIBLE);
                arrowView.setVisibility(View.INVISIBLE);
                itemView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
                break;
            case 1: {
                normalLayout.setVisibility(View.INVISIBLE);
                arrowView.setImageResource(R.drawable.checkbox_ok);
                if (cityItem.selected) {
                    arrowView.setVisibility(View.VISIBLE);
                } else {
                    arrowView.setVisibility(View.INVISIBLE);
                }
                itemView.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
                break;
        }
    }
}
