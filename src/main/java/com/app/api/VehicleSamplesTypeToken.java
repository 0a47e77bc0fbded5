package com.app.api;

import com.app.model.Booking;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the ItemBatch of Booking argument for Gson at runtime.
 */
class VehicleSamplesTypeToken extends TypeToken<ItemBatch<Booking>> {}
