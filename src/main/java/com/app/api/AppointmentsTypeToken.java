package com.app.api;

import com.app.model.PinnedReservation;
import com.app.net.Paged;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the Paged of PinnedReservation argument for Gson at runtime.
 */
class AppointmentsTypeToken extends TypeToken<Paged<PinnedReservation>> {}
