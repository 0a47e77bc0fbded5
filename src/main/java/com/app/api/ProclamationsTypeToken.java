package com.app.api;

import com.app.model.Media;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the ItemBatch of Media argument for Gson at runtime.
 */
class ProclamationsTypeToken extends TypeToken<ItemBatch<Media>> {}
