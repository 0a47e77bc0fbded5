package com.app.api;

import com.app.model.Vehicle;
import com.c.request.ItemBatch;
import com.google.gson.reflect.TypeToken;

/**
 * Keeps the ItemBatch of Vehicle argument for Gson at runtime.
 */
class DashboardPageTypeToken extends TypeToken<ItemBatch<Vehicle>> {}
