/*
 * Gson type token for dashboard rankings, an ItemBatch of ToggleRecord.
 */
package com.app.api;

import com.app.model.ToggleRecord;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

class DashboardRankingTypeToken extends TypeToken<ItemBatch<ToggleRecord>> {}
