package com.app.api;

import com.app.model.Booking;
import com.app.net.Paged;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the Paged of Booking argument for Gson at runtime.
 */
class VehicleSamplesTypeToken extends TypeToken<Paged<Booking>> {}
