/*
 * Gson type token for inspection rankings, an ItemBatch of ToggleRecord.
 */
package com.app.api;

import com.app.model.ToggleRecord;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

class InspectionRankingTypeToken extends TypeToken<ItemBatch<ToggleRecord>> {}
