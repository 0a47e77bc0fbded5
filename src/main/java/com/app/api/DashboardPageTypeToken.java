package com.app.api;

import com.app.model.Vehicle;
import com.app.net.Paged;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the Paged of Vehicle argument for Gson at runtime.
 */
class DashboardPageTypeToken extends TypeToken<Paged<Vehicle>> {}
